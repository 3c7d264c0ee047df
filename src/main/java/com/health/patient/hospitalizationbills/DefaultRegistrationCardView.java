package com.health.patient.hospitalizationbills;

public interface DefaultRegistrationCardView {
    void showProgress();

    void hideProgress();

    /**
     * Receives the whole response body; its "data" is the account's default card, or null when
     * the account has none.
     */
    void refreshDefaultRegistrationCardSuccess(String response);

    /**
     * msg is the failure message only; the failure code is not passed on.
     */
    void refreshDefaultRegistrationCardFailure(String msg);
}
