/*
 * Sends one card id with the current user token to make it the default, then passes the returned
 * PersonModel to onSetDefaultCardSuccess. Progress is started before the request.
 * PersonModelListener, built around the view, delivers the parsed model to onPersonModel.
 */
package com.health.patient.registrationpeople.setdefault;

import android.content.Context;

import com.evtario.patientbase.bean.PersonModel;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.registrationpeople.PersonModelListener;
import com.peachvalley.http.EvtarioHttpRequestUtil;

/**
 * 把选中的卡发给服务器设为默认，成功后把新列表交给页面
 */
public class SetDefaultRegistrationCardPresenterImpl implements SetDefaultRegistrationCardContract.SetDefaultRegistrationCardPresenter {
    private final SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public SetDefaultRegistrationCardPresenterImpl(SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void setDefaultRegistrationCard(String cardId) {
        mView.showProgress();
        // The presenter does not check cardId; an empty id is sent as given.
        mRequest.setDefaultRegistrationCard(cardId, AppSharedPreferencesHelper.getCurrentUserToken(), new PersonModelListener(mView) {
            @Override
            protected void onPersonModel(PersonModel model) {
                mView.onSetDefaultCardSuccess(model);
            }
        });
    }
}
