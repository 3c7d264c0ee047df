/*
 * Presenter and view interfaces for the display page; refreshUI has the same signature as the base
 * fragment's refreshUI(PersonModel).
 */
package com.health.patient.registrationpeople.display;

import com.evtario.patientbase.bean.PersonModel;
import com.health.patient.registrationpeople.PersonModelView;

/**
 * 取当前账号的就诊人列表
 */
public class DisplayRegistrationPeopleContract {
    public interface DisplayRegistrationPeoplePresenter {
        void getRegistrationPeople();
    }

    public interface DisplayRegistrationPeopleView extends PersonModelView {
        void refreshUI(PersonModel personModel);
    }
}
