/*
 * Tests the health-check info screen: its grid shows the server's items, a tapped cell opens its
 * page in WebViewActivity, and the call button shows only when a hotline number is stored. When
 * the server is stopped or the network is gone, the grid is hidden and a status message explains
 * why.
 */
package com.health.patient.tijianinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evtario.appbase.bean.CommonList;
import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TijianInfoActivityTest extends AppTestCase {

    @Test
    public void showsTheServersItemsAndOpensATappedItemsPage() {
        // A stored hotline number is what makes the call button visible; the second test launches
        // without one and finds it gone.
        AppSharedPreferencesHelper.setCurrentHospitalTelephone("021-81885999");
        TijianInfoActivity activity = launch(TijianInfoActivity.class, null);

        GridView grid = (GridView) activity.findViewById(R.id.card_grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabBtn).getVisibility());

        // a cell built with the context alone shows the item it is given
        CommonList item = (CommonList) grid.getAdapter().getItem(2);
        // Checks that a cell made with the one-argument constructor can still show an item set on
        // it afterwards.
        TijianInfoItemView built = new TijianInfoItemView(activity);
        built.setItem(item);
        assertEquals(item.getName(), ((TextView) built.findViewById(R.id.tv_title)).getText().toString());

        View cell = grid.getAdapter().getView(1, null, grid);
        grid.performItemClick(cell, 1, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://localhost:8808/h5/tijian/notice", next.getStringExtra("url"));
    }

    @Test
    public void withoutHotlineNetworkOrServerTheCallAndGridGiveWay() {
        TijianInfoActivity activity = launch(TijianInfoActivity.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.fabBtn).getVisibility());

        // With the server stopped, the request fails and the grid gives way to the load-failure
        // message.
        server.stop();
        activity = launch(TijianInfoActivity.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.card_grid_view).getVisibility());
        assertEquals("加载失败", ((TextView) activity.findViewById(R.id.page_status_message)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The server is still stopped here, yet the message is 网络不可用, so with no active network
        // that message wins over the load failure.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = launch(TijianInfoActivity.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.card_grid_view).getVisibility());
        assertEquals("网络不可用", ((TextView) activity.findViewById(R.id.page_status_message)).getText().toString());
    }
}
