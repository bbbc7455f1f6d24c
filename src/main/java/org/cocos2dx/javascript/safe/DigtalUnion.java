/*
 * Wraps the static calls of the imported Main SDK class for use from the script layer. init must
 * run first: it stores the context in a static field, and setChannel, getQueryID and getOpenAnmsID
 * all pass that field. init then initializes with the API key and reports the channel with message
 * "hi". The two query methods deliver their listener's string to JS by evaluating a global
 * function on the GL thread.
 */
package org.cocos2dx.javascript.safe;

import android.content.Context;
import android.util.Log;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.anythink.cocosjs.utils.JSPluginUtil;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class DigtalUnion{
    private static final String apikey = "YOUR_SHUZILM_API_KEY";
    private static final String TAG = "shuzilm";
    static Context context;
    public static void init(Context ctx,String channel){
        context = ctx;
        // One try block covers both calls, so an exception is only printed, and the context stays
        // stored even if init fails.
        try {
            Main.init(ctx,apikey);
            setChannel(channel,"hi");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void setChannel(String channel,String message){
        Main.go(context,channel, message);
    }
    public static void getQueryID(String id, String moxuedata, int timeout){
        Main.getQueryID(context, id, moxuedata, timeout, new Listener() {
            @Override
            public void handler(String queryid) {
                Log.d(TAG, "getQueryID: "+queryid);
                JSPluginUtil.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The id is placed inside single quotes in a call on
                        // window.digtalUnionListener. getOpenAnmsID calls window.digtalUnion
                        // instead, so the JS side must define both objects.
                        Cocos2dxJavascriptJavaBridge.evalString("window.digtalUnionListener.onGetQueryID('"+queryid+"');");
                    }
                });
            }
        });
    }
    public static void getOpenAnmsID() {
        Main.getOpenAnmsID(context, new Listener() {
            @Override
            public void handler(String openAnmsID) {
                Log.d(TAG, "getOpenAnmsID: "+openAnmsID);
                JSPluginUtil.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.digtalUnion.onGetOpenAnmsID('"+openAnmsID+"');");
                    }
                });
            }
        });
    }
    /**
     * setData and setConfig pass straight through and do not use the stored context.
     */
    public static void setData(String data,String data1){
        Main.setData(data,data1);
    }
    public static void setConfig(String data,String data1){
        Main.setConfig(data,data1);
    }
}
