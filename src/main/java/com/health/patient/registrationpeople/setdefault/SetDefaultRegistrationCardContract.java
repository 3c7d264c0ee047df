/*
 * Presenter and view interfaces for the set-default page; the request takes a single card id, and
 * the view receives the updated list.
 */
package com.health.patient.registrationpeople.setdefault;

import com.evtario.patientbase.bean.PersonModel;
import com.health.patient.registrationpeople.PersonModelView;

/**
 * 把选中的卡设为默认卡，应答为新的就诊人列表
 */
public class SetDefaultRegistrationCardContract {
    public interface SetDefaultRegistrationCardPresenter {
        void setDefaultRegistrationCard(String cardId);
    }

    public interface SetDefaultRegistrationCardView extends PersonModelView {
        void onSetDefaultCardSuccess(PersonModel data);
    }
}
