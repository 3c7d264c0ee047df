/*
 * Empty Activity subclass that adds nothing to the platform Activity.
 */
package com.health.patient.hosdetail;

import android.app.Activity;

public class HospitalHelperActivity extends Activity {
}
