/*
 * Fetches the bookable dates and the description for one inpatient appointment type and reports to
 * a listener. The type string and the current user token go to the request helper. The raw body
 * comes back on success, and only the message comes back on failure.
 */
package com.health.patient.inpatientappoinment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 取某类住院预约（检查、床位、救护车）可预约的日期和说明
 */
public class GetInpatientAppointmentBasicInfoInteractorImpl implements InpatientAppoinmentContact.GetInpatientAppoinmentBasicInfoInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public GetInpatientAppointmentBasicInfoInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getInpatientAppointmentBasicInfo(String type, final InpatientAppoinmentContact.OnGetInpatientAppoinmentBasicInfoFinishedListener listener) {
        mRequest.getInpatientAppointmentBasicInfo(type, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        listener.onGetInpatientAppoinmentBasicInfoSuccess(body);
                    }

                    // The failure code is dropped, so callers cannot tell one kind of failure from
                    // another.
                    @Override
                    public boolean onFailure(int code, String msg) {
                        listener.onGetInpatientAppoinmentBasicInfoFailure(msg);
                        return true;
                    }
                });
    }
}
