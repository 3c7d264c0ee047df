/*
 * Fetches one appointment's detail using the current user's token and reports back to the view.
 * Progress is shown before the request and hidden on either outcome. After that the view gets
 * either the raw response body or the error message.
 */
package com.evtario.patientbase.appointmentdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 向服务器取一条预约的详情
 */
public class GetAppointmentDetailPresenterImpl implements GetAppointmentDetailPresenter {

    private final GetAppointmentDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public GetAppointmentDetailPresenterImpl(Context context, GetAppointmentDetailView view) {
        mView = view;
        // One request helper per presenter, built once from the given context and reused for every
        // call.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getRegisterAppointmentDetail(String appointmentId) {
        mView.showProgress();
        // The token is read at call time, so a login change between calls applies to the next
        // request.
        mRequest.getAppointmentDetail(appointmentId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        mView.hideProgress();
                        // Hands over the whole body unparsed; picking out the detail is left to
                        // the view.
                        mView.getAppointmentDetailFinish(body);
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
