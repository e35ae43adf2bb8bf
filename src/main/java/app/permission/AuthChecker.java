/*
 * Decides whether privacy consent must still be asked, and carries the answer back. checkAuthState
 * either answers at once from stored consent or parks the callback in a static field.
 * onPrivacyResult, fed by the splash channel, stores an agreement and then releases the parked
 * callback. Consent lives under privacy_agreed in the private "default" preferences. A refusal is
 * never stored, so it is asked again on the next launch.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 隐私授权检查
 */
public final class AuthChecker {

    private static final String KEY_AGREED = "privacy_agreed";

    /**
     * The callback of the consent still asked for, until the user's answer arrives.
     */
    private static Function1<? super Boolean, Unit> pending;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("default", Context.MODE_PRIVATE);
    }

    /**
     * @return true when consent must still be asked; the callback then gets the user's answer.
     * Stored consent gives the callback true at once.
     */
    public boolean checkAuthState(Activity activity, Function1<? super Boolean, Unit> callback) {
        if (preferences(activity).getBoolean(KEY_AGREED, false)) {
            callback.invoke(true);
            return false;
        }
        // Only one callback can wait: a second call before the answer replaces the first, which
        // then never runs.
        pending = callback;
        return true;
    }

    /**
     * The user's answer to the privacy dialog: agreeing stores consent, and the waiting callback
     * gets the answer either way.
     */
    public static void onPrivacyResult(Context context, boolean agreed) {
        if (agreed) {
            preferences(context).edit().putBoolean(KEY_AGREED, true).apply();
        }
        // The field is cleared before the invoke, so a second answer finds no callback and the
        // first one runs only once.
        Function1<? super Boolean, Unit> callback = pending;
        pending = null;
        if (callback != null) {
            callback.invoke(agreed);
        }
    }
}
