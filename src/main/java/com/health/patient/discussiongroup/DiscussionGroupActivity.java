/*
 * Empty Activity subclass with no behaviour beyond the platform defaults.
 */
package com.health.patient.discussiongroup;

import android.app.Activity;

public class DiscussionGroupActivity extends Activity {
}
