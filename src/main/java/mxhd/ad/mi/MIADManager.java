/*
 * Keeps the ads that JS creates in a map keyed by ad id, and posts every create, update and
 * operate call to JSBridge.m_Handler, so the map and the views change one call at a time, in the
 * order the calls were posted. Creating an ad only records it, with a position code and, for
 * banner and native ads, a layout; onLoad goes back to JS at once, and the SDK is not called.
 * Operate dispatches on the type string and the position code. Video and interstitial shows go
 * straight to MetaAdApi. Banner and native shows first add a FrameLayout to the activity, then
 * show the banner inside it. A new AdEvents for each show forwards the SDK's events to JS under
 * that call's sign. Update and operate need a prior create, or JS gets onError -1.
 */
package mxhd.ad.mi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import java.util.HashMap;
import java.util.Map;

import mxhd.JSBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class MIADManager {

    private MIADManager() {

    }

    //静态内部类
    private static class SingletonClassInstance {
        /**
         * The holder class is initialised on the first getInstance call, and JVM class
         * initialisation makes that single construction thread-safe.
         */
        private static final MIADManager instance = new MIADManager();
    }

    //获取单例对象
    public static MIADManager getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * These codes are passed to the MetaAdApi show calls and pick the branch in operate. Native
     * ads share BANNER_POS, so they are shown and hidden as banners.
     */
    private static final int VIDEO_POS = 999000000;
    private static final int BANNER_POS = 999000002;
    private static final int INTERSTITIAL_POS = 999000003;

    /**
     * An ad that JS created, kept by adUnitId. Banner and native ads also keep their style, where
     * it places them, and their container once shown. Touched on the UI thread only.
     */
    private static class Ad {
        final int pos;
        final String callbackSign;
        Object style;
        FrameLayout.LayoutParams params;
        FrameLayout container;

        Ad(int pos, String callbackSign) {
            this.pos = pos;
            this.callbackSign = callbackSign;
        }
    }

    /**
     * A second create with the same adId replaces the entry.
     */
    private final Map<String, Ad> mAds = new HashMap<>();

    public void createBannerAd(String adId, MIBannerStyle bannerStyle, String callbackSign) {
        // The style's fields are read here, before posting, so a null style fails on the caller's
        // thread.
        create(adId, BANNER_POS, callbackSign, bannerStyle, bannerStyle.mLeft, bannerStyle.mTop, bannerStyle.mWidth);
    }

    public void updateBannerAd(String adId, MIBannerStyle bannerStyle, String callbackSign) {
        update(adId, callbackSign, bannerStyle, bannerStyle.mLeft, bannerStyle.mTop, bannerStyle.mWidth);
    }

    public void operateBannerAd(String adId, String operateType, String callbackSign) {
        operate(adId, operateType, callbackSign);
    }

    public void createNativeAd(String adId, MINativeStyle style, String callbackSign) {
        // BANNER_POS makes operate place and show this ad through the banner path.
        create(adId, BANNER_POS, callbackSign, style, style.mLeft, style.mTop, style.mWidth);
    }

    public void updateNativeAd(String adId, MINativeStyle style, String callbackSign) {
        update(adId, callbackSign, style, style.mLeft, style.mTop, style.mWidth);
    }

    public void operateNativeAd(String adId, String type, String callbackSign) {
        operate(adId, type, callbackSign);
    }

    public void createInterstitialAd(String adId, String callbackSign) {
        // A null style leaves params unset; the interstitial and video show paths never read them.
        create(adId, INTERSTITIAL_POS, callbackSign, null, 0, 0, 0);
    }

    public void operateInterstitialAd(String adId, String type, String callbackSign) {
        operate(adId, type, callbackSign);
    }

    public void createRewardVideo(String adId, String callbackSign) {
        create(adId, VIDEO_POS, callbackSign, null, 0, 0, 0);
    }

    public void operateVideoAd(String adId, String type, String callbackSign) {
        operate(adId, type, callbackSign);
    }

    private void create(String adId, int pos, String callbackSign, Object style, int left, int top, int width) {
        JSBridge.m_Handler.post(() -> {
            Ad ad = new Ad(pos, callbackSign);
            if (style != null) {
                restyle(ad, style, left, top, width);
            }
            mAds.put(adId, ad);
            // onLoad goes out only after the entry is stored, so an operate call that JS makes in
            // reaction finds it.
            JSBridge.jsCallback("onLoad", null, null, callbackSign);
        });
    }

    private void update(String adId, String callbackSign, Object style, int left, int top, int width) {
        JSBridge.m_Handler.post(() -> {
            Ad ad = mAds.get(adId);
            if (ad == null) {
                // Reached by an update before create or after destroy.
                sendError(-1, "no ad created as " + adId, callbackSign);
            } else if (!style.equals(ad.style)) {
                restyle(ad, style, left, top, width);
            }
        });
    }

    /**
     * Stores the style and where it places the ad, moving or resizing a container already placed.
     */
    private static void restyle(Ad ad, Object style, int left, int top, int width) {
        ad.style = style;
        // Height wraps the banner. For example, left 10, top 200 and width 600 give a box 600 wide
        // whose top-left corner is at (10, 200).
        ad.params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        ad.params.leftMargin = left;
        ad.params.topMargin = top;
        // The container exists only after the first show. Before that, the stored params wait for
        // addContentView.
        if (ad.container != null) {
            ad.container.setLayoutParams(ad.params);
        }
    }

    private void operate(String adId, String type, String callbackSign) {
        JSBridge.m_Handler.post(() -> {
            Ad ad = mAds.get(adId);
            if (ad == null) {
                sendError(-1, "no ad created as " + adId, callbackSign);
            } else if (type.equals("load")) {
                // "load" only sends onLoad again; nothing is fetched.
                JSBridge.jsCallback("onLoad", null, null, callbackSign);
            } else if (type.equals("destroy")) {
                // The entry goes first, so later calls for this id get onError -1.
                mAds.remove(adId);
                if (ad.container != null) {
                    ((ViewGroup) ad.container.getParent()).removeView(ad.container);
                }
            } else if (type.equals("show") && ad.pos == VIDEO_POS) {
                // A fresh AdEvents per show ties that show's events to this call's sign. true
                // makes onClose report isEnded.
                MetaAdApi.get().showVideoAd(VIDEO_POS, new AdEvents(callbackSign, true));
            } else if (type.equals("show") && ad.pos == INTERSTITIAL_POS) {
                MetaAdApi.get().showInterstitialAd(INTERSTITIAL_POS, new AdEvents(callbackSign, false));
            } else if (type.equals("show")) {
                // Only the first show builds and attaches the container, using the params from
                // restyle. Later shows reuse it and make it visible again.
                if (ad.container == null) {
                    ad.container = new FrameLayout(JSBridge.mMainActivity);
                    JSBridge.mMainActivity.addContentView(ad.container, ad.params);
                }
                ad.container.setVisibility(View.VISIBLE);
                MetaAdApi.get().showBannerAd(BANNER_POS, ad.container, new AdEvents(callbackSign, false));
            } else if (type.equals("hide") && ad.pos == BANNER_POS) {
                if (ad.container != null) {
                    ad.container.setVisibility(View.GONE);
                }
            } else {
                sendError(-2, "unknown operate type " + type, callbackSign);
            }
        });
    }

    private static void sendError(int errCode, String errMsg, String callbackSign) {
        JSONObject data = new JSONObject();
        try {
            data.put("errCode", errCode);
            data.put("errMsg", errMsg);
        } catch (JSONException e) {
            // The error is only logged; a partial object is still sent.
            e.printStackTrace();
        }
        JSBridge.jsCallback("onError", null, data, callbackSign);
    }

    /**
     * Hands the SDK's events for one show on to JS under the sign of the call that caused it.
     */
    private static class AdEvents implements IAdCallback.IVideoIAdCallback {
        private final String mCallbackSign;
        private final boolean mVideo;
        /**
         * Set by onAdReward and read in onAdClose. Each instance serves one show, so it starts
         * false.
         */
        private boolean mRewarded;

        AdEvents(String callbackSign, boolean video) {
            mCallbackSign = callbackSign;
            mVideo = video;
        }

        @Override
        public void onAdShowFailed(int code, String message) {
            sendError(code, message, mCallbackSign);
        }

        @Override
        public void onAdShow() {
            JSBridge.jsCallback("onShow", null, null, mCallbackSign);
        }

        @Override
        public void onAdReward() {
            // Only records the reward; JS learns of it through isEnded when the ad closes.
            mRewarded = true;
        }

        @Override
        public void onAdClose() {
            // Non-video ads close with null data.
            JSONObject data = null;
            if (mVideo) {
                data = new JSONObject();
                try {
                    // isEnded is true only if onAdReward arrived before this close.
                    data.put("isEnded", mRewarded);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSBridge.jsCallback("onClose", null, data, mCallbackSign);
        }

        /**
         * Ignored; isEnded comes only from onAdReward.
         */
        @Override
        public void onAdClose(Boolean rewarded) {
        }

        @Override
        public void onAdClickSkip() {
        }

        @Override
        public void onAdClick() {
        }
    }
}
