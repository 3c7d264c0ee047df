/*
 * Tests PaymentActivity's bill list for the logged-in account u1001. The list loads in pages of
 * 20, and pulling up fetches the next page. Unpaid rows open the cashier, and the tests also cover
 * the empty and no-card states and a failing first load. Failures are forced by swapping the
 * stored token for "expired" and by clearing the active network. Rows are removed straight from
 * the server's payments and cards tables.
 */
package com.health.patient.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppTestCase;
import com.health.patient.cashier.CashierActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PaymentActivityTest extends AppTestCase {

    /**
     * The adapter sits on the ListView wrapped inside the PullToRefreshListView, not on the
     * wrapper.
     */
    private static ListView list(PaymentActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.payment_list)).getRefreshableView();
    }

    /**
     * Releases the pull as a load-more gesture and waits for the request; the tests show it takes
     * the list from 20 to 23 rows.
     */
    private static void pullUp(PaymentActivity activity) {
        ((PullToRefreshListView) activity.findViewById(R.id.payment_list)).onPullReleased(false);
        awaitHttp();
    }

    /**
     * Builds a row fresh from the adapter with no recycled view, so the result does not depend on
     * layout.
     */
    private static PaymentItemView row(PaymentActivity activity, int position) {
        ListView list = list(activity);
        return (PaymentItemView) list.getAdapter().getView(position, null, list);
    }

    private void removeRowsOfU1001(String table) {
        // Server rows are JSONObjects; every row whose uid is "u1001" is dropped.
        server.table(table).removeIf(row -> "u1001".equals(((JSONObject) row).getString("uid")));
    }

    @Test
    public void pagesOfTwentyAndUnpaidRowsOpenTheCashier() {
        login();
        PaymentActivity activity = launch(PaymentActivity.class, null);
        // The first page holds 20 of the account's 23 bills.
        assertEquals(20, list(activity).getAdapter().getCount());

        pullUp(activity);
        // The second page brings the last 3 rows, so 20 + 3 = 23.
        assertEquals(23, list(activity).getAdapter().getCount());
        // the short page ended load more: a pull-up sends nothing
        pullUp(activity);
        assertEquals(23, list(activity).getAdapter().getCount());

        PaymentItemView newest = row(activity, 0);
        assertEquals("胸部CT", ((TextView) newest.findViewById(R.id.project)).getText().toString());
        // The newest bill is unpaid, so it shows the newly badge and a 去缴费 button.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.newly).getVisibility());
        assertEquals("去缴费", ((TextView) newest.findViewById(R.id.function)).getText().toString());
        newest.findViewById(R.id.function).performClick();
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier intent carries the bill id, pay type "2", the cost, the card money and the
        // time.
        assertEquals("pm1023", cashier.getStringExtra(CashierActivity.KEY_ID));
        assertEquals("2", cashier.getStringExtra(CashierActivity.KEY_PAY_TYPE));
        assertEquals("260.00", cashier.getStringExtra(CashierActivity.KEY_COST));
        assertEquals("500.00", cashier.getStringExtra(CashierActivity.KEY_CARD_MONEY));
        assertEquals("2024-04-23 12:30", cashier.getStringExtra(CashierActivity.KEY_TIME));

        // pm1021 names its amount "自付金额", not "费用": the cashier gets no amount
        row(activity, 2).findViewById(R.id.function).performClick();
        cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals("pm1021", cashier.getStringExtra(CashierActivity.KEY_ID));
        assertNull(cashier.getStringExtra(CashierActivity.KEY_COST));

        // a paid bill shown in a recycled unpaid row opens nothing
        View paid = list(activity).getAdapter().getView(3, newest, list(activity));
        assertEquals("已缴费", ((TextView) paid.findViewById(R.id.function)).getText().toString());
        paid.findViewById(R.id.function).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedLoadMoreStepsThePageBack() {
        login();
        PaymentActivity activity = launch(PaymentActivity.class, null);
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        // With the expired token the load-more request fails and the count stays 20. The page
        // steps back, so the next pull with the real token asks for page 2 again and reaches 23.
        AppSharedPreferencesHelper.setCurrentUserToken("expired");
        pullUp(activity);
        assertEquals(20, list(activity).getAdapter().getCount());

        AppSharedPreferencesHelper.setCurrentUserToken(token);
        pullUp(activity);
        assertEquals(23, list(activity).getAdapter().getCount());
    }

    @Test
    public void noBillShowsTheEmptyViewAndNoCardTheNoRecordPanel() {
        login();
        // With no bills the list is hidden and the page status shows 暂无缴费记录; once the cards are
        // removed too, the no_payment panel replaces the list.
        removeRowsOfU1001("payments");
        PaymentActivity activity = launch(PaymentActivity.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.payment).getVisibility());
        assertEquals("暂无缴费记录",
                ((TextView) activity.findViewById(R.id.page_status_message)).getText().toString());

        removeRowsOfU1001("cards");
        activity = launch(PaymentActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_payment_fl).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.payment_fl).getVisibility());
        assertEquals("本院暂未开通缴费记录查询",
                ((TextView) activity.findViewById(R.id.no_payment_error)).getText().toString());
    }

    @Test
    public void failedFirstLoadShowsNoInternetOrTheError() {
        // The token is replaced before anyone logs in. With no network, the first launch reports
        // 网络不可用; once the network is back, the expired token produces the 请先登录 toast.
        AppSharedPreferencesHelper.setCurrentUserToken("expired");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored for the second launch.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        PaymentActivity activity = launch(PaymentActivity.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.payment).getVisibility());
        assertEquals("网络不可用",
                ((TextView) activity.findViewById(R.id.page_status_message)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        launch(PaymentActivity.class, null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
