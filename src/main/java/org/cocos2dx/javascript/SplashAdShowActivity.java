/*
 * Shows a splash ad in a container sized to the screen, then hands control to AppActivity.
 * onCreate shows an ad that is already ready or starts a load, and onAdLoaded shows the loaded ad
 * when the load did not time out. A load timeout, no fill, dismissal, the end of the countdown and
 * a skip click all call jumpToMainActivity. The hasHandleJump flag lets only the first of those
 * calls start AppActivity and finish this activity. onDestroy releases the ad object.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.qq.e.comm.managers.GDTAdSdk;
import com.ruqu.ttdragonback.R;

public class SplashAdShowActivity extends FragmentActivity implements ATSplashAdListener {

    FrameLayout container =null;
    /**
     * Set once the main activity has been started, so every later jump request does nothing.
     */
    boolean hasHandleJump = false;
    ATSplashAd splashAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化广点通SDK
        GDTAdSdk.init(this.getApplicationContext(),"YOUR_GDT_APP_ID");

        setContentView(R.layout.splash_ad_show);
        container = findViewById(R.id.splash_ad_container);
        // 根据设备屏幕尺寸适配解决开屏尺寸问题
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The layout params object is changed in place before the first layout pass. For example,
        // a 1080 x 2340 screen gives a container of 1080 x 1989, since 2340 * 0.85 = 1989 after
        // the int cast.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int)(getResources().getDisplayMetrics().heightPixels *0.85);

        // 创建开屏
        splashAd = new ATSplashAd(this, "YOUR_SPLASH_PLACEMENT_ID" ,null, this,3000);
        // A ready ad is shown at once. Otherwise loadAd is called, and the outcome arrives through
        // onAdLoaded, onNoAdError or onAdLoadTimeout on this activity, which was passed as the
        // listener.
        if (splashAd.isAdReady()) {
            Log.i("SplashAdShowActivity", "SplashAd is ready to show.");
            splashAd.show(this, container);
        } else {
            Log.i("SplashAdShowActivity", "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        //开屏广告请求成功的回调, 非超时加载时展示到开屏容器
        if(!isTimeout){
            // The ad is shown only when isTimeout is false. Per the callback comment, true marks a
            // load that finished after the timeout, when onAdLoadTimeout has already jumped.
            if (container != null){
                splashAd.show(this, container);
            }
        }
        Log.i("SplashAdShowActivity", "onAdLoaded---------");

    }

    @Override
    public void onAdLoadTimeout() {
//开屏广告请求超时
        Log.i("SplashAdShowActivity", "SplashAd load timeout");
        jumpToMainActivity();

    }

    @Override
    public void onNoAdError(AdError adError) {
//开屏广告请求无广告填充
        Log.i("SplashAdShowActivity", "onNoAdError---------" + ":" + adError.printStackTrace());
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
//开屏广告展示成功的回调
        Log.i("SplashAdShowActivity", "onAdShow:\n" + atAdInfo.toString());
        // The countdown and the skip button start only after an ad has actually been shown. With
        // no ad, the no-fill or timeout callbacks jump directly.
        skipViewSetting();
    }

    // 设置跳过按钮
    private void skipViewSetting() {
        TextView skipView = findViewById(R.id.splash_ad_skip);
        // Runs for 5000 ms and ticks every 1000 ms. Integer division truncates, so a tick with
        // 4999 ms left shows "4 | 跳过". When the timer finishes it jumps, which does nothing if a
        // skip or dismissal already jumped.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipView.setText(millisUntilFinished/1000+" | 跳过");
            }
            @Override
            public void onFinish() {
                jumpToMainActivity();
            }
        }.start();
        // The view is only made visible here, so it stays hidden until the ad is shown.
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity();
            }
        });
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
//开屏广告点击的回调
        Log.i("SplashAdShowActivity", "onAdClick:\n" + atAdInfo.toString());

    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
//开屏广告展示结束的回调
        Log.i("SplashAdShowActivity", "onAdDismiss:\n" + atAdInfo.toString());
        jumpToMainActivity();

    }
    public void jumpToMainActivity(){
        // 切换到主页面
        if (!hasHandleJump) {
            // The main activity is started before this one finishes, so the user never falls back
            // to an empty task.
            Intent mainIntent = new Intent(SplashAdShowActivity.this, AppActivity.class);
            startActivity(mainIntent);
            hasHandleJump = true;
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the release in case onCreate never got as far as creating the ad.
        if (splashAd != null){
            splashAd.onDestory();
        }
    }
}
