// Stand-in for the mini-game platform SDK: no server, no accounts, no money. Init checks the app key;
// sign-in, once init succeeded for this application, gives this device's guest account (an id made
// once and kept on the device, a new session token each time); payment always answers unpaid.
// Each call is written to the Android log under the tag "MetaApi".
package com.meta.android.mpg.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.initialize.InitCallback;
import com.meta.android.mpg.payment.callback.PayResultCallback;
import com.meta.android.mpg.payment.model.PayInfo;

import java.util.UUID;

public class MetaApi {
    private static final String TAG = "MetaApi";
    private static Application initialized;

    public static void initMetaSdk(Application application, String appKey, InitCallback callback) {
        initialized = appKey == null || appKey.isEmpty() ? null : application;
        Log.i(TAG, "init " + (initialized != null));
        if (initialized == null) {
            callback.onInitializeFail(1001, "empty app key");
        } else {
            callback.onInitializeSuccess();
        }
    }

    public static void login(Activity activity, LoginResultCallback callback) {
        if (initialized != activity.getApplication()) {
            Log.i(TAG, "login failed: not initialized");
            callback.loginFail(1002, "not initialized");
            return;
        }
        SharedPreferences device = activity.getSharedPreferences("mpg_device", Context.MODE_PRIVATE);
        String uid = device.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            device.edit().putString("uid", uid).commit();
        }
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.sid = UUID.randomUUID().toString();
        user.userName = "guest-" + uid.substring(0, 8);
        user.isGuest = true;
        Log.i(TAG, "login " + user.uid + " " + user.userName);
        callback.loginSuccess(user);
    }

    public static void pay(Activity activity, PayInfo payInfo, PayResultCallback callback) {
        Log.i(TAG, "pay " + payInfo + ": unpaid");
        callback.onPayResult(1003, "no billing here");
    }
}
