/*
 * The game's main activity. On creation it stores itself and a main-thread Handler in static
 * fields, so static bridge code can reach the running activity. It then starts DigtalUnion with
 * the channel string resource. A message with what 1 that carries a result Map is passed on to
 * AlipayMain.calljs as an onPayResp call.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.cocos2dx.javascript.alipay.AlipayMain;
import org.cocos2dx.javascript.safe.DigtalUnion;
import org.cocos2dx.lib.Cocos2dxActivity;

import com.ruqu.ttdragonback.R;

import java.util.Map;

/**
 * The game's main activity, kept in app for the JS bridges.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Null until the first onCreate runs, and after that it points at the most recently created
     * instance.
     */
    public static AppActivity app;
    public static Handler mAlipayHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        mAlipayHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any other what value is ignored. obj must be a Map<String, String>, or the cast
                // throws on the main thread. A missing key is passed on as null.
                if (msg.what == 1) {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    AlipayMain.calljs("onPayResp", result.get("resultStatus"), result.get("result"), result.get("memo"));
                }
            }
        };
        DigtalUnion.init(this, getString(R.string.channel));
    }
}
