/*
 * Loads the logged-in account's default registration card and drives a DefaultRegistrationCardView
 * through the request. getDefaultRegistrationCard shows progress and sends the request with the
 * current user token. On either outcome it hides progress before reporting. Success passes on the
 * whole response body. Failure passes on only the server message, so the view cannot tell one
 * failure code from another.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DefaultRegistrationCardImpl implements DefaultRegistrationCardPresenter {

    private final DefaultRegistrationCardView mDefaultRegistrationCardView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public DefaultRegistrationCardImpl(Context context, DefaultRegistrationCardView defaultRegistrationCardView) {
        mDefaultRegistrationCardView = defaultRegistrationCardView;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDefaultRegistrationCard() {
        // Both callbacks below call hideProgress before they report, so the spinner shown here
        // ends with the request whichever way it returns.
        mDefaultRegistrationCardView.showProgress();
        mEvtarioHttpRequestUtil.getDefaultRegistrationCard(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {

                    @Override
                    public void onSuccess(String response) {
                        mDefaultRegistrationCardView.hideProgress();
                        mDefaultRegistrationCardView.refreshDefaultRegistrationCardSuccess(response);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        mDefaultRegistrationCardView.hideProgress();
                        mDefaultRegistrationCardView.refreshDefaultRegistrationCardFailure(msg);
                        return true;
                    }
                });
    }
}
