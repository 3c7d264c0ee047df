/*
 * Tests of the inpatient appointment record list, loaded after login into a pull-to-refresh
 * RecyclerView. They check the card order and dividers, the empty view, and load-more behaviour.
 * One failed load-more is caused by a bad token and another by missing network; neither must lose
 * a page. The text helper comes from ScheduleAppointmentDetailActivityTest.
 */
package com.health.patient.hospitalappointment;

import static com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HospitalAppointmentListActivityTest extends AppTestCase {

    private HospitalAppointmentListActivity open() {
        login();
        // Logs in first, because the list is loaded for the current user; the launch intent is
        // null.
        return launch(HospitalAppointmentListActivity.class, null);
    }

    private static RecyclerView list(HospitalAppointmentListActivity activity) {
        RecyclerView list = ((PullToRefreshMaterialListView) activity.findViewById(R.id.hospital_appointment_list)).getRefreshableView();
        // A 4000 by 4000 exact box makes the list lay out all cards, so getChildAt can reach them.
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        return list;
    }

    @Test
    public void showsTheRecordsAsCardsNewestFirst() {
        RecyclerView list = list(open());
        // Two records. The first card, which is the newest, hides its divider and the second shows
        // it.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("检查预约", text(first.findViewById(R.id.title)));
        assertEquals("预约日期：2024-03-20", text(first.findViewById(R.id.subtitle)));
        assertEquals(View.GONE, first.findViewById(R.id.record_divider).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.record_divider).getVisibility());
    }

    @Test
    public void anAccountWithoutRecordsShowsTheEmptyView() {
        // With the table cleared before launch, the load returns nothing and the empty page status
        // shows its message.
        server.table("inpatient_appointments").clear();
        HospitalAppointmentListActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_status_view).getVisibility());
        assertEquals("暂无预约记录", text(activity.findViewById(R.id.page_status_message)));
    }

    /** A failed load-more keeps the list and steps the page back, so the next one asks for page 2 again. */
    @Test
    public void aFailedLoadMoreIsRetriedOnTheSamePage() {
        // Adds 23 records for u1001, giving 25 with the two fixture rows. The first page holds 20,
        // so a second page should add 5.
        for (int i = 10; i < 33; i++) {
            JSONObject record = new JSONObject();
            record.put("uid", "u1001");
            record.put("typeName", "救护车预约");
            record.put("createTime", "2024-04-" + i);
            server.table("inpatient_appointments").add(record);
        }
        HospitalAppointmentListActivity activity = open();
        PullToRefreshMaterialListView pull = activity.findViewById(R.id.hospital_appointment_list);
        assertEquals(20, list(activity).getAdapter().getItemCount());

        // The bad token makes the load-more fail with a login toast, and the 20 shown records
        // stay.
        AppSharedPreferencesHelper.setCurrentUserToken("expired");
        pull.onPullReleased(false);
        awaitHttp();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(20, list(activity).getAdapter().getItemCount());

        // login() restores a working token before the next tries.
        login();
        // nor does one tried without network
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The offline release and the restore happen before any awaitHttp. The final count of 25,
        // which is 20 plus 5, shows that the successful release fetched page 2 and that neither
        // failure skipped a page.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull.onPullReleased(false);
        shadowOf(cm).setActiveNetworkInfo(network);
        pull.onPullReleased(false);
        awaitHttp();
        assertEquals(25, list(activity).getAdapter().getItemCount());
    }
}
