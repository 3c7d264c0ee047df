/*
 * Fetches the top-five doctor list over HTTP with the current user's token and passes the outcome
 * to an OnGetDoctorTop5FinishedListener. getDoctorTop5 hands the request helper an adapter that
 * turns its success and failure callbacks into the listener's two methods. The helper is built
 * once per interactor from the given Context.
 */
package com.health.patient.doctortop;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DoctorTop5InteractorImpl implements DoctorTop5Interactor {

    private final EvtarioHttpRequestUtil mRequest;

    public DoctorTop5InteractorImpl(Context ctx) {
        this.mRequest = new EvtarioHttpRequestUtil(ctx);
    }

    public void getDoctorTop5(OnGetDoctorTop5FinishedListener listener) {
        // The token is read when each request is made, so a user change between calls is picked
        // up.
        mRequest.getDoctorTop5(AppSharedPreferencesHelper.getCurrentUserToken(), new GetDoctorTop5HttpRequestListener(listener));
    }

    /**
     * A static nested class, so it holds only the listener and no reference to the interactor.
     */
    private static final class GetDoctorTop5HttpRequestListener extends HttpRequestListener {

        private final OnGetDoctorTop5FinishedListener listener;

        GetDoctorTop5HttpRequestListener(OnGetDoctorTop5FinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String body) {
            listener.onGetDoctorTop5Success(body);
        }

        @Override
        public boolean onFailure(int code, String msg) {
            listener.onGetDoctorTop5Failure(msg);
            return true;
        }
    }
}
