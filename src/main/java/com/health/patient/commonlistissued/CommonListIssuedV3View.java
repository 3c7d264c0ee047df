package com.health.patient.commonlistissued;

/**
 * Screen contract for the hospital's grouped common list.
 */
public interface CommonListIssuedV3View {

    void showProgress();

    void hideProgress();

    /**
     * Gets the whole answer body, unparsed.
     */
    void refreshCommonListIssuedSuccess(String result);

    void refreshCommonListIssuedFailure(String error);
}
