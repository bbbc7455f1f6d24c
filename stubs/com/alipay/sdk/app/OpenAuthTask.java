// Stand-in for Alipay's authorisation SDK (the sign-in service is not rebuilt): every request
// answers through the callback as failed, with no bundle.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {
    public enum BizType { AccountAuth }

    public interface Callback {
        void onResult(int resultStatus, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback,
                        boolean isShowLoading) {
        // Answers at once, on the caller's thread; Alipay's SDK answers only after the user acts.
        callback.onResult(4000, "no authorisation service in this build", null);
    }
}
