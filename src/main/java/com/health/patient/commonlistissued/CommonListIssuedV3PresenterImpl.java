/*
 * Presenter that fetches a hospital's grouped common list through EvtarioHttpRequestUtil and hands
 * the CommonListIssuedV3View either the raw response body or the failure message.
 */
package com.health.patient.commonlistissued;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the grouped common list request; progress is hidden before the answer is handed on.
 */
public class CommonListIssuedV3PresenterImpl implements CommonListIssuedV3Presenter {

    private final CommonListIssuedV3View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public CommonListIssuedV3PresenterImpl(CommonListIssuedV3View view, Context ctx) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(ctx);
    }

    @Override
    public void getCommonListIssuedV3(String hospitalGuid, boolean showProgress) {
        // With showProgress false no spinner is shown, yet both callbacks below still call
        // hideProgress, so the view must accept a hide without a matching show.
        if (showProgress) {
            mView.showProgress();
        }
        // The request runs with the guid as given; an empty or null guid is passed straight
        // through.
        mRequest.getCommonListIssuedV3(hospitalGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                mView.hideProgress();
                mView.refreshCommonListIssuedSuccess(body);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                mView.hideProgress();
                mView.refreshCommonListIssuedFailure(msg);
                return true;
            }
        });
    }
}
