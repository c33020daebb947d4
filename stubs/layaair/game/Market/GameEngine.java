// Stand-in for the LayaAir game engine: no renderer and no JavaScript. Its view is a plain Android
// view; options are kept; init and the lifecycle calls are written to the Android log (tag "LayaEngine").
package layaair.game.Market;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.conch.LayaConch5;

public class GameEngine implements IPlugin {
    private static final String TAG = "LayaEngine";
    public Object mLayaGameEngine = new LayaConch5();
    private final View view;
    private final Map<String, String> options = new HashMap<>();
    private IPluginRuntimeProxy proxy;

    public GameEngine(Context context) {
        view = new FrameLayout(context);
    }

    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    public void game_plugin_init(int threadMode) {
        Log.i(TAG, "init " + threadMode + " options " + options + " proxy " + proxy.getClass().getName());
    }

    public View game_plugin_get_view() {
        return view;
    }

    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestory");
    }
}
