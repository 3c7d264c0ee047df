/*
 * Empty Activity subclass that adds nothing to the platform Activity.
 */
package com.health.patient.favorite;

import android.app.Activity;

public class FavoriteActivity extends Activity {
}
