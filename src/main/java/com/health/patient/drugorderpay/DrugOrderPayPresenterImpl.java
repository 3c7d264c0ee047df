/*
 * Submits a drug order for a prescription and a delivery record, along with the stored user token.
 * On success it reads the response's data object and hands the view a Bundle with its order id and
 * total cost, which the view uses to open the payment-channel screen. Each call shows progress,
 * and both callbacks hide it first. A failure passes only the message text to setHttpException;
 * the status code is not used.
 */
package com.health.patient.drugorderpay;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DrugOrderPayPresenterImpl implements DrugOrderPayContact.DrugOrderPayPresenter {

    private final DrugOrderPayContact.DrugOrderPayView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DrugOrderPayPresenterImpl(Context context, DrugOrderPayContact.DrugOrderPayView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void orderPay(String prescriptionId, String deliveryId, String totalCost) {
        mView.showProgress();
        mRequest.orderPay(prescriptionId, deliveryId, totalCost, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        mView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                        Bundle bd = new Bundle();
                        bd.putString("order_id", data.getString("order_id"));
                        // total_cost is taken from the server's answer, not from the totalCost
                        // argument, so the payment step gets the value the server returned.
                        bd.putString("total_cost", data.getString("total_cost"));
                        mView.navigateToPaymentChannelUI(bd);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        mView.hideProgress();
                        mView.setHttpException(msg);
                        return true;
                    }
                });
    }
}
