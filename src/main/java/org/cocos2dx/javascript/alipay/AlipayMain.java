/*
 * Connects the game's script layer to the Alipay SDK for payment and account authorization.
 * sendAlipayReq runs payV2 on a new thread and posts the result map to AppActivity.mAlipayHandler
 * as a message with what = 1. sendSimpleAliAuthReq starts an OpenAuthTask whose shared callback
 * passes the status, result code and auth code back to JS through calljs. calljs evaluates
 * cc.alipayListener.<name>(...) on the GL thread. Every entry point relies on AppActivity.app
 * already being set.
 */
package org.cocos2dx.javascript.alipay;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AlipayMain {
    private static final String TAG = "alimain";

    private static final String SCHEME = "m6cktq";

    public static void sendAlipayReq(final String orderInfo) {
        Log.d(TAG, "js order info: " + orderInfo);
        
        // payV2 returns only once the payment flow ends, so it runs on its own thread and not on
        // the caller's thread.
        Runnable payRunnable = new Runnable() { 
            @Override
            public void run() { // 构造PayTask 对象
                PayTask alipay = new PayTask(AppActivity.app); // 调用支付接口，获取支付结果 
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.d("Alipay", result.toString()); 
                
                Message msg = new Message(); 
                msg.what = 1; 
                msg.obj = result; 
                // The handler receives the result on its own looper and must match what == 1 to
                // find the result map in obj.
                AppActivity.mAlipayHandler.sendMessage(msg); 
            } 
        };

        // 在子线程中调用支付接口
        new Thread(payRunnable).start();
    }

    public static boolean isInstall() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity can handle the alipays URI, and
        // that null is reported as not installed.
        ComponentName componentName = intent.resolveActivity(AppActivity.app.getPackageManager());
        return componentName != null;
    }

    public static void sendSimpleAliAuthReq(final String url) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        // The task is given SCHEME, a map whose only entry is "url", and the shared static
        // callback, so every auth request reports through the same onResult.
        new OpenAuthTask(AppActivity.app).execute(SCHEME, OpenAuthTask.BizType.AccountAuth, map, openAuthCallback, false);
    }

    final static OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {

        @Override
        public void onResult(int resultStatus, String memo, Bundle bundle) {
            Log.d(TAG, "onResult: " + String.format("结果码: %s\n结果信息: %s\n结果数据: %s", resultStatus, memo, bundleToString(bundle)));
            // For any status other than 9000, both codes stay empty strings, so JS always receives
            // three arguments.
            String resultCode = "";
            String authCode = "";
            if (resultStatus == 9000) {
                /**
                 * 状态码为 9000 时，取出结果码和授权码。
                 */
                resultCode = bundle.getString("result_code");
                authCode = bundle.getString("auth_code");
            }

            // For example, a status of 4000 becomes calljs("onAuthResp", "4000", "", ""), which
            // evaluates cc.alipayListener.onAuthResp("4000","","").
            calljs("onAuthResp", String.valueOf(resultStatus), resultCode, authCode);

        }
    };

    /**
     * Writes each entry as key=>value followed by a newline. A null bundle gives "null" and an
     * empty bundle gives "".
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }
    
    public static void calljs (final String name , final String ... args){
        final int argc = args.length;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // With no arguments the call is written as name() with empty parentheses, so the
                // trimming below never runs on an empty string.
                if(argc == 0){
                    Cocos2dxJavascriptJavaBridge.evalString("cc.alipayListener." + name + "()");
                    return;
                }
                String params = "";
                for(int i = 0 ; i < argc ; i++){
                    params += "\"" + args[i] + "\"" + ",";
                }
                // Removes the trailing comma. For example, args "a","b" build "a","b", and the
                // evaluated call is cc.alipayListener.f("a","b").
                params = params.substring(0,params.length() - 1);
                Cocos2dxJavascriptJavaBridge.evalString("cc.alipayListener." + name + "(" + params + ")");
            }
        });
    }
}
