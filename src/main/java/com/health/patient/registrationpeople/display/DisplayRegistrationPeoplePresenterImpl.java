/*
 * Fetches the current user's person list with their token and passes the returned PersonModel to
 * the view's refreshUI. Progress is started before the request. PersonModelListener, built around
 * the view, delivers the model to onPersonModel.
 */
package com.health.patient.registrationpeople.display;

import android.content.Context;

import com.evtario.patientbase.bean.PersonModel;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.registrationpeople.PersonModelListener;
import com.peachvalley.http.EvtarioHttpRequestUtil;

/**
 * 向服务器取就诊人列表，交给页面显示
 */
public class DisplayRegistrationPeoplePresenterImpl implements DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter {
    private final DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DisplayRegistrationPeoplePresenterImpl(DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getRegistrationPeople() {
        mView.showProgress();
        // The token is read at call time, so the request uses whoever is logged in at that moment.
        mRequest.getRegistrationPeople(AppSharedPreferencesHelper.getCurrentUserToken(), new PersonModelListener(mView) {
            @Override
            protected void onPersonModel(PersonModel model) {
                mView.refreshUI(model);
            }
        });
    }
}
