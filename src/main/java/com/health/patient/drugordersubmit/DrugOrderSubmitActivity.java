/*
 * Empty Activity subclass that adds nothing to the platform Activity.
 */
package com.health.patient.drugordersubmit;

import android.app.Activity;

public class DrugOrderSubmitActivity extends Activity {
}
