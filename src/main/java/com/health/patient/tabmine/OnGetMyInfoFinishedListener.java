package com.health.patient.tabmine;

/**
 * Receives either the raw answer with the account's info or the failure message.
 */
public interface OnGetMyInfoFinishedListener {

    /**
     * result is the unparsed answer body; error is only the server's message.
     */
    void onGetMyInfoSuccess(String result);

    void onGetMyInfoFailure(String error);
}
