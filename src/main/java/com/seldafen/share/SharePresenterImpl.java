/*
 * Presenter for sharing the app. It shows progress, then sends the current user's token through
 * the request helper. On either outcome it hides the progress first, then passes the raw body or
 * the failure message to the view.
 */
package com.seldafen.share;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Asks the server for the share data and hands the whole answer to the view.
 */
public class SharePresenterImpl implements SharePresenter {

    private final ShareView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public SharePresenterImpl(ShareView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void shareApp() {
        // Progress goes up before the request so that both callbacks can take it down.
        mView.showProgress();
        mRequest.getShareData(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                mView.hideProgress();
                mView.setResult(body);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                mView.hideProgress();
                mView.setHttpException(msg);
                // Returning true marks the failure as handled, so HttpRequestListener does not log
                // it.
                return true;
            }
        });
    }
}
