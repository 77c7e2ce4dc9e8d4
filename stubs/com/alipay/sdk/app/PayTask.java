// Stands in for Alipay's PayTask (not served; billing). No payment can be made here: pay() always
// returns answer, Alipay's "user cancelled" result, i.e. unpaid. Only tests set another answer.
package com.alipay.sdk.app;

import android.app.Activity;
import android.support.annotation.VisibleForTesting;

public class PayTask {
    @VisibleForTesting
    public static String answer = "resultStatus={6001};memo={用户取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return answer;
    }
}
