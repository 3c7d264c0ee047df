/*
 * Asks the server for the current user's delivery record using the stored user token, and passes
 * it to the view as a DeliveryInfo. The spinner is shown on every call and hidden before either
 * the record or the error message is delivered.
 */
package com.health.patient.drugorderpay;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.DeliveryInfo;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetDeliveryInfoPresenterImpl implements GetDeliveryInfoContact.GetDeliveryInfoPresenter {

    private final GetDeliveryInfoContact.GetDeliveryInfoView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public GetDeliveryInfoPresenterImpl(Context context, GetDeliveryInfoContact.GetDeliveryInfoView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDeliveryInfo() {
        mView.showProgress();
        mRequest.getDeliveryInfo(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                // A response without a data object is passed on as null, matching the contract's
                // null for an account with no delivery information yet.
                mView.refreshAddress(data == null ? null : data.toJavaObject(DeliveryInfo.class));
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
