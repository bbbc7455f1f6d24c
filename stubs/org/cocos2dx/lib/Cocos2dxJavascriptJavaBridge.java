// Stand-in for the Cocos2d-x engine's JS bridge: there is no JS engine here, so each script is
// logged, and a run shows what the game's JS would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
