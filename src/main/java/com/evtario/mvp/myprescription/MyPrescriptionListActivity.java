/*
 * Declares an activity that has no members of its own beyond those of Activity.
 */
package com.evtario.mvp.myprescription;

import android.app.Activity;

public class MyPrescriptionListActivity extends Activity {
}
