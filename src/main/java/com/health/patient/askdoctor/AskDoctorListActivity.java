/*
 * An activity with no members of its own; it behaves as a plain platform Activity.
 */
package com.health.patient.askdoctor;

import android.app.Activity;

public class AskDoctorListActivity extends Activity {
}
