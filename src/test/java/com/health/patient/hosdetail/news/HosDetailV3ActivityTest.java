/*
 * Tests of the hospital detail screen. It shows a header card followed by cards holding grids of
 * entries, and each grid entry opens its own screen. The screen is launched with a HospitalInfo
 * that carries only a guid. The tests also cover the no-network prompt and its reload button, and
 * a launch without a guid.
 */
package com.health.patient.hosdetail.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.commonlistissued.CommonListIssuedActivity;
import com.health.patient.hosintroduction.HosIntroductionActivity;
import com.seldafen.common.CommonConstantDef;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HosDetailV3ActivityTest extends AppTestCase {

    private HosDetailV3Activity launchDetail(String guid) {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(guid);
        Intent intent = new Intent().putExtra("hospital_info", info);
        return launch(HosDetailV3Activity.class, intent);
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out; an exact 480 by
     * 4000 box is tall enough for all four cards to become children.
     */
    private RecyclerView cards(HosDetailV3Activity activity) {
        RecyclerView list = activity.mListView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private View gridItem(RecyclerView list, String text) {
        // Starts at 1 to skip the header card at index 0. Every later child is expected to hold a
        // card_grid, or the cast or lookup fails.
        for (int i = 1; i < list.getChildCount(); i++) {
            GridView grid = (GridView) list.getChildAt(i).findViewById(R.id.card_grid);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                // Clicks a fresh view from the grid adapter rather than the one on screen and
                // stops at the first title that matches; if none matches in any card it throws
                // AssertionError.
                View item = grid.getAdapter().getView(j, null, grid);
                if (text.equals(((TextView) item.findViewById(R.id.item_title)).getText().toString())) {
                    grid.performItemClick(item, j, j);
                    return item;
                }
            }
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void showsTheHospitalAndItsGroupsAndOpensTheirTargets() {
        HosDetailV3Activity activity = launchDetail("hos-cz-0001");

        RecyclerView list = cards(activity);
        // Four children: the header and three cards, of which the first two grid cards are checked
        // by title.
        assertEquals(4, list.getChildCount());
        View header = list.getChildAt(0);
        assertEquals("综合医院", ((TextView) header.findViewById(R.id.title)).getText().toString());
        assertEquals("三级甲等", ((TextView) header.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("022-58830000", ((TextView) header.findViewById(R.id.description)).getText().toString());
        assertEquals("医院导航", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("就医服务", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());

        gridItem(list, "医院简介");
        assertEquals(HosIntroductionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        gridItem(list, "就医流程");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonListIssuedActivity.class.getName(), next.getComponent().getClassName());
        // The procedure entry opens the common list with id path 3 and type 1, values that come
        // from the fixture.
        assertEquals("3", next.getStringExtra(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_IDPATH));
        assertEquals(1, next.getIntExtra(CommonConstantDef.BUNDLE_COMMONLIST_ISSUED_TYPE, 0));

        // The header image is a second way into the hospital introduction.
        header.findViewById(R.id.image).performClick();
        assertEquals(HosIntroductionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkShowsTheReloadViewWhoseReloadSyncsAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored later; setting null makes the device
        // look offline before launch.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HosDetailV3Activity activity = launchDetail("hos-cz-0001");
        assertEquals(View.VISIBLE, activity.promptView.getVisibility());
        assertEquals(View.GONE, activity.mPullToRefreshRecycleView.getVisibility());
        // Offline, the prompt view is visible, the list is hidden and nothing is loaded.
        assertEquals(0, activity.mListView.getAdapter().getItemCount());

        // The network is restored before the reload click; otherwise the reload would show the
        // prompt again.
        shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.page_status_reload).performClick();
        awaitHttp();
        assertEquals(View.GONE, activity.promptView.getVisibility());
        assertEquals(4, activity.mListView.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyGuidSendsNothing() {
        // With a null guid no data arrives, and the no-network prompt stays hidden as well.
        HosDetailV3Activity activity = launchDetail(null);
        assertEquals(0, activity.mListView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.promptView.getVisibility());
    }
}
