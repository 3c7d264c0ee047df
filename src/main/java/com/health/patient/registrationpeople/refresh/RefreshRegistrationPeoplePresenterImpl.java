/*
 * Asks the server to refresh the person with the given id using the current user token, then
 * redraws the page from the full PersonModel it returns. Progress is started first, and
 * PersonModelListener, built around the view, delivers the model to onPersonModel.
 */
package com.health.patient.registrationpeople.refresh;

import android.content.Context;

import com.evtario.patientbase.bean.PersonModel;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.registrationpeople.PersonModelListener;
import com.peachvalley.http.EvtarioHttpRequestUtil;

/**
 * 刷新一个就诊人，再以服务器给的新列表刷新页面
 */
public class RefreshRegistrationPeoplePresenterImpl implements RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter {
    private final RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public RefreshRegistrationPeoplePresenterImpl(RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void refreshRegistrationPeople(String personId) {
        mView.showProgress();
        // The reply replaces the whole list, so selection flags on the old model objects do not
        // carry over.
        mRequest.refreshRegistrationPeople(personId, AppSharedPreferencesHelper.getCurrentUserToken(), new PersonModelListener(mView) {
            @Override
            protected void onPersonModel(PersonModel model) {
                mView.refreshUI(model);
            }
        });
    }
}
