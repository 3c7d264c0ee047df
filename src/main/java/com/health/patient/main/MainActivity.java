/*
 * Start screen that reuses the summary screen and adds the two bottom tabs. Find-doctor runs the
 * inherited gotoSearchDoctorUI, and mine opens TabMineActivity.
 */
package com.health.patient.main;

import android.content.Intent;
import android.view.View;

import com.galberex.center.R;
import com.health.patient.tabmine.TabMineActivity;
import com.health.patient.tabsummary.RecyclerSummaryV2Activity;

/**
 * 启动页即首页；底部的找医生、我的两个标签打开对应页面
 */
public class MainActivity extends RecyclerSummaryV2Activity {

    /**
     * onContentChanged runs after a layout is set, so the tab views exist when their listeners are
     * attached here.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        findViewById(R.id.tab_find_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSearchDoctorUI();
            }
        });
        findViewById(R.id.tab_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TabMineActivity.class));
            }
        });
    }
}
