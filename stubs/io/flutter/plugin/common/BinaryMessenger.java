/*
 * Stand-in for Flutter's messenger interface; messages are method calls, no codec in between.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void send(String channel, MethodCall call, MethodChannel.Result result);

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
