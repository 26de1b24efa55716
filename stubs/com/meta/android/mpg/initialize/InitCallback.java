// Stand-in for the 233 platform SDK (not to be had here): the base SDK's init callback.
package com.meta.android.mpg.initialize;

public interface InitCallback {
    void onInitializeSuccess();

    void onInitializeFail(int errorCode, String errorMsg);
}
