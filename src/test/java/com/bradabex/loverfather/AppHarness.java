/*
 * Tests extend this to run MainActivity under Robolectric with the test playing the Dart side, all
 * on the main looper, whose clock moves only when idle is called.
 */
package com.bradabex.loverfather;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Launches MainActivity as the app does and stands on the Dart side: records each call the app
 * makes as "channel method arguments", and sends calls to the app's channels.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected final List<String> calls = new ArrayList<>();

    @Before
    public void recordDartSide() {
        // JUnit makes a fresh instance per test, so calls starts empty; the hook is set again
        // before each test.
        DartExecutor.dartSide = (channel, call, result) -> calls.add(channel + " " + call.method + " " + call.arguments);
    }

    protected ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    protected String fromDart(ActivityController<MainActivity> launch, String channel, String method, Object arguments) {
        // A one-slot array, because the anonymous Result can't assign a local; it stays null if
        // the handler never replies.
        String[] reply = new String[1];
        launch.get().getFlutterEngine().getDartExecutor().callFromDart(channel, new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = "success";
                    }

                    @Override
                    public void notImplemented() {
                        reply[0] = "notImplemented";
                    }
                });
        // Runs the tasks the call posted, so queued work is done before the reply is read.
        idle(0);
        return reply[0];
    }

    protected void idle(long millis) {
        // Moves the main looper's clock forward by millis, running each task as it falls due;
        // idle(0) runs only what is due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
