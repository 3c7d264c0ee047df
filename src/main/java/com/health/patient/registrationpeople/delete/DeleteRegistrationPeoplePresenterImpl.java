/*
 * Sends the comma-joined card ids with the current user token to the server and hands the returned
 * PersonModel to the view. The progress indicator is started here. PersonModelListener gets the
 * view and delivers a PersonModel to onPersonModel, which forwards it to onDeleteCardsSuccess.
 */
package com.health.patient.registrationpeople.delete;

import android.content.Context;

import com.evtario.patientbase.bean.PersonModel;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.registrationpeople.PersonModelListener;
import com.peachvalley.http.EvtarioHttpRequestUtil;

/**
 * 把选中的卡id发给服务器删除，成功后把新列表交给页面
 */
public class DeleteRegistrationPeoplePresenterImpl implements DeleteRegistrationPeopleContract.DeleteRegistrationPeoplePresenter {
    private final DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DeleteRegistrationPeoplePresenterImpl(DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView view, Context context) {
        mView = view;
        // Each presenter builds its own request helper from the given context.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void deleteRegistrationPeople(String cardIds) {
        mView.showProgress();
        mRequest.deleteRegistrationCards(cardIds, AppSharedPreferencesHelper.getCurrentUserToken(), new PersonModelListener(mView) {
            @Override
            protected void onPersonModel(PersonModel model) {
                mView.onDeleteCardsSuccess(model);
            }
        });
    }
}
