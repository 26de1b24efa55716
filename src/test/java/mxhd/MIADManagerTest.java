/*
 * Each test launches MainActivity so that ad containers can join its content frame, then drives
 * rewarded video, interstitial, banner and native ads through JSBridge with JSON built by call().
 * The expected callbacks are built by event() and compared with the whole ConchJNI log at once, so
 * both which events fire and their order matter. Each callback carries the callbackSign of the
 * call that caused it.
 */
package mxhd;

import static mxhd.AppTest.idle;
import static mxhd.AppTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meta.android.mpg.cm.MetaAdApi;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads that the game's JS creates and drives through JSBridge, with their events read where the
 * engine stand-in logs the JS they become.
 */
@RunWith(RobolectricTestRunner.class)
public class MIADManagerTest {
    private ViewGroup content;

    @Before
    public void launch() {
        content = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        idle();
    }

    private static String call(String adUnitId, String sign, String more) {
        // For ("video", "2", ",\"type\":\"show\"") this yields
        // {"adUnitId":"video","callbackSign":"2","type":"show"}, so more must be empty or begin
        // with a comma.
        return "{\"adUnitId\":\"" + adUnitId + "\",\"callbackSign\":\"" + sign + "\"" + more + "}";
    }

    private static String event(String method, String sign, String data) {
        // objectData is appended only when data is non-null, which matches the callbacks that
        // carry no payload.
        return "window.onBridgeCallBack({\"method\":\"" + method + "\",\"callbackSign\":\"" + sign + "\""
                + (data == null ? "" : ",\"objectData\":" + data) + "})\n";
    }

    @Test
    public void rewardedVideoLoadsShowsAndClosesEnded() {
        JSBridge.createRewardVideo(call("video", "1", ""));
        JSBridge.operateVideoAd(call("video", "2", ",\"type\":\"show\""));
        idle();
        // onLoad answers the create call's sign, while onShow and onClose both answer the show
        // call's sign.
        assertEquals(event("onLoad", "1", null) + event("onShow", "2", null)
                + event("onClose", "2", "{\"isEnded\":true}"), logs("ConchJNI"));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        JSBridge.createInterstitialAd(call("inter", "1", ""));
        JSBridge.operateInterstitialAd(call("inter", "2", ",\"type\":\"load\""));
        JSBridge.operateInterstitialAd(call("inter", "3", ",\"type\":\"show\""));
        idle();
        assertEquals(event("onLoad", "1", null) + event("onLoad", "2", null) + event("onShow", "3", null)
                + event("onClose", "3", null), logs("ConchJNI"));
    }

    @Test
    public void bannerIsPlacedByItsStyleMovedHiddenAndDestroyed() {
        JSBridge.createBannerAd(call("banner", "1", ",\"style\":{\"top\":10,\"left\":20,\"width\":300}"));
        JSBridge.operateBannerAd(call("banner", "2", ",\"type\":\"show\""));
        idle();
        // Child 0 is the engine view, so the banner container is the second child of the content
        // frame.
        FrameLayout container = (FrameLayout) content.getChildAt(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // left becomes leftMargin, top becomes topMargin and width becomes the layout width, read
        // back here as "20 10 300".
        assertEquals("20 10 300", params.leftMargin + " " + params.topMargin + " " + params.width);
        assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());

        JSBridge.updateBannerAd(call("banner", "3", ",\"style\":{\"top\":50,\"left\":20,\"width\":300}"));
        JSBridge.operateBannerAd(call("banner", "4", ",\"type\":\"hide\""));
        idle();
        // The update moves the same container by changing its margins rather than adding a new
        // one.
        assertEquals(50, ((FrameLayout.LayoutParams) container.getLayoutParams()).topMargin);
        assertEquals(View.GONE, container.getVisibility());

        JSBridge.operateBannerAd(call("banner", "5", ",\"type\":\"show\""));
        JSBridge.operateBannerAd(call("banner", "6", ",\"type\":\"destroy\""));
        JSBridge.operateBannerAd(call("banner", "7", ",\"type\":\"show\""));
        idle();
        assertNull(container.getParent());
        // The update (sign 3), hide (sign 4) and destroy (sign 6) add nothing to the log, and the
        // show after destroy errors with code -1 because no banner ad exists any more.
        assertEquals(event("onLoad", "1", null) + event("onShow", "2", null) + event("onShow", "5", null)
                + event("onError", "7", "{\"errCode\":-1,\"errMsg\":\"no ad created as banner\"}"), logs("ConchJNI"));
    }

    @Test
    public void nativeAdIsPlacedByItsStyle() {
        JSBridge.createNativeAd(call("native", "1", ",\"style\":{\"top\":5,\"left\":6,\"width\":200,\"type\":\"big\"}"));
        JSBridge.operateNativeAd(call("native", "2", ",\"type\":\"show\""));
        idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
        assertEquals("6 5 200", params.leftMargin + " " + params.topMargin + " " + params.width);
        assertEquals(event("onLoad", "1", null) + event("onShow", "2", null), logs("ConchJNI"));
    }

    @Test
    public void errorsReachJsAndMalformedCallsAreDropped() throws Exception {
        Field initialized = MetaAdApi.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // With the ad SDK marked uninitialized, creating still reports onLoad, but showing reports
        // the SDK's failure message with code -1.
        initialized.setBoolean(MetaAdApi.get(), false);
        JSBridge.createRewardVideo(call("early", "1", ""));
        JSBridge.operateVideoAd(call("early", "2", ",\"type\":\"show\""));
        // An unknown operate type is rejected with code -2, and the error message names the type.
        JSBridge.operateVideoAd(call("early", "3", ",\"type\":\"hide\""));
        JSBridge.updateBannerAd(call("missing", "4", ",\"style\":{\"top\":0,\"left\":0,\"width\":0}"));
        // Neither this call nor the next two add to the log: the truncated JSON, the native style
        // without a type key and the operate call without a type all end with no callback, since
        // the expected log stops at sign 4.
        JSBridge.createRewardVideo("{\"adUnitId\":");
        JSBridge.createNativeAd(call("native", "6", ",\"style\":{\"top\":5,\"left\":6,\"width\":200}"));
        JSBridge.operateVideoAd(call("early", "5", ""));
        idle();
        assertEquals(event("onLoad", "1", null)
                + event("onError", "2", "{\"errCode\":-1,\"errMsg\":\"ad sdk not initialized\"}")
                + event("onError", "3", "{\"errCode\":-2,\"errMsg\":\"unknown operate type hide\"}")
                + event("onError", "4", "{\"errCode\":-1,\"errMsg\":\"no ad created as missing\"}"), logs("ConchJNI"));
    }
}
