/*
 * Fetches one appointment's detail for the view, passing the id and type through unchanged
 * together with the current user's token. The view sees progress first. It then sees progress
 * hidden, followed by either the whole response body or the failure message.
 */
package com.evtario.patientbase.currentappointmentdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 向服务器取一条挂号（按类型）的详情
 */
public class GetCurrentAppointmentDetailPresenterImpl implements GetCurrentAppointmentDetailPresenter {

    private final GetCurrentAppointmentDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    /**
     * A request helper is built for each presenter from the given context.
     */
    public GetCurrentAppointmentDetailPresenterImpl(Context context, GetCurrentAppointmentDetailView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getRegisterAppointmentDetail(String appointmentId, String type) {
        mView.showProgress();
        mRequest.getCurrentAppointmentDetail(appointmentId, type, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        mView.hideProgress();
                        mView.getAppointmentDetailFinish(body);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        mView.hideProgress();
                        // Only the message reaches the view; the numeric failure code is dropped
                        // here.
                        mView.setHttpException(msg);
                        return true;
                    }
                });
    }
}
