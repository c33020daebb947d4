// Stand-in for the LayaAir bridge to JavaScript: no JavaScript runs here, so each answer that would
// reach the game is written to the Android log under the tag "CallBackToJS".
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static final String TAG = "CallBackToJS";

    public static void CallBackToJS(Class<?> from, String method, Object value) {
        Log.i(TAG, from.getName() + "." + method + " " + value);
    }
}
