/*
 * An activity with no members of its own; it behaves as a plain platform Activity.
 */
package com.health.patient.bill;

import android.app.Activity;

public class MyBillActivity extends Activity {
}
