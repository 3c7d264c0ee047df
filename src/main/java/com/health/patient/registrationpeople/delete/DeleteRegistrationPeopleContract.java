/*
 * Presenter and view interfaces for the delete page; the view extends PersonModelView, so it also
 * offers the showProgress the presenter calls.
 */
package com.health.patient.registrationpeople.delete;

import com.evtario.patientbase.bean.PersonModel;
import com.health.patient.registrationpeople.PersonModelView;

/**
 * 删除选中的就诊卡（逗号分隔的卡id），应答为删除后的就诊人列表
 */
public class DeleteRegistrationPeopleContract {
    public interface DeleteRegistrationPeoplePresenter {
        void deleteRegistrationPeople(String cardIds);
    }

    public interface DeleteRegistrationPeopleView extends PersonModelView {
        void onDeleteCardsSuccess(PersonModel data);
    }
}
