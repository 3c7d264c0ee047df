/*
 * Runs a hospitalization bill query for a HospitalizationBillView. It shows progress if asked,
 * then passes every query field plus the current user token to the request helper. When the
 * request returns it hides progress and reports. Success hands over the whole body. Failures are
 * split by code, and both kinds carry only the message.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HospitalizationBillPresenterImpl implements HospitalizationBillPresenter {

    private final HospitalizationBillView mHospitalizationBillView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public HospitalizationBillPresenterImpl(Context context, HospitalizationBillView hospitalizationBillView) {
        mHospitalizationBillView = hospitalizationBillView;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalizatinBill(boolean onlyShowCards, String queryType, String cardId, String personId,
                                      String inPatientNo, String depositFlowNo, String mobile, String identityCard,
                                      String startTime, int pageIndex, int pageSize, boolean isShowProgress) {
        // When isShowProgress is false no spinner is shown, yet both callbacks still call
        // hideProgress. The view must therefore accept hiding a spinner that was never shown.
        if (isShowProgress) {
            mHospitalizationBillView.showProgress();
        }
        mEvtarioHttpRequestUtil.getHospitalizationBill(onlyShowCards, queryType, cardId, personId, inPatientNo,
                depositFlowNo, mobile, identityCard, startTime, pageIndex, pageSize,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {

                    @Override
                    public void onSuccess(String result) {
                        mHospitalizationBillView.hideProgress();
                        mHospitalizationBillView.refreshHospitalizationBillSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        mHospitalizationBillView.hideProgress();
                        // -1 is a request that never got an answer; other codes are the server's refusal.
                        if (code == -1) {
                            mHospitalizationBillView.setHttpException(msg);
                        } else {
                            mHospitalizationBillView.refreshHospitalizationBillFailure(msg);
                        }
                        return true;
                    }
                });
    }
}
