/*
 * Drives NavigationActivity.doPageNavigation directly with FirstPageItemInfo items built from a
 * function id and a title. It runs on MainActivity and, for the route test, on
 * HosDetailV3Activity. The tests cover an unknown id, the hospital dialer, same-day registration
 * checked against hours in the server's home_first_pages table, and the route item, which needs a
 * location provider and a last known position. Each outcome is read from the latest dialog's
 * tv_msg, the latest toast or the next started intent.
 */
package com.health.patient.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppTestCase;
import com.health.patient.hosdetail.news.HosDetailV3Activity;
import com.health.patient.main.MainActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class NavigationRoutingTest extends AppTestCase {

    /**
     * Only the function id and title are set here; the route test also turns on
     * item_url_need_paras.
     */
    private static FirstPageItemInfo item(String funcionId, String title) {
        FirstPageItemInfo item = new FirstPageItemInfo();
        item.setFuncionid(funcionId);
        item.setTitle(title);
        return item;
    }

    /**
     * Asserting that the dialog is showing makes a dismissed earlier dialog fail the test instead
     * of passing with old text.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void unknownIdShowsTheDevelopingTipAndTheDialerNeedsANumber() {
        NavigationActivity home = launch(MainActivity.class, null);

        // The unknown id "weizhi" brings up a dialog that puts the item's title before
        // "功能正在开发中，敬请期待".
        home.doPageNavigation(item("weizhi", "智能导诊"));
        assertEquals("智能导诊功能正在开发中，敬请期待", dialogText());

        home.doPageNavigation(item("yiyuandianhua", "医院电话"));
        // The dialer takes the hospital number stored in AppSharedPreferencesHelper as a tel: URI;
        // once the number is empty, nothing is started.
        assertEquals("tel:022-58830000", shadowOf(home).getNextStartedActivity().getDataString());
        AppSharedPreferencesHelper.setCurrentHospitalTelephone("");
        home.doPageNavigation(item("yiyuandianhua", "医院电话"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private void setRegistrationHours(String start, String end) {
        // fluentPut returns the row, so the end time can be chained onto the first row of
        // home_first_pages.
        server.table("home_first_pages").getJSONObject(0).fluentPut("registration_start", start)
                .put("registration_end", end);
    }

    @Test
    public void currentAppointmentDependsOnTheRegistrationHours() {
        NavigationActivity home = launch(MainActivity.class, null);
        FirstPageItemInfo current = item("dangriguahao", "当日挂号");

        // "00:00" to "23:59:59.999" covers the whole day, so the current time falls inside it; the
        // toast repeats the end time and the doctor search opens for same-day booking.
        setRegistrationHours("00:00", "23:59:59.999");
        home.doPageNavigation(current);
        awaitHttp();
        assertEquals("今日挂号23:59:59.999截止", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TabSearchDoctorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_current_appointment", next.getStringExtra("from_type"));

        // A start equal to the end leaves no open window, so a dialog offers another date; its
        // right button opens the search with from_type "from_appointment".
        setRegistrationHours("00:00", "00:00");
        home.doPageNavigation(current);
        awaitHttp();
        assertEquals("当前不在挂号时间，是否预约其它日期？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        assertEquals("from_appointment", shadowOf(home).getNextStartedActivity().getStringExtra("from_type"));

        // With the table emptied the hospital lookup finds nothing, and the toast reads 医院不存在.
        server.table("home_first_pages").clear();
        home.doPageNavigation(current);
        awaitHttp();
        assertEquals("医院不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void routeNeedsLocationAndLeadsFromTheDeviceToTheHospital() {
        NavigationActivity home = launch(MainActivity.class, null);
        FirstPageItemInfo route = item("yuanwaidaohang", "来院路线");
        route.setItem_url_need_paras(true);
        ShadowLocationManager locations = shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
        // With both GPS and network providers disabled, the route item only shows the dialog
        // asking to turn on location.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        home.doPageNavigation(route);
        assertEquals("定位服务未开启，请在设置中打开", dialogText());
        assertNull(shadowOf(home).getNextStartedActivity());

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // without a position fix the hospital detail stays and the message is a toast
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid("hos-cz-0001");
        // Here GPS is enabled but has no last known fix, so the detail screen shows a toast and
        // keeps its list visible.
        NavigationActivity detail = launch(HosDetailV3Activity.class, new Intent().putExtra("hospital_info", info));
        detail.doPageNavigation(route);
        assertEquals("暂时无法获取您的位置", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.material_listview).getVisibility());
        // Once GPS has a last fix at 39.5,117.5, the URL leads from that fix to the hospital at
        // 39.1256,117.1907.
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(39.5);
        device.setLongitude(117.5);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, device);
        home.doPageNavigation(route);
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url")
                .endsWith("/route?origin=39.5,117.5&destination=39.1256,117.1907"));
    }
}
