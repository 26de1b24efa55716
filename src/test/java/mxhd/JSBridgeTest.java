/*
 * Calls the JSBridge statics directly, with no activity launched, and reads the JS they would run
 * from the ConchJNI log, or from the ad SDK's own log for shows. Ads succeed because the ad SDK is
 * already initialized when a test starts, and the failure case clears its private initialized flag
 * by reflection.
 */
package mxhd;

import static mxhd.AppTest.logs;
import static org.junit.Assert.assertEquals;

import com.meta.android.mpg.cm.MetaAdApi;

import java.lang.reflect.Field;

import mxhd.ad.mi.ADConst;
import mxhd.ad.mi.ADDebugLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * JS's calls into JSBridge, in the app that the manifest starts.
 */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    @Test
    public void rewardedVideoReportsShownAndEndedUnderBothNames() {
        JSBridge.showVideo();
        JSBridge.ShowVideo();
        String result = "window.onVideoResult({\"show\":true,\"end\":true})\n";
        // Both method spellings yield the same result, once per call.
        assertEquals(result + result, logs("ConchJNI"));
    }

    @Test
    public void videoBeforeTheAdSdkIsReadyReportsNotShown() throws Exception {
        Field initialized = MetaAdApi.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // With the flag false the ad SDK fails the show, so the result reports the video as
        // neither shown nor ended.
        initialized.setBoolean(MetaAdApi.get(), false);
        JSBridge.showVideo();
        assertEquals("window.onVideoResult({\"show\":false,\"end\":false})\n", logs("ConchJNI"));
    }

    @Test
    public void fullScreenVideoReportsShownAndEnded() {
        JSBridge.showFullVideo();
        assertEquals("window.onFullVideoResult({\"show\":true,\"end\":true})\n", logs("ConchJNI"));
    }

    @Test
    public void interstitialIsShownThroughTheAdSdk() {
        JSBridge.showInterstitialAd();
        assertEquals("show ad 999000003\n", logs("MetaAdApi"));
    }

    @Test
    public void eventsReachJs() throws Exception {
        JSBridge.sendEvent("pause", new JSONObject("{\"level\":3}"));
        // A null third argument leaves objectData out, so only the method, sign and name reach JS.
        JSBridge.jsCallback("onShow", "ad", null, "7");
        assertEquals("window.onBridgeCallBack({\"method\":\"onNavite\",\"objectData\":"
                + "{\"eventName\":\"pause\",\"data\":{\"level\":3}}})\n"
                + "window.onBridgeCallBack({\"method\":\"onShow\",\"callbackSign\":\"7\",\"callbackName\":\"ad\"})\n",
                logs("ConchJNI"));
    }

    @Test
    public void adDebugLogWritesOnlyWhenDebug() {
        ADDebugLog.i("hidden");
        ADDebugLog.isDebug = true;
        ADDebugLog.i("shown");
        // isDebug is static, so it is set back to false for the tests that follow.
        ADDebugLog.isDebug = false;
        assertEquals("shown\n", logs(ADConst.TAG));
    }
}
