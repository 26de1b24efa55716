// Stand-in for the 233 platform's ad SDK (not to be had here): the events of one ad shown.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShowFailed(int code, String message);

    void onAdShow();

    void onAdClose();

    void onAdClick();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClickSkip();

        void onAdReward();

        void onAdClose(Boolean rewarded);
    }
}
