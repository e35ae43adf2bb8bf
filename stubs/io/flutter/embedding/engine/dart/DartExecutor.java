/*
 * Stand-in for the Flutter engine's messenger: the in-process link between the app's method
 * channels and the Dart side, which here is the start's console or a test.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    /**
     * The Dart side: receives every call that the app makes on any channel.
     */
    public interface DartSide {
        void onMethodCall(String channel, MethodCall call, MethodChannel.Result result);
    }

    public static DartSide dartSide;

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        if (dartSide != null) {
            dartSide.onMethodCall(channel, call, result);
        } else if (result != null) {
            result.notImplemented();
        }
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * A call from the Dart side to the native handler of the channel.
     */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
