/*
 * Declares an Activity with no members, so only inherited behaviour runs.
 */
package com.health.patient.myappointmenttab;

import android.app.Activity;

public class AppointmentTabActivity extends Activity {
}
