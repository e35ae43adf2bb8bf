/*
 * Application class that pre-initializes Umeng analytics with a key from resources and a channel
 * name. The channel is resolved once, on first access. It comes from the channel string resource,
 * falls back to ChannelReader when that string is empty, and becomes an empty string when the
 * reader returns null.
 */
package com.bradabex.loverfather;

import android.app.Application;
import android.util.Log;

import com.bradabex.loverfather.mi.R;
import com.umeng.commonsdk.UMConfigure;

import lib.channel.util.reader.ChannelReader;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class App extends Application {

    /**
     * The lazy wrapper runs ChannelLoader on the first getChannel call only, so the log line in
     * onCreate reuses the value already computed for preInit.
     */
    public final Lazy<String> channel = LazyKt.lazy(new ChannelLoader());

    public final String getChannel() {
        return channel.getValue();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(
                getApplicationContext(),
                getResources().getString(R.string.um_key),
                getChannel()
        );
        Log.e("Application", "onCreate channel = " + getChannel());
    }

    final class ChannelLoader extends Lambda<String> implements Function0<String> {
        ChannelLoader() {
            super(0);
        }

        @Override
        public final String invoke() {
            String result = App.this.getResources().getString(R.string.channel);
            if (result.length() == 0) {
                result = ChannelReader.getChannel(App.this);
                if (result == null) {
                    result = "";
                }
            }
            return result;
        }
    }
}
