/*
 * Serves the "splash" channel. A privacyResult call from Dart goes to AuthChecker, whose waiting
 * callback runs before Dart gets its reply. getSplashReturnArguments builds the map sent with the
 * return from the splash screen; it holds only the channel that App reports.
 */
package lib.app.flutter.plugin;

import com.bradabex.loverfather.App;
import com.bradabex.loverfather.MainActivity;

import app.permission.AuthChecker;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页通道: privacy dialog, consent answer and the return from the splash screen.
 */
public final class SplashPlugin extends PluginChannels {

    private final MainActivity activity;

    public SplashPlugin(MainActivity activity) {
        super("splash");
        this.activity = activity;
    }

    /**
     * 开屏返回参数
     */
    public Map<String, String> getSplashReturnArguments() {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("channel", ((App) activity.getApplication()).getChannel());
        return arguments;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("privacyResult".equals(call.method)) {
            // Anything but Boolean true, null included, counts as a refusal.
            AuthChecker.onPrivacyResult(activity, Boolean.TRUE.equals(call.arguments));
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
