package com.health.patient.tabmine;

/**
 * The mine screen: progress, the account's own info (the raw answer) or the server's message.
 */
public interface MineView {

    void showProgress();

    void hideProgress();

    /**
     * result is the whole raw answer body; the screen itself takes out the "data" object.
     */
    void refreshMyInfo(String result);

    void setHttpException(String error);
}
