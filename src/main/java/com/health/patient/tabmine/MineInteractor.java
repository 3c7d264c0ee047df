package com.health.patient.tabmine;

/**
 * Asks the server for the current account's info and reports to the listener.
 */
public interface MineInteractor {
    /**
     * operation is sent unchanged as the my-info request's operation field; the outcome goes to
     * listener.
     */
    void getPatient(String operation, OnGetMyInfoFinishedListener listener);
}
