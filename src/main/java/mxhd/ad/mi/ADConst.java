/*
 * Constant strings: the log tag that ADDebugLog writes under, and the ad unit ids for banner, two
 * native, interstitial and video ads.
 */
package mxhd.ad.mi;

public class ADConst {

    public static final String TAG = "MiAdConst";

    public static final String BANNER_ID = "YOUR_BANNER_AD_ID";

    public static final String NATIVE_AD_1 = "YOUR_NATIVE_AD_1_ID";

    public static final String NATIVE_AD_2 = "YOUR_NATIVE_AD_2_ID";

    public static final String Interstitial_ID = "YOUR_INTERSTITIAL_AD_ID";

    public static final String VIDEO_ID = "YOUR_VIDEO_AD_ID";
}
