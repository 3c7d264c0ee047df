/*
 * Takes payment for an order from the card id, order id, pay type, amounts and time put in by
 * IntentUtils.gotoCashierActivity. Card payment is a single server request. Alipay payment creates
 * a charge on the server, hands it to the payment SDK's activity, then asks the server for the
 * charge result. Both paths end in the shared PayResultListener, which opens the success page and
 * finishes the cashier.
 */
package com.health.patient.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.PaymentSuccessActivity;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.pingplusplus.android.PaymentActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 收银台：显示应付金额和就诊卡余额；就诊卡支付由服务器从卡余额扣款，支付宝支付经支付SDK完成。
 * 结果交给PaymentSuccessActivity（"pay_result"为服务器应答，"pay_type"，"cashier:time"）
 */
public class CashierActivity extends PatientBaseActivity {
    public static final String KEY_CARD_ID = "cashier:card_id";
    public static final String KEY_ID = "cashier:id";
    public static final String KEY_PAY_TYPE = "cashier:pay_type";
    public static final String KEY_COST = "cashier:cost";
    public static final String KEY_CARD_MONEY = "cashier:card_money";
    public static final String KEY_TIME = "cashier:time";

    /**
     * Request code for the payment SDK activity; onActivityResult handles only this code and
     * passes every other result to the base class.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    private String mCardId;
    private String mId;
    private String mPayType;
    private String mTime;
    /**
     * Set when the charge is created and read when the SDK returns, so payWithZhifubao must have
     * succeeded in this instance before onActivityResult can query the result.
     */
    private String mOrderNo;
    private EvtarioHttpRequestUtil mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        decodeSystemTitle(R.string.title_cashier, backClickListener);

        Intent intent = getIntent();
        mCardId = intent.getStringExtra(KEY_CARD_ID);
        mId = intent.getStringExtra(KEY_ID);
        mPayType = intent.getStringExtra(KEY_PAY_TYPE);
        // Cost and card balance are only formatted into the two text views; they are not kept for
        // the payment requests.
        mTime = intent.getStringExtra(KEY_TIME);
        ((TextView) findViewById(R.id.cashier_cost)).setText(
                getString(R.string.cashier_cost, intent.getStringExtra(KEY_COST)));
        ((TextView) findViewById(R.id.cashier_card_money)).setText(
                getString(R.string.cashier_card_money, intent.getStringExtra(KEY_CARD_MONEY)));
        mRequest = new EvtarioHttpRequestUtil(this);
    }

    public void payWithCard(View v) {
        // The loading view is shown before each request and dismissed in every success and failure
        // callback.
        showLoadingView();
        mRequest.payWithCard(mCardId, mId, mPayType, AppSharedPreferencesHelper.getCurrentUserToken(),
                new PayResultListener("pay_card"));
    }

    public void payWithZhifubao(View v) {
        showLoadingView();
        mRequest.createCharge(mId, mPayType, "alipay", AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        dismissLoadingView();
                        // The parsed data object is the charge itself. Its JSON text goes to the
                        // SDK under the extra key that activity reads, and its order_no is kept
                        // for the result query.
                        JSONObject charge = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                        mOrderNo = charge.getString("order_no");
                        Intent intent = new Intent(CashierActivity.this, PaymentActivity.class);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge.toJSONString());
                        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(CashierActivity.this).promptServerError(msg);
                        return true;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled SDK activity, or one that returns no data, falls through to super, which
        // leaves the cashier open with no server query.
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            // 支付SDK只告诉客户端结果，是否已付以服务器为准
            showLoadingView();
            mRequest.getChargeResult(mOrderNo, data.getStringExtra("pay_result"),
                    AppSharedPreferencesHelper.getCurrentUserToken(), new PayResultListener("pay_zhifubao"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class PayResultListener extends HttpRequestListener {
        private final String mPayWay;

        PayResultListener(String payWay) {
            mPayWay = payWay;
        }

        @Override
        public void onSuccess(String body) {
            dismissLoadingView();
            Intent intent = new Intent(CashierActivity.this, PaymentSuccessActivity.class);
            intent.putExtra("pay_result", body);
            intent.putExtra("pay_type", mPayWay);
            intent.putExtra(KEY_TIME, mTime);
            startActivity(intent);
            // Finishing removes the cashier from the stack, so back from the success page goes to
            // whatever was below it.
            finish();
        }

        @Override
        public boolean onFailure(int code, String msg) {
            dismissLoadingView();
            ToastUtil.getInstance(CashierActivity.this).promptServerError(msg);
            return true;
        }
    }
}
