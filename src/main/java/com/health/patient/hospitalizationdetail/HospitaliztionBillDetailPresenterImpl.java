/*
 * Loads one hospitalization bill's detail for a HospitaliztionBillDetailView. getBillDetail shows
 * progress and requests the detail by bill id with the current user token. It then hides progress
 * and passes on either the whole response body or the failure message. The failure code is
 * dropped, so every failure reaches updateBillDetailFail in the same form.
 */
package com.health.patient.hospitalizationdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HospitaliztionBillDetailPresenterImpl implements HospitalizationBillDetailPresenter {

    private final HospitaliztionBillDetailView mBillDetailView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public HospitaliztionBillDetailPresenterImpl(Context context, HospitaliztionBillDetailView billDetailView) {
        mBillDetailView = billDetailView;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getBillDetail(String billId) {
        // Both callbacks hide progress before reporting, so each call pairs one show with one
        // hide.
        mBillDetailView.showProgress();
        mEvtarioHttpRequestUtil.getHospitalizationBillDetail(billId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {

                    @Override
                    public void onSuccess(String result) {
                        mBillDetailView.hideProgress();
                        mBillDetailView.updateBillDetailSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        mBillDetailView.hideProgress();
                        mBillDetailView.updateBillDetailFail(msg);
                        return true;
                    }
                });
    }
}
