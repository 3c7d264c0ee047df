/*
 * Empty Activity subclass that adds nothing to the platform Activity.
 */
package com.health.patient.feedback;

import android.app.Activity;

public class FeedbackActivity extends Activity {
}
