// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), a billing service: it takes no
// payment and answers "fail" (unpaid); only a test's own call to setNextResult gives another answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Answers the charge in the extra "com.pingplusplus.android.PaymentActivity.CHARGE" with RESULT_OK
 * and "pay_result".
 */
public class PaymentActivity extends Activity {

    private static String sNextResult;

    /**
     * For tests only: the "pay_result" of the next payment.
     */
    public static void setNextResult(String result) {
        sNextResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = sNextResult == null ? "fail" : sNextResult;
        sNextResult = null;
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
