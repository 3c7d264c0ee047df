package com.health.patient.commonlistissued;

/**
 * Loads the hospital's common list, grouped by category.
 */
public interface CommonListIssuedV3Presenter {

    /**
     * showProgress false leaves progress untouched; the answer still hides it.
     */
    void getCommonListIssuedV3(String hospitalGuid, boolean showProgress);
}
