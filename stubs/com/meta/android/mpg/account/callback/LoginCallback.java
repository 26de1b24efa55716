// Stand-in for the 233 platform SDK (not to be had here): the outcome of a sign-in.
package com.meta.android.mpg.account.callback;

public interface LoginCallback {
    void onLoginSuccess(String userId);

    void onLoginFail(int code, String message);
}
