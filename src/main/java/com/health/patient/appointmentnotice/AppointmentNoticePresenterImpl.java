/*
 * Asks the server for the notice of an appointment type and hands the view either the raw response
 * body, to show in its dialog, or the failure message. The request helper is created once per
 * presenter from the given context.
 */
package com.health.patient.appointmentnotice;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class AppointmentNoticePresenterImpl implements AppointmentNoticePresenter {

    private final AppointmentNoticeView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public AppointmentNoticePresenterImpl(AppointmentNoticeView view, Context ctx) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(ctx);
    }

    @Override
    public void getAppointmentNotice(String type) {
        mRequest.getAppointmentNotice(type, new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                mView.showAppointmentNoticeDialog(body);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                mView.setHttpException(msg);
                return true;
            }
        });
    }
}
