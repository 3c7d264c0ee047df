package com.seldafen.share;

/**
 * A screen that shares the app: progress, the raw share data answer or the failure message.
 */
public interface ShareView {

    void showProgress();

    void hideProgress();

    /**
     * Gets the raw response body, which still has to be parsed.
     */
    void setResult(String result);

    void setHttpException(String error);
}
