package mxhd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meta.android.mpg.account.callback.LoginCallback;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.common.MetaApi;

import layaair.game.browser.GameEngine;

/**
 * The game screen: registers itself in JSBridge, shows the splash over the engine's view, signs
 * the player in once the SDK is ready and places the platform banner.
 */
public class MainActivity extends Activity {
    private static final String TAG = "ddydq";
    public static SplashDialog mSplashDialog = null;
    private FrameLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JSBridge reaches this screen through this static field; each new MainActivity overwrites
        // it.
        JSBridge.mMainActivity = this;
        // The engine's view stays the content's only child until showBanner adds a second.
        setContentView(GameEngine.start(this));
        // Created after setContentView so the splash covers the engine view; a later onCreate
        // replaces the static.
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }

    public void doMetaLogin() {
        // The outcome is only logged under TAG; nothing about the player is kept.
        MetaApi.login(this, new LoginCallback() {
            @Override
            public void onLoginSuccess(String userId) {
                Log.i(TAG, "登录成功:" + userId);
            }

            @Override
            public void onLoginFail(int code, String message) {
                Log.i(TAG, "登录失败:" + code + " " + message);
            }
        });
    }

    /**
     * Shows the platform banner at the bottom of the game screen; later calls leave it as it is.
     */
    public void showBanner() {
        // Repeat calls add no second container and request no second ad.
        if (mBannerContainer != null) return;
        mBannerContainer = new FrameLayout(this);
        addContentView(mBannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The container stays in place after onAdShowFailed or onAdClose; nothing here removes it.
        MetaAdApi.get().showBannerAd(999000002, mBannerContainer, new IAdCallback() {
            @Override
            public void onAdShowFailed(int code, String message) {
                Log.d("MetaAdApi showBanner", "onAdShowFailed： " + message + "code " + code);
            }

            @Override
            public void onAdShow() {
                Log.d("MetaAdApi showBanner", "onAdShow");
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClick() {
            }
        });
    }
}
