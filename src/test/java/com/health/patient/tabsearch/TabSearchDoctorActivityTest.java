/*
 * Tests the department browser, whose two list panes hold categories and the chosen category's
 * departments. The panes are filled first from the local database cache and then from the server
 * answer, which is also written back to the database. Tapping rows switches the department pane
 * and starts the doctor list; the search bar opens doctor search; opened for an appointment, the
 * screen lists only bookable departments and shows a notice until it is dismissed.
 */
package com.health.patient.tabsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.db.DepartmentCategoryDB;
import com.evtario.patientbase.db.DepartmentInfoDB;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppTestCase;
import com.health.patient.hosdetail.DepartmentItemView;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.searchDoctor.DoctorSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabSearchDoctorActivityTest extends AppTestCase {

    /**
     * Reads the adapter's item rather than a drawn row, so it works for positions that were never
     * laid out.
     */
    private static String name(ListView list, int position) {
        return ((DepartmentInfo) list.getAdapter().getItem(position)).getName();
    }

    private static void click(ListView list, int position) {
        // The row is built through the adapter so the listener gets a real row for that position;
        // the position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void showsTheCacheThenTheServerDepartmentsAndOpensADepartmentsDoctors() {
        Departments cached = new Departments();
        cached.setId(9);
        cached.setName("旧分类");
        DepartmentInfo cachedDepartment = new DepartmentInfo();
        cachedDepartment.setId(901);
        cachedDepartment.setName("旧科室");
        // Seeds the cache with one category, id 9, whose only department, 901, is stored under
        // that category id.
        DepartmentCategoryDB.getInstance(RuntimeEnvironment.getApplication())
                .insertDepartmentCategoryList(Collections.singletonList(cached));
        DepartmentInfoDB.getInstance(RuntimeEnvironment.getApplication())
                .insertDepartmentList(9, Collections.singletonList(cachedDepartment));

        ActivityController<TabSearchDoctorActivity> controller;
        ListView main;
        ListView sub;
        // While the lock is held, setup and the asserts inside the block can only see the cached
        // rows; the server's answer comes after the block, at awaitHttp.
        synchronized (server) {
            // the server answers nothing while its lock is held
            controller = Robolectric.buildActivity(TabSearchDoctorActivity.class).setup();
            main = (ListView) controller.get().findViewById(R.id.department_main_list);
            sub = (ListView) controller.get().findViewById(R.id.department_sub_list);
            assertEquals("旧分类", name(main, 0));
            assertEquals("旧科室", name(sub, 0));
        }
        TabSearchDoctorActivity activity = controller.get();

        awaitHttp();
        assertEquals("找医生", ((TextView) activity.findViewById(R.id.system_title_text)).getText().toString());
        // The server's four categories have replaced the single cached one, with 内科 first and its
        // first department, 心血管内科, shown in the department pane.
        assertEquals(4, main.getAdapter().getCount());
        assertEquals("内科", name(main, 0));
        assertEquals("心血管内科", name(sub, 0));
        assertEquals(4, DepartmentCategoryDB.getInstance(activity).queryAll().getCount());
        // The answer is written to the database: four categories, and four departments stored
        // under category id 1.
        assertEquals(4, DepartmentInfoDB.getInstance(activity).querybyCategoryId("1").getCount());

        // Picking the second category refills the department pane with that category's
        // departments, 普通外科 first.
        click(main, 1);
        assertEquals("普通外科", name(sub, 0));
        click(sub, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorListTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("department_id"));
        assertEquals("普通外科", next.getStringExtra("department_name"));
        assertEquals("hos-cz-0001", next.getStringExtra("hospital_id"));
        // from_type goes out as an int here, while the appointment test sends it in as a string.
        assertEquals(2, next.getIntExtra("from_type", 0));

        // a row detached from the window is filled again when the list recycles it
        DepartmentItemView row = (DepartmentItemView) sub.getAdapter().getView(0, null, sub);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(row);
        content.removeView(row);
        // The detached row is handed back as the convertView for position 1, and the asserts check
        // it now shows that position's name.
        sub.getAdapter().getView(1, row, sub);
        assertEquals(name(sub, 1), ((TextView) row.findViewById(R.id.department_title)).getText().toString());

        // a category row opens nothing
        DepartmentInfo category = new DepartmentInfo();
        category.setId(-1);
        category.setName("外科");
        sub.performItemClick(new DepartmentItemView(activity, category), 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.search_ll).performClick();
        assertEquals(DoctorSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Runs the rest of the lifecycle so this activity is torn down before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void answersWithFewerOrEmptyCategoriesLeaveUsablePanes() {
        List<Departments> cached = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            Departments category = new Departments();
            category.setId(i);
            category.setName("分类" + i);
            cached.add(category);
        }
        DepartmentCategoryDB.getInstance(RuntimeEnvironment.getApplication()).insertDepartmentCategoryList(cached);
        ActivityController<TabSearchDoctorActivity> controller;
        synchronized (server) {
            controller = Robolectric.buildActivity(TabSearchDoctorActivity.class).setup();
            // The fifth cached category is picked before the server answers; the answer holds only
            // four categories.
            click((ListView) controller.get().findViewById(R.id.department_main_list), 4);
        }
        awaitHttp();
        // After that shorter answer, the department pane shows the first category's departments
        // rather than an empty or stale list.
        assertEquals("心血管内科", name((ListView) controller.get().findViewById(R.id.department_sub_list), 0));
        controller.pause().stop().destroy();

        // a category without departments, then no categories at all
        server.api("hospital/departments", request -> JSONObject.parseObject("{\"department_array\":[{\"id\":1,\"name\":\"内科\"}]}"));
        TabSearchDoctorActivity activity = launch(TabSearchDoctorActivity.class, null);
        assertEquals(1, ((ListView) activity.findViewById(R.id.department_main_list)).getAdapter().getCount());
        assertEquals(0, ((ListView) activity.findViewById(R.id.department_sub_list)).getAdapter().getCount());
        // An empty object carries no department_array at all, which leaves the category pane with
        // no rows.
        server.api("hospital/departments", request -> new JSONObject());
        activity = launch(TabSearchDoctorActivity.class, null);
        assertEquals(0, ((ListView) activity.findViewById(R.id.department_main_list)).getAdapter().getCount());
    }

    @Test
    public void fromAnAppointmentTheNoticeShowsOnceAndOnlyBookableDepartmentsAreListed() {
        Intent intent = new Intent().putExtra("from_type", "from_appointment");
        TabSearchDoctorActivity activity = launch(TabSearchDoctorActivity.class, intent);

        assertEquals("科室信息", ((TextView) activity.findViewById(R.id.system_title_text)).getText().toString());
        ListView sub = (ListView) activity.findViewById(R.id.department_sub_list);
        // Only three departments are listed in appointment mode, the third being 内分泌科.
        assertEquals(3, sub.getAdapter().getCount());
        assertEquals("内分泌科", name(sub, 2));
        Dialog notice = noticeDialog();
        String text = ((TextView) notice.findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(text, text.contains("1. 预约挂号需实名制"));
        assertTrue(text, text.contains("3. 如需取消预约"));

        notice.findViewById(R.id.btn).performClick();
        assertFalse(notice.isShowing());
        assertTrue(AppSharedPreferencesHelper.isNoticeOpened());
        launch(TabSearchDoctorActivity.class, intent);
        // Once the notice's button has set the opened flag, a second launch shows no new notice,
        // so the newest notice dialog is still the first one.
        assertEquals(notice, noticeDialog());
    }

    /**
     * Scans every dialog shown so far and keeps the last one holding the notice button; returns
     * null when none has been shown.
     */
    private static Dialog noticeDialog() {
        Dialog notice = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btn) != null) {
                notice = dialog;
            }
        }
        return notice;
    }
}
