// Stand-in for the AnyThink ad SDK's splash ad (ad services are not rebuilt): a load finishes in
// time on the main thread with a placeholder ad, and showing it puts a solid placeholder in the container.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATSplashAd {
    private final ATSplashAdListener listener;
    private boolean ready;

    /**
     * Placement, extras and fetchAdTimeout are ignored, so loads never time out, unlike
     * AnyThink's, which can report onAdLoadTimeout.
     */
    public ATSplashAd(Context context, String placementId, Map<String, Object> localExtra,
                      ATSplashAdListener listener, int fetchAdTimeout) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0x3F, 0x7F, 0xBF));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ready = false;
        listener.onAdShow(new ATAdInfo());
    }

    public void onDestory() {
        ready = false;
    }
}
