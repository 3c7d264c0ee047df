/*
 * Shows the amount passed in, offers two channel buttons, and for the tapped channel requests a
 * charge for the stored order id. On success the charge string is wrapped in a PaymentVoucherModel
 * and returned with RESULT_OK, and the activity finishes. On failure the page stays open with a
 * toast, so the user can tap a channel again.
 */
package com.health.patient.paymentchannels.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 选择支付方式：为订单（"order_id"）向服务器取所选渠道的支付凭据，以"charge"交回发起的页面
 */
public class PaymentChannelsActivity extends PatientBaseActivity {

    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_channels);
        decodeSystemTitle(R.string.title_payment_channels, backClickListener);
        Bundle bd = getIntent().getExtras();
        // The caller must pass extras holding order_id and total_cost; the order id is read once
        // here and used for every charge request.
        mOrderId = bd.getString("order_id");
        ((TextView) findViewById(R.id.tv_amount)).setText(bd.getString("total_cost"));
        findViewById(R.id.channel_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel strings sent to the server are "alipay" here and "wx" below.
                getCharge("alipay");
            }
        });
        findViewById(R.id.channel_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCharge("wx");
            }
        });
    }

    private void getCharge(String channel) {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getCharge(mOrderId, channel, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        dismissLoadingView();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                        PaymentVoucherModel model = new PaymentVoucherModel();
                        // Only the "charge" field of the response data is kept.
                        model.setCharge(data.getString("charge"));
                        // The model travels as a Serializable extra under "charge"; the starting
                        // page sees it only if it used startActivityForResult.
                        setResult(RESULT_OK, new Intent().putExtra("charge", model));
                        finish();
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        dismissLoadingView();
                        // No result is set on failure, so leaving the page afterwards returns
                        // Android's default canceled result.
                        ToastUtil.getInstance(PaymentChannelsActivity.this).promptServerError(msg);
                        return true;
                    }
                });
    }
}
