/*
 * Turns package-scoped auth broadcasts into callback calls. create registers a new receiver, not
 * exported, for the action made of the package name plus a fixed suffix, and returns it. onReceive
 * passes the token to onSuccess when the code extra is 0, and otherwise passes the code and
 * message to onFail.
 */
package com.cloud.app.flutter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class AuthBroadcastReceiver extends BroadcastReceiver {
    private static final String KEY = "APP_AUTH";
    private OnAuthCallback callback;

    public AuthBroadcastReceiver(OnAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the intent has no code extra, the code defaults to 500, so that intent is reported as
        // a failure rather than a success.
        int code = intent.getIntExtra("code", 500);
        if (code == 0) {
            callback.onSuccess(intent.getStringExtra("token"));
        } else {
            callback.onFail(code, intent.getStringExtra("message"));
        }
    }

    public static AuthBroadcastReceiver create(Context context, OnAuthCallback callback) {
        String key = context.getPackageName() + "." + KEY;
        AuthBroadcastReceiver broadcastReceiver = new AuthBroadcastReceiver(callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction(key);
        ContextCompat.registerReceiver(context, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        return broadcastReceiver;
    }

    public interface OnAuthCallback {

        void onSuccess(String token);

        void onFail(int code, String message);
    }
}
