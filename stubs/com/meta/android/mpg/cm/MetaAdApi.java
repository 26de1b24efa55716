// Stand-in for the 233 platform's ad SDK (ad services are not rebuilt): init succeeds; before it,
// every show fails; after it, an ad shows, a video rewards, and videos and interstitials close at
// once. Each show is logged under MetaAdApi. A banner is a plain grey box with the word 广告 put
// into the container it is given.
package com.meta.android.mpg.cm;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private boolean initialized;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, InitCallback callback) {
        initialized = true;
        callback.onInitSuccess();
    }

    public void showVideoAd(int pos, IAdCallback.IVideoIAdCallback callback) {
        if (show(pos, callback)) {
            callback.onAdReward();
            callback.onAdClose();
        }
    }

    public void showInterstitialAd(int pos, IAdCallback callback) {
        if (show(pos, callback)) {
            callback.onAdClose();
        }
    }

    public void showBannerAd(int pos, ViewGroup container, IAdCallback callback) {
        if (initialized) {
            TextView banner = new TextView(container.getContext());
            banner.setText("广告");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.DKGRAY);
            container.removeAllViews();
            container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, 150);
        }
        show(pos, callback);
    }

    private boolean show(int pos, IAdCallback callback) {
        Log.i("MetaAdApi", "show ad " + pos + (initialized ? "" : ": not initialized"));
        if (!initialized) {
            callback.onAdShowFailed(-1, "ad sdk not initialized");
            return false;
        }
        callback.onAdShow();
        return true;
    }
}
