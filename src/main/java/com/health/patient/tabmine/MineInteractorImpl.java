/*
 * Fetches the current account's info through the shared HTTP helper. It turns the two callbacks
 * into the listener's success or failure call, passing the raw body or the server message on
 * unchanged.
 */
package com.health.patient.tabmine;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the my-info request with the stored user token and forwards the outcome to the listener.
 */
public class MineInteractorImpl implements MineInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public MineInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatient(String operation, final OnGetMyInfoFinishedListener listener) {
        // The token is read from shared preferences on each call, so a login or logout between
        // calls takes effect on the next request.
        mRequest.getPatient(operation, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                listener.onGetMyInfoSuccess(body);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                listener.onGetMyInfoFailure(msg);
                return true;
            }
        });
    }
}
