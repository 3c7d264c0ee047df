package com.health.patient.registrationpeople.display;

import com.evtario.patientbase.bean.PersonModel;

/**
 * 取当前账号的就诊人列表
 */
public class DisplayRegistrationPeopleContract {
    public interface DisplayRegistrationPeoplePresenter {
        void getRegistrationPeople();
    }

    public interface DisplayRegistrationPeopleView {
        void showProgress();

        void hideProgress();

        void refreshUI(PersonModel personModel);

        void showErrorResponsePrompt(String msg);
    }
}
