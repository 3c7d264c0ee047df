/*
 * An empty activity with no layout or behaviour of its own.
 */
package com.health.patient.searchDoctor;

import android.app.Activity;

public class DoctorSearchActivity extends Activity {
}
