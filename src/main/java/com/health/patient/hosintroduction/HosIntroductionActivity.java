package com.health.patient.hosintroduction;

import com.health.patient.hosdetail.news.HospitalInfoActivity;

/**
 * The hospital's introduction: the same screen as HospitalInfoActivity, for the "hospital_info" extra.
 */
public class HosIntroductionActivity extends HospitalInfoActivity {
}
