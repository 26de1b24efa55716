// Stand-in for the 233 platform SDK (not to be had here): the platform's server-stop notice.
package com.meta.android.mpg.account.callback;

public interface ServerStatusListener {
    void onReceiveServerStop();

    void onConfirmServerStop();
}
