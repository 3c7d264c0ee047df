/*
 * Presenter for the hospital screens. getHospital fetches one hospital's info by guid, and
 * getHospitalDepartment fetches its departments for a request type. Each passes the raw body to
 * the matching view refresh and the failure message to setHttpException. Both callbacks hide
 * progress before reporting, and only the department call can skip showing it.
 */
package com.health.patient.hosdetail;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the hospital requests; progress is hidden before the answer is handed to the view.
 */
public class HospitalDetailPresenterImpl implements HospitalDetailPresenter {

    private final HospitalDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public HospitalDetailPresenterImpl(HospitalDetailView view, Context ctx) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(ctx);
    }

    @Override
    public void getHospital(String hospitalGuid) {
        // Hospital info always shows the spinner; callers have no option to suppress it.
        mView.showProgress();
        mRequest.getHospitalInfo(hospitalGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                mView.hideProgress();
                mView.refreshHosDetailInfo(body);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                mView.hideProgress();
                mView.setHttpException(msg);
                return true;
            }
        });
    }

    @Override
    public void getHospitalDepartment(String type, String hospitalId, boolean showProgress) {
        // With showProgress false the spinner is never shown, but hideProgress still runs in both
        // callbacks below, so views must accept an unmatched hide.
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getHospitalDepartment(type, hospitalId, new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                mView.hideProgress();
                mView.refreshHosDepartment(body);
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
