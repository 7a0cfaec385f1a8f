/*
 * Stand-in for the game engine's bridge to the game's JS; it is not the engine. It writes each
 * answer to the log under its own tag: that line is what the JS side receives.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {

    private static final String TAG = "ExportJavaFunction";

    public static void CallBackToJS(Class<?> bridge, String methodName, Object value) {
        Log.i(TAG, methodName + " " + value);
    }
}
