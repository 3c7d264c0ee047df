package com.health.patient.tijianinfo;

import com.evtario.appbase.bean.CommonList;

import java.util.List;

/**
 * Screen contract for the exam info grid: progress, the raw answer, errors, the parsed items and
 * opening an item's page.
 */
public interface TijianInfoView {

    void showProgress();

    void hideProgress();

    /**
     * Receives the raw answer body before any parsing.
     */
    void onTijianInfoSuccess(String result);

    void setHttpException(String error);

    void refreshData(List<CommonList> list);

    /**
     * url is the tapped item's getUrl value.
     */
    void gotoWebViewActivity(String url);
}
