package com.health.patient.tijianinfo;

import android.view.View;

/**
 * Loads the exam info items, parses the server's answer and routes a tapped grid cell to its page.
 */
public interface TijianInfoPresenter {

    void getTijianInfo();

    /**
     * result is the raw answer body; the items sit under data.list.
     */
    void parseServerResult(String result);

    /**
     * view must be a TijianInfoItemView.
     */
    void responseItemClick(View view);
}
