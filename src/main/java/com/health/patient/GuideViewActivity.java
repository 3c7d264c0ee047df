/*
 * An activity with no members of its own; it behaves as a plain platform Activity.
 */
package com.health.patient;

import android.app.Activity;

public class GuideViewActivity extends Activity {
}
