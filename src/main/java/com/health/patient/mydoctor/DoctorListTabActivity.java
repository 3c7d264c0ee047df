/*
 * Declares an Activity with no members, so only inherited behaviour runs.
 */
package com.health.patient.mydoctor;

import android.app.Activity;

public class DoctorListTabActivity extends Activity {
}
