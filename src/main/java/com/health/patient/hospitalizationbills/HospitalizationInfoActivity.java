/*
 * Declares an Activity with no members, so only inherited behaviour runs.
 */
package com.health.patient.hospitalizationbills;

import android.app.Activity;

public class HospitalizationInfoActivity extends Activity {
}
