/*
 * Submits one inpatient appointment. Every field from the caller, plus the current user token,
 * goes to the request helper unchanged. The listener gets the raw body on success and only the
 * message on failure. The token is read when the call is made, so each submission uses the token
 * saved at that moment. The failure code is not passed on.
 */
package com.health.patient.inpatientappoinment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 提交一条住院预约
 */
public class CreateInpatientAppoinmentInteractorImpl implements InpatientAppoinmentContact.CreateInpatientAppoinmentInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public CreateInpatientAppoinmentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void createInpatientAppoinment(String type, String inPatientNo, String name, String phoneNumber, String cardNo,
                                          String timeSlot, String couponIds, String unionid,
                                          final InpatientAppoinmentContact.OnCreateInpatientAppoinmentFinishedListener listener) {
        mRequest.createInpatientAppoinment(type, inPatientNo, name, phoneNumber, cardNo, timeSlot, couponIds, unionid,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        listener.onCreateInpatientAppoinmentSuccess(body);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        listener.onCreateInpatientAppoinmentFailure(msg);
                        return true;
                    }
                });
    }
}
