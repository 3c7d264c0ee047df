package com.health.patient.tabmine;

/**
 * Loads the account's own info for the mine screen.
 */
public interface MinePresenter {
    /**
     * operation goes unchanged into the my-info request; TabMineActivity passes "get".
     */
    void getPatient(String operation);
}
