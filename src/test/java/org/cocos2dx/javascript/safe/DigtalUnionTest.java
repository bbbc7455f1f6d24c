package org.cocos2dx.javascript.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.JsLog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DigtalUnionTest {
    /**
     * Matches a single-quoted 36-character hex-and-dash ID followed by ");", which closes the JS
     * call.
     */
    private static final String ID = "'[0-9a-f-]{36}'\\);";

    @Test
    public void queryIdsReachJsOnePerId() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        DigtalUnion.getQueryID("player-1", "level=3", 3000);
        DigtalUnion.getQueryID("player-2", "level=3", 3000);
        List<String> scripts = JsLog.await("window.digtalUnionListener.onGetQueryID(", 2);
        assertEquals(scripts.toString(), 2, scripts.size());
        assertTrue(scripts.get(0).matches("window\\.digtalUnionListener\\.onGetQueryID\\(" + ID));
        assertNotEquals(scripts.get(0), scripts.get(1));
    }

    @Test
    public void startingTheGameLetsTheOpenAnonymousIdReachJs() throws Exception {
        // Clears the stored context first, so the test shows that starting AppActivity is enough
        // to set it before the ID is asked for.
        DigtalUnion.context = null;
        Robolectric.buildActivity(AppActivity.class).setup();
        DigtalUnion.getOpenAnmsID();
        List<String> scripts = JsLog.await("window.digtalUnion.onGetOpenAnmsID(", 1);
        assertTrue(scripts.toString(), scripts.get(0).matches("window\\.digtalUnion\\.onGetOpenAnmsID\\(" + ID));
    }
}
