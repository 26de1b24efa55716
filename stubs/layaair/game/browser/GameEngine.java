// Stand-in for the LayaAir native engine (an engine, not rebuilt): start() runs no game and gives
// a plain black view for MainActivity to show where the engine's view would be.
package layaair.game.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class GameEngine {
    public static View start(Context context) {
        Log.i("GameEngine", "engine started");
        View view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        return view;
    }
}
