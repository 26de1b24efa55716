// Stand-in for the LayaAir engine's JNI bridge (the engine is not rebuilt): the JS that the game
// would run is written to the log under the tag ConchJNI.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String js) {
        Log.i("ConchJNI", js);
    }
}
