/*
 * Lets a person drive the app by hand. main runs this class's one test through JUnit, so
 * Robolectric builds the Android environment. run then sends each console line as a call from
 * Dart, prints what the app sends and replies, and runs the main looper after every line. Time
 * moves only on wait.
 */
package com.bradabex.loverfather;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The start: runs the app under Robolectric, its host here, with a console on standard input as
 * the Dart side. Lines: "channel method [argument]", "wait seconds", "restart".
 */
@RunWith(RobolectricTestRunner.class)
public class DartConsole {

    public static void main(String[] args) {
        // Set before the runner starts: Android classes are instrumented at run time, not taken
        // from preinstrumented jars, and logging goes to standard output.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.logging", "stdout");
        org.junit.runner.Result result = JUnitCore.runClasses(DartConsole.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status 0 when the run passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * "true"/"false" is a Boolean, "k=v k2=v2" a Map of strings, anything else a String.
     */
    static Object argument(String text) {
        if (text == null) {
            return null;
        }
        if (text.equals("true") || text.equals("false")) {
            return Boolean.valueOf(text);
        }
        if (!text.contains("=")) {
            return text;
        }
        // Each pair is split at its first "=", so "userId=u1 channel=c1" gives {userId=u1,
        // channel=c1}, "a=b=c" maps a to "b=c", and "k=" or a bare "k" maps k to "".
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("\\s+")) {
            String[] parts = pair.split("=", 2);
            map.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        return map;
    }

    @Test
    public void run() throws IOException {
        DartExecutor.dartSide = (channel, call, result) ->
                System.out.println("app -> dart: " + channel + " " + call.method + " " + call.arguments);
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).setup();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            // The limit of 3 keeps everything after the method, spaces included, as one argument.
            String[] words = line.trim().split("\\s+", 3);
            // "wait 1.5" runs 1500 ms. A value the pattern rejects, such as "-1", falls through
            // and is sent as a call on a channel named wait.
            if (words[0].equals("wait") && words.length == 2 && words[1].matches("\\d+(\\.\\d+)?")) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
            } else if (words[0].equals("restart")) {
                // Ends the activity and launches a new one in the same application, as the tests
                // do for a later launch.
                launch.pause().stop().destroy();
                launch = Robolectric.buildActivity(MainActivity.class).setup();
            } else if (words.length >= 2) {
                MethodCall call = new MethodCall(words[1], argument(words.length > 2 ? words[2] : null));
                launch.get().getFlutterEngine().getDartExecutor().callFromDart(words[0], call, new MethodChannel.Result() {
                    @Override
                    public void success(Object reply) {
                        System.out.println("dart <- reply: " + reply);
                    }

                    @Override
                    public void notImplemented() {
                        System.out.println("dart <- not implemented");
                    }
                });
            } else if (!words[0].isEmpty()) {
                // An empty line does nothing; a lone word other than restart prints the usage.
                System.out.println("? channel method [argument] | wait seconds | restart");
            }
            // Runs whatever the line posted without moving the clock.
            shadowOf(getMainLooper()).idle();
        }
    }
}
