// Stand-in for the AnyThink Cocos JS plug-in's helper (ad services are not rebuilt): hands the
// runnable on to the engine's GL thread.
package com.anythink.cocosjs.utils;

import org.cocos2dx.lib.Cocos2dxHelper;

public class JSPluginUtil {
    public static void runOnGLThread(Runnable runnable) {
        Cocos2dxHelper.runOnGLThread(runnable);
    }
}
