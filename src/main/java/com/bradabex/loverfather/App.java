package com.bradabex.loverfather;

import android.app.Application;
import android.util.Log;

import com.bradabex.loverfather.mi.R;
import com.umeng.commonsdk.UMConfigure;

import lib.channel.util.reader.ChannelReader;

import h.d_2;
import h.e_2;
import h.s.c.a;
import h.s.d.k;

public final class App extends Application {

    public final d_2 channel = e_2.a(new ChannelLoader());

    public final String getChannel() {
        return (String) channel.getValue();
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

    final class ChannelLoader extends k<String> implements a<String> {
        ChannelLoader() {
            super(0);
        }

        /**
         * The bundled channel resource wins. ChannelReader is consulted only when that string is
         * empty, and a null result becomes an empty string, so callers never get null.
         */
        @Override
        public final String a() {
            String result = App.this.getResources().getString(R.string.channel);
            App application = App.this;
            if (result.length() == 0) {
                result = ChannelReader.getChannel(application);
                if (result == null) {
                    result = "";
                }
            }
            return result;
        }
    }
}
