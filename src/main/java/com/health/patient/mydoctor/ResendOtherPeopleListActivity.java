/*
 * An empty Activity subclass that adds no members or behaviour of its own.
 */
package com.health.patient.mydoctor;

import android.app.Activity;

public class ResendOtherPeopleListActivity extends Activity {
}
