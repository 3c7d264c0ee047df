/*
 * Declares an Activity with no members, so only inherited behaviour runs.
 */
package com.health.patient.mycurrentappointment;

import android.app.Activity;

public class CurrentAppointmentTabActivity extends Activity {
}
