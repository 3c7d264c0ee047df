package com.seldafen.share;

/**
 * Fetches the data for sharing the app.
 */
public interface SharePresenter {
    /**
     * Results come back through the ShareView given to the implementation.
     */
    void shareApp();
}
