// Stand-in for the 233 platform SDK's base API (not to be had here, and sign-in is not rebuilt):
// init succeeds on the main looper, the sign-in answers a signed-in player, and the server's side
// of the stop notice is delivered by calling serverStop() and confirmServerStop().
package com.meta.android.mpg.common;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.meta.android.mpg.account.callback.LoginCallback;
import com.meta.android.mpg.account.callback.ServerStatusListener;
import com.meta.android.mpg.initialize.InitCallback;

public class MetaApi {
    private static ServerStatusListener serverStatusListener;

    public static void initMetaSdk(Application app, String appKey, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onInitializeSuccess);
    }

    public static void addServerStatusListener(ServerStatusListener listener) {
        serverStatusListener = listener;
    }

    public static void login(Activity activity, LoginCallback callback) {
        callback.onLoginSuccess("player-" + activity.getPackageName());
    }

    /** The platform announces that its servers stop. */
    public static void serverStop() {
        serverStatusListener.onReceiveServerStop();
    }

    /** The player confirms the stop notice. */
    public static void confirmServerStop() {
        serverStatusListener.onConfirmServerStop();
    }
}
