/*
 * Forwards a web-page request from any activity to the application's gotoWebViewActivity. The
 * activity's application must be a PatientBaseApplication, or the cast throws.
 */
package com.evtario.patientbase;

import android.app.Activity;

public final class PatientUiUtils {
    private PatientUiUtils() {
    }

    public static void gotoWebViewActivity(Activity activity, String title, String url) {
        ((PatientBaseApplication) activity.getApplication()).gotoWebViewActivity(title, url);
    }
}
