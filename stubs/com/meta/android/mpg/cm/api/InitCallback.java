// Stand-in for the 233 platform's ad SDK (not to be had here): the ad SDK's init callback.
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String message);
}
