package org.cocos2dx.javascript.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.JsLog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlipayMainTest {
    /**
     * Each test first starts AppActivity, which sets the static app field and mAlipayHandler that
     * the bridge code runs against.
     */
    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void payResultReachesJs() throws Exception {
        AlipayMain.sendAlipayReq("out_trade_no=1");
        assertEquals(1, JsLog.await("cc.alipayListener.onPayResp(\"6001\",\"\",\"", 1).size());
    }

    @Test
    public void installedOnlyWhenAnAppHandlesAlipays() {
        // Nothing resolves the alipays URI at first, so the check reports false.
        assertFalse(AlipayMain.isInstall());
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = handler.activityInfo.name = "pay.handler";
        Intent alipays = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        shadowOf(AppActivity.app.getPackageManager()).addResolveInfoForIntent(alipays, handler);
        assertTrue(AlipayMain.isInstall());
    }

    @Test
    public void authResultReachesJsWithCodesOnlyOnSuccess() throws Exception {
        AlipayMain.sendSimpleAliAuthReq("https://auth");
        assertEquals("cc.alipayListener.onAuthResp(\"4000\",\"\",\"\")",
                JsLog.await("cc.alipayListener.onAuthResp(", 1).get(0));

        Bundle granted = new Bundle();
        granted.putString("result_code", "SUCCESS");
        granted.putString("auth_code", "auth42");
        // Calls the static callback directly to stand in for a successful sign-in. The wait is for
        // 2 scripts because the earlier failure is still in the log.
        AlipayMain.openAuthCallback.onResult(9000, "ok", granted);
        assertEquals("cc.alipayListener.onAuthResp(\"9000\",\"SUCCESS\",\"auth42\")",
                JsLog.await("cc.alipayListener.onAuthResp(", 2).get(1));
    }

    @Test
    public void calljsWithoutArgumentsCallsWithNone() throws Exception {
        AlipayMain.calljs("name");
        // With no arguments the call gets empty parentheses.
        assertEquals(List.of("cc.alipayListener.name()"), JsLog.await("cc.alipayListener.name", 1));
    }
}
