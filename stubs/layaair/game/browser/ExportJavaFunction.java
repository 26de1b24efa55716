// Stand-in for the LayaAir engine's Java-to-JS return path (the engine is not rebuilt): what JS
// would receive is written to the log under the tag ExportJavaFunction.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object result) {
        Log.i("ExportJavaFunction", cls.getSimpleName() + "." + method + " " + result);
    }
}
