/*
 * Card-list variant of the registration people screen. The presence of a "from_type" extra,
 * whatever its value, selects card picking.
 */
package com.health.patient.mycardlist.newversion;

import com.health.patient.registrationpeople.RegistrationPeopleActivity;

/**
 * 就诊卡列表（"OnlyShowCard"样式）：从其它页选卡时（带"from_type"）打开选择就诊卡页，否则同就诊人页
 */
public class RegistrationCardListActivity extends RegistrationPeopleActivity {

    @Override
    protected int getType() {
        return getIntent().hasExtra("from_type") ? TYPE_SELECT_CARDS : super.getType();
    }
}
