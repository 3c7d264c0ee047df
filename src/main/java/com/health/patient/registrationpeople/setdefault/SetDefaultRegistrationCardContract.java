package com.health.patient.registrationpeople.setdefault;

import com.evtario.patientbase.bean.PersonModel;

/**
 * 把选中的卡设为默认卡，应答为新的就诊人列表
 */
public class SetDefaultRegistrationCardContract {
    public interface SetDefaultRegistrationCardPresenter {
        void setDefaultRegistrationCard(String cardId);
    }

    public interface SetDefaultRegistrationCardView {
        void showProgress();

        void hideProgress();

        void onSetDefaultCardSuccess(PersonModel data);

        void showErrorResponsePrompt(String msg);
    }
}
