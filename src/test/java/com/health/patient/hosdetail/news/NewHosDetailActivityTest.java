/*
 * Tests of the older hospital detail screen, which shows name and phone above a CommonList list. A
 * type-4 row opens HospitalInfoActivity with the same HospitalInfo, while the other rows open
 * CommonListIssuedActivity. A nested list passes its own path joined with the child's to the level
 * below, and launching without hospital_info finishes the screen.
 */
package com.health.patient.hosdetail.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.bean.CommonList;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.commonlistissued.CommonListIssuedActivity;
import com.seldafen.common.CommonConstantDef;

import org.junit.Test;

public class NewHosDetailActivityTest extends AppTestCase {

    /**
     * Finds a row by the name of its CommonList item rather than by position, so fixture order
     * does not matter; throws AssertionError when no row has that name.
     */
    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CommonList) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void showsTheInfoAndTheListWhoseTypeFourItemOpensTheHospitalInfo() {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid("hos-cz-0001");
        info.setName("长征医院");
        NewHosDetailActivity activity = launch(NewHosDetailActivity.class, new Intent().putExtra("hospital_info", info));

        assertEquals("长征医院", ((TextView) activity.findViewById(R.id.hos_info_name)).getText().toString());
        assertEquals("电话：022-58830000", ((TextView) activity.findViewById(R.id.hos_info_telephone)).getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.common_list_issued_list);

        int hospitalInfo = row(list, "医院信息");
        // Clicks with a null view, so the item click handler must work from the position alone.
        list.performItemClick(null, hospitalInfo, hospitalInfo);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HospitalInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hos-cz-0001", ((HospitalInfo) next.getParcelableExtra("hospital_info")).getHospital_guid());
        // A second poll returns null, proving that the click started exactly one activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        int process = row(list, "就医流程");
        list.performItemClick(null, process, process);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonListIssuedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_IDPATH));

        // the nested column lists its own entries, the next level below its path
        CommonListIssuedActivity column = launch(CommonListIssuedActivity.class, next);
        ListView columnList = (ListView) column.findViewById(R.id.common_list_issued_list);
        int stay = row(columnList, "住院办理");
        columnList.performItemClick(null, stay, stay);
        // The nested list's row opens the next level with the path 3/2, built by appending to the
        // parent path 3.
        assertEquals("3/2", shadowOf(column).getNextStartedActivity()
                .getStringExtra(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_IDPATH));
    }

    @Test
    public void withoutHospitalInfoTheScreenFinishes() {
        // Without a hospital_info extra the screen finishes during launch.
        NewHosDetailActivity activity = launch(NewHosDetailActivity.class, new Intent());
        assertTrue(activity.isFinishing());
    }
}
