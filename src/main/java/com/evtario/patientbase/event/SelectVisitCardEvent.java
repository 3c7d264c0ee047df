/*
 * Event with public final fields for the chosen card; the one-argument form leaves mCallback null.
 * Receivers can match the card by card_id through equals.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

/**
 * 选择就诊卡页选中了一张卡；mCallback为打开选择页时传入的"callback"
 */
public class SelectVisitCardEvent {
    public final RegistrationCard mCard;
    public final String mCallback;

    public SelectVisitCardEvent(RegistrationCard card) {
        this(card, null);
    }

    public SelectVisitCardEvent(RegistrationCard card, String callback) {
        mCard = card;
        mCallback = callback;
    }
}
