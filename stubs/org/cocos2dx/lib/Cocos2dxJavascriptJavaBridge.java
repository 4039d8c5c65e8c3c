// Stand-in for the Cocos2d-x engine's JavaScript bridge (the engine is a host that is not rebuilt):
// the script that the game would run is written to the Android log, tagged with this class's simple name.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d(Cocos2dxJavascriptJavaBridge.class.getSimpleName(), script);
    }
}
