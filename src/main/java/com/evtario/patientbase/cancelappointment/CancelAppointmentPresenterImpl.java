/*
 * Sends the cancel request for one appointment and reports back to the view. Progress is shown
 * before the call and hidden in either callback, before the raw response body or the error message
 * is handed over.
 */
package com.evtario.patientbase.cancelappointment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 在服务器上取消一条预约
 */
public class CancelAppointmentPresenterImpl implements CancelAppointmentPresenter {

    private final CancelAppointmentView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public CancelAppointmentPresenterImpl(Context context, CancelAppointmentView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void registerAppointmentCancel(String appointmentGuid) {
        mView.showProgress();
        // The token is read at call time, so each request goes out with whichever user is signed
        // in at that moment.
        mRequest.cancelAppointment(appointmentGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        mView.hideProgress();
                        mView.cancelAppointmentFinish(body);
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
