package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The scripts that the game's JS was given, read from the engine stand-in's log. */
public class JsLog {
    /** Runs the main thread until count scripts start with prefix, or 5 s pass. */
    public static List<String> await(String prefix, int count) throws InterruptedException {
        List<String> scripts = new ArrayList<>();
        // Runs at most 500 rounds of a 10 ms sleep plus a main-looper drain, so posted bridge
        // calls get to run. The list is rebuilt from the whole log each round, and the result can
        // hold fewer than count items when time runs out.
        for (int tries = 0; tries < 500 && scripts.size() < count; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            scripts.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
                if (item.msg.startsWith(prefix)) {
                    scripts.add(item.msg);
                }
            }
        }
        return scripts;
    }
}
