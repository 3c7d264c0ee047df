package com.health.patient.hosintroduction;

import android.app.Activity;

public class HosIntroductionActivity extends Activity {
}
