/*
 * Static bridge between the game's JavaScript runtime and Android. JS-invoked methods do one of
 * three things: post splash-screen updates to the main looper, parse a JSON config and forward it
 * to MIADManager, or show MetaAdApi ads. Results go back to JS by building a call string run
 * through ConchJNI.RunJS, or through ExportJavaFunction.CallBackToJS. All state is static and
 * shared: the main-thread handler, the MainActivity reference and two reward flags. The
 * JSON-config methods read every key before calling the manager and catch JSONException, so a
 * missing or mistyped key only prints a stack trace and the manager is never called.
 */
package mxhd;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import mxhd.ad.mi.ADDebugLog;
import mxhd.ad.mi.MIADManager;
import mxhd.ad.mi.MIBannerStyle;
import mxhd.ad.mi.MINativeStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread, which is where the
     * splash dialog's views must be touched.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Must be assigned before showBannerI or getDeviceInfo is called, since both dereference it
     * directly; GameAppApplication also checks it to decide whether to start login.
     */
    public static MainActivity mMainActivity = null;

    /**
     * MainActivity.mSplashDialog is read only when the Runnable runs, so it needs to exist by
     * then, not at call time.
     */
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            public void run() {
                // 隐藏启动界面
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * color must be a format Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB"; a bad
     * value throws IllegalArgumentException inside the Runnable on the UI thread, not in the
     * caller.
     */
    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                // 修改字体颜色
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        // The array is read when the Runnable runs, not when this method is called.
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    // getString also turns non-string elements into text; a JSONException on any
                    // element skips setTips entirely, so a partial list is never applied.
                    String[] tipsStr = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipsStr[i] = tips.getString(i); // 将每个元素转换为字符串并放入数组
                    }

                    // 设置进度条提示信息
                    MainActivity.mSplashDialog.setTips(tipsStr);

                } catch (JSONException e) {
                    // 处理JSON解析异常
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                // 修改背景颜色
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            public void run() {
                // The cast truncates toward zero, so 99.9 becomes 99; no clamping to a 0–100 range
                // is done here.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    /**
     * JS调用安卓，创建广告
     *
     * @param jsonConfig 配置
     */
    public static void createRewardVideo(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            // Both adUnitId and callbackSign are required; the same values are passed through
            // unchanged to the manager.
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            ADDebugLog.i("java: createRewardVideo adUnitId" + args.getString("adUnitId"));
            MIADManager.getInstance().createRewardVideo(adUnitId, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * JS调用安卓，激励视频相关操作
     *
     * @param jsonConfig 配置
     */
    public static void operateVideoAd(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            // type is passed on as a raw string; this method does not check which operation names
            // are valid.
            String type = args.getString("type");
            ADDebugLog.i("java: operateVideoAd adUnitId " + adUnitId + " type: " + type);
            MIADManager.getInstance().operateVideoAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  JS调用安卓，创建广告
     * @param jsonConfig 配置
     */
    public static void createBannerAd(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            // The style starts from zeros and is then filled by initFromJSONObject; getJSONObject
            // throws when "style" is absent or not an object, so no banner is created.
            MIBannerStyle style = new MIBannerStyle(0,0, 0);
            JSONObject styleJson = args.getJSONObject("style");
            style.initFromJSONObject(styleJson);
            ADDebugLog.i("java: createBannerAd adUnitId" + adUnitId);
            MIADManager.getInstance().createBannerAd(adUnitId, style, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  JS调用安卓，更新广告
     * @param jsonConfig 配置
     */
    public static void updateBannerAd(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            // A fresh zeroed style is built on every call, so the update starts from the values
            // given in this config rather than from the banner's current ones.
            MIBannerStyle style = new MIBannerStyle(0,0, 0);
            JSONObject styleJson = args.getJSONObject("style");
            style.initFromJSONObject(styleJson);
            ADDebugLog.i("java: updateBannerAd adUnitId" + adUnitId);
            MIADManager.getInstance().updateBannerAd(adUnitId, style, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  JS调用安卓，Banner相关操作
     * @param jsonConfig 配置
     */
    public static void operateBannerAd(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            String type = args.getString("type");
            ADDebugLog.i("java: operateBannerAd adUnitId" + adUnitId + " type: " + type);
            MIADManager.getInstance().operateBannerAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  JS调用安卓，创建广告
     * @param jsonConfig 配置
     */
    public static void createInterstitialAd(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            ADDebugLog.i("java: createInterstitialAd adUnitId" + adUnitId);
            MIADManager.getInstance().createInterstitialAd(adUnitId, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void operateInterstitialAd(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            String type = args.getString("type");
            ADDebugLog.i("java: operateInterstitialAd adUnitId" + adUnitId + " type: " + type);
            MIADManager.getInstance().operateInterstitialAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void updateNativeAd(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            // The native style starts from zeros with "big" before the "style" object is applied
            // on top of it.
            MINativeStyle style = new MINativeStyle(0, 0, 0, "big");
            JSONObject styleJson = args.getJSONObject("style");
            style.initFromJSONObject(styleJson);
            ADDebugLog.i("java: updateNativeAd adUnitId" + args.getString("adUnitId"));
            MIADManager.getInstance().updateNativeAd(adUnitId, style, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 创建原生广告 位
     */
    public static void createNativeAd(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            // Same parsing as updateNativeAd; "style" is required here as well.
            MINativeStyle style = new MINativeStyle(0, 0, 0, "big");
            JSONObject styleJson = args.getJSONObject("style");
            style.initFromJSONObject(styleJson);
            ADDebugLog.i("java: createNativeAd adUnitId" + adUnitId);
            MIADManager.getInstance().createNativeAd(adUnitId, style, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JS调用安卓，原生广告相关操作
     *
     * @param jsonConfig 配置
     */
    public static void operateNativeAd(String jsonConfig) {
        try {
            final JSONObject args = new JSONObject(jsonConfig);
            String adUnitId = args.getString("adUnitId");
            String callbackSign = args.getString("callbackSign");
            String type = args.getString("type");
            ADDebugLog.i("java: operateNativeAd adUnitId" + adUnitId + " type: " + type);
            MIADManager.getInstance().operateNativeAd(adUnitId, type, callbackSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject serialisation escapes quotes and backslashes in retMsg, so it stays one string
     * literal inside the generated window.onBridgeCallBack(...) script.
     */
    private static void send2js(String retMsg) {
        StringBuilder MsgBuilder = new StringBuilder();
        MsgBuilder.append("window.onBridgeCallBack(");
        JSONObject jo = new JSONObject();
        try {
            jo.put("info", retMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MsgBuilder.append(jo);
        MsgBuilder.append(')');

        ConchJNI.RunJS(MsgBuilder.toString());
    }

    /**
     * 派发事件 给js
     */
    public static void sendEvent(String eventName, JSONObject data) {
        // If data is null, JSONObject.put drops the key, so the event arrives without a data
        // field.
        JSONObject jo = new JSONObject();

        try {
            jo.put("eventName", eventName);
            jo.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Events go through jsCallback with method "onNavite" and no callback name or sign, so JS
        // receives {"method":"onNavite","objectData":{"eventName":...,"data":...}}.
        jsCallback("onNavite", null, jo, null);
    }

    /**
     * 回调 给js
     */
    public static void jsCallback(String method, String callBackObj, JSONObject retJsonObject, String callBackSign) {
        // Only non-null arguments become keys, so the JS handler must treat method, callbackSign,
        // callbackName and objectData as optional. For example, jsCallback("m", null, obj, "s1")
        // runs window.onBridgeCallBack({"method":"m","callbackSign":"s1","objectData":{...}}).
        StringBuilder MsgBuilder = new StringBuilder();
        MsgBuilder.append("window.onBridgeCallBack(");
        JSONObject jo = new JSONObject();
        try {
            if(method != null) {
                jo.put("method", method);
            }
            if(callBackSign != null) {
                jo.put("callbackSign", callBackSign);
            }
            if(callBackObj != null) {
                jo.put("callbackName", callBackObj);
            }
            if(retJsonObject != null) {
                jo.put("objectData", retJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MsgBuilder.append(jo);
        MsgBuilder.append(')');

        // RunJS is invoked on the calling thread; unlike the splash methods, nothing is posted to
        // m_Handler first.
        ConchJNI.RunJS(MsgBuilder.toString());
    }

    /**
     * Switches to the UI thread through the activity rather than m_Handler; both lead to the main
     * thread.
     */
    public static void showBannerI() {
        mMainActivity.runOnUiThread(() -> {
            mMainActivity.showBanner();
        });
    }

    /**
     * Reports the rewarded-video outcome to window.onVideoResult, where show means the ad
     * displayed and end means a reward arrived before close. A failed show sends
     * {"show":false,"end":false}; a skipped ad that closes sends {"show":true,"end":false}.
     */
    public static void showVideoResult(boolean show, boolean end) {
        StringBuilder MsgBuilder = new StringBuilder();
        MsgBuilder.append("window.onVideoResult(");
        JSONObject jo = new JSONObject();
        try {
            jo.put("show", show);
            jo.put("end", end);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MsgBuilder.append(jo);
        MsgBuilder.append(')');

        ConchJNI.RunJS(MsgBuilder.toString());
    }

    public static void getDeviceInfo() {
        // Height is read first, so the string has the form height*width, for example "2340*1080"
        // on a portrait phone.
        int maxspec = ScreenUtils.getScreenHeight();//屏幕高度
        int minspec = ScreenUtils.getScreenWidth();//屏幕宽度
        // The result goes back asynchronously through CallBackToJS under the name getDeviceInfo,
        // not as a return value.
        mMainActivity.runOnUiThread(() -> {
            JSONObject args = new JSONObject();
            try {
                args.put("resolution", (maxspec + "*" + minspec));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ExportJavaFunction.CallBackToJS(JSBridge.class, "getDeviceInfo",
                    args.toString());
        });
    }

    /**
     * Reset when showVideo starts and again after close, so a reward from an earlier ad does not
     * carry into the next result.
     */
    private static boolean videoRewarded;
    public static void showVideo() {
        videoRewarded = false;
        // onAdReward only sets the flag; the single report to JS happens in onAdClose, so JS
        // learns of the reward only once the ad is closed.
        MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdClickSkip() {
                Log.d("MetaAdApi showVideo", "onAdClickSkip");
            }

            @Override
            public void onAdReward() {
                Log.d("MetaAdApi showVideo", "onAdReward");
                videoRewarded = true;
            }

            @Override
            public void onAdClose() {
                Log.d("MetaAdApi showVideo", "onAdClose");
                showVideoResult(true, videoRewarded);
                videoRewarded = false;
            }

            // This Boolean overload does nothing; only the no-argument onAdClose reports a result.
            @Override
            public void onAdClose(Boolean aBoolean) {
            }

            @Override
            public void onAdShow() {
                Log.d("MetaAdApi showVideo", "onAdShow");
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                Log.d("MetaAdApi showVideo", "onAdShowFailed： " + s + "code " + i);
                showVideoResult(false, false);
            }

            @Override
            public void onAdClick() {
                Log.d("MetaAdApi showVideo", "onAdClick");
            }
        });
    }

    /**
     * Kept apart from videoRewarded so the full-screen flow has its own state even when both video
     * flows are used.
     */
    private static boolean fullVideoRewarded;
    public static void showFullVideo() {
        fullVideoRewarded = false;
        // Mirrors showVideo step for step, but reports through showFullVideoResult.
        MetaAdApi.get().showVideoAd(999000001, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdClickSkip() {
                Log.d("MetaAdApi showFullVideo", "onAdClickSkip");
            }

            @Override
            public void onAdReward() {
                Log.d("MetaAdApi showFullVideo", "onAdReward");
                fullVideoRewarded = true;
            }

            @Override
            public void onAdClose() {
                Log.d("MetaAdApi showFullVideo", "onAdClose");
                showFullVideoResult(true, fullVideoRewarded);
                fullVideoRewarded = false;
            }

            @Override
            public void onAdClose(Boolean aBoolean) {
            }

            @Override
            public void onAdShow() {
                Log.d("MetaAdApi showFullVideo", "onAdShow");
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                Log.d("MetaAdApi showFullVideo", "onAdShowFailed： " + s + "code " + i);
                showFullVideoResult(false, false);
            }

            @Override
            public void onAdClick() {
                Log.d("MetaAdApi showFullVideo", "onAdClick");
            }
        });
    }

    /**
     * Same {"show","end"} payload as showVideoResult, sent to window.onFullVideoResult instead.
     */
    public static void showFullVideoResult(boolean show, boolean end) {
        StringBuilder MsgBuilder = new StringBuilder();
        MsgBuilder.append("window.onFullVideoResult(");
        JSONObject jo = new JSONObject();
        try {
            jo.put("show", show);
            jo.put("end", end);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MsgBuilder.append(jo);
        MsgBuilder.append(')');

        ConchJNI.RunJS(MsgBuilder.toString());
    }

    public static void showInterstitialAd() {
        // Every callback is empty, so JS gets no result for interstitials shown through this
        // method.
        MetaAdApi.get().showInterstitialAd(999000003, new IAdCallback() {

            @Override
            public void onAdShowFailed(int code, String message) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClick() {
            }
        });
    }


    /**
     * Capitalised alias with exactly the behaviour of showVideo, including the reward flag reset.
     */
    public static void ShowVideo() {
        showVideo();
    }

}
