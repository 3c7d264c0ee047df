/*
 * Presenter and view interfaces for refreshing one person by id; the view gets the whole new list
 * through refreshUI, not just that person.
 */
package com.health.patient.registrationpeople.refresh;

import com.evtario.patientbase.bean.PersonModel;
import com.health.patient.registrationpeople.PersonModelView;

/**
 * 重新绑定（刷新）一个需要刷新的就诊人，应答为新的就诊人列表
 */
public class RefreshRegistrationPeopleContract {
    public interface RefreshRegistrationPeoplePresenter {
        void refreshRegistrationPeople(String personId);
    }

    public interface RefreshRegistrationPeopleView extends PersonModelView {
        void refreshUI(PersonModel personModel);
    }
}
