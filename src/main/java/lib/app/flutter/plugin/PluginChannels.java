/*
 * Subclasses supply onMethodCall. invokeMethod works only after onAttachedToEngine, since that is
 * what creates the channel; channel stays null until then.
 */
package lib.app.flutter.plugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * Base of the app's Flutter plugins: opens the named method channel when attached to the engine
 * and hands the calls from Flutter to the subclass.
 */
public abstract class PluginChannels implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public final String channelName;
    public MethodChannel channel;

    public PluginChannels(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), channelName);
        channel.setMethodCallHandler(this);
    }

    /**
     * 调用 flutter 方法
     */
    public void invokeMethod(String method, Object arguments, MethodChannel.Result result) {
        // A null result, as AdPlugin passes, sends the call without waiting for Dart's reply.
        channel.invokeMethod(method, arguments, result);
    }
}
