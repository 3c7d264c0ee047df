/*
 * Fetches one page of the current user's hospital appointment records and hands the outcome to a
 * listener supplied by the caller. The page numbers and the current user token go to a request
 * helper built from the given Context. On success the listener gets the raw body. On failure it
 * gets only the message, and the failure code is dropped.
 */
package com.health.patient.hospitalappointment.mvp;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 分页取当前用户的住院预约记录
 */
public class HospitalAppointmentListInteractorImpl implements HospitalAppointmentListContact.HospitalAppointmentListInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public HospitalAppointmentListInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalAppointmentList(int page, int pageSize,
                                           final HospitalAppointmentListContact.OnGetHospitalAppointmentListFinishedListener listener) {
        // The token is read on each call, not in the constructor, so a login that happens after
        // this object is built is used by the next request.
        mRequest.getHospitalAppointmentList(page, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        listener.onGetHospitalAppointmentListSuccess(body);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        listener.onGetHospitalAppointmentListFailure(msg);
                        return true;
                    }
                });
    }
}
