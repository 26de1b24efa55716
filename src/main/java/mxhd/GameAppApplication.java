/*
 * Process-wide Application that starts the platform SDKs and exposes itself through a static
 * getter. onCreate stores the instance first, because the server-stop toast and the ad SDK failure
 * log both read it. It then initialises MetaApi, registers a server status listener, and
 * initialises MetaAdApi with the same APP_KEY. A successful MetaApi init starts login on the
 * activity that JSBridge holds, if one has been set.
 */
package mxhd;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.meta.android.mpg.account.callback.ServerStatusListener;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.initialize.InitCallback;

public class GameAppApplication extends Application {
    private static Application app;
    public static Application getApp() {
        return app;
    }

    private static final String TAG = "ddydq";
    public static final String APP_KEY = "YOUR_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        //MetaApi 基础 SDK 初始化
        MetaApi.initMetaSdk(this, APP_KEY, new InitCallback() {
            @Override
            public void onInitializeSuccess() {
                Log.i(TAG, "初始化成功");
                // Init can finish before the main activity is assigned; in that case no login is
                // started from here.
                if (JSBridge.mMainActivity != null) {
                    JSBridge.mMainActivity.doMetaLogin();
                }
            }

            @Override
            public void onInitializeFail(int errorCode, String errorMsg) {
                //初始化异常
                Log.i(TAG, "初始化失败:" + errorCode);
            }
        });
        MetaApi.addServerStatusListener(new ServerStatusListener() {
            @Override
            public void onReceiveServerStop() {
                Log.i("addServerStatusListener", "onReceiveServerStop");
                //收到停服通知
                Toast.makeText(app, "停服维护", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConfirmServerStop() {
                //关服公告后点击确认
                Log.i("addServerStatusListener", "onConfirmServerStop");
                // Once the user confirms the shutdown notice, the whole process is killed rather
                // than just its activities finished.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        MetaAdApi.get().init(app, APP_KEY, new com.meta.android.mpg.cm.api.InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "onInitSuccess");
            }

            @Override
            public void onInitFailed(int i, String s) {
                Log.d(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", i, s));
                Log.d(TAG, "packageName " + app.getApplicationContext().getPackageName() + " app_key " + APP_KEY);
            }
        });
    }
}
