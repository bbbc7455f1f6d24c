// Small replacement for the shuzilm device-ID SDK, which no registry serves and whose service
// can't be had: each ID is a hash of what it was given, handed to the listener off the caller's thread.
package cn.shuzilm.core;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Main {
    private static final Map<String, String> settings = new ConcurrentHashMap<>();
    private static String apiKey = "";
    private static String channel = "";

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void go(Context context, String channelName, String message) {
        channel = channelName;
    }

    public static void getQueryID(Context context, String id, String data, int timeout, Listener listener) {
        answer(listener, context.getPackageName(), id, data);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        answer(listener, context.getPackageName());
    }

    public static void setData(String key, String value) {
        settings.put("data." + key, value);
    }

    public static void setConfig(String key, String value) {
        settings.put("config." + key, value);
    }

    private static void answer(Listener listener, String... given) {
        String seed = apiKey + "|" + channel + "|" + String.join("|", given) + "|" + settings;
        String id = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        new Thread(() -> listener.handler(id)).start();
    }
}
