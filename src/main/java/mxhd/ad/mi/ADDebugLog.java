/*
 * Writes info messages under ADConst.TAG, but only while isDebug is true.
 */
package mxhd.ad.mi;

import android.util.Log;

public class ADDebugLog {
    public static boolean isDebug = false;

    public static void i(String message) {
        if (isDebug == false) return;

        Log.i(ADConst.TAG, message);
    }
}
