/*
 * Connects the payment screen to the HTTP layer: it requests one page of bills with the stored
 * user token and hands the raw reply back to the view. Both the success and the failure paths hide
 * the progress view before calling the matching view method, so a first-load loading view is
 * dismissed either way.
 */
package com.health.patient.payment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentPresenterImpl implements PaymentPresenter ,
        OnPaymentListener {

    private final PaymentView mPaymentView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public PaymentPresenterImpl(Context context,PaymentView paymentView) {
        this.mPaymentView = paymentView;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentList( int type, int pageIndex, int pageSize ,
                                boolean isCreat) {

        // Only a creation load shows progress; pull-to-refresh and load-more rely on the list's
        // own spinner.
        if(isCreat){
            mPaymentView.showProgress();
        }

        // The token is read for every request, so the current stored user's token is the one sent.
        mEvtarioHttpRequestUtil.getPaymentList(type, pageIndex, pageSize, AppSharedPreferencesHelper
                .getCurrentUserToken(), new HttpRequestListener(){

            @Override
            public void onSuccess(String result) {
                onPaymentSuccess(result);
            }

            @Override
            public boolean onFailure(int code, String error) {
                onPaymentFailure(code, error);
                return true;

            }
        });

    }

    @Override
    public void onPaymentSuccess(String result) {
        mPaymentView.hideProgress();
        mPaymentView.updatePaymentSuccess(result);
    }

    @Override
    public void onPaymentFailure(int code, String error) {
        mPaymentView.hideProgress();
        mPaymentView.updatePaymentFail(code, error);
    }
}
