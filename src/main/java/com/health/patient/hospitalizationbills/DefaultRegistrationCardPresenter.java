package com.health.patient.hospitalizationbills;

/**
 * Implemented by DefaultRegistrationCardImpl, which reports to a DefaultRegistrationCardView.
 */
public interface DefaultRegistrationCardPresenter {
    /**
     * Loads the default registration card of the logged-in account.
     */
    void getDefaultRegistrationCard();
}
