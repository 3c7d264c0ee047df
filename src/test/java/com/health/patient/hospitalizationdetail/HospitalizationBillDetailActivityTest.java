/*
 * Robolectric tests for the hospitalization bill detail screen, which loads a bill by its
 * "bill_id" extra from the test server that AppTestCase sets up. One test checks the amount and
 * the rows of an existing bill. The other checks the toast for an unknown bill and, with the
 * network taken away, the page status view that replaces the bill.
 */
package com.health.patient.hospitalizationdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HospitalizationBillDetailActivityTest extends AppTestCase {

    /**
     * Passes the id under the "bill_id" extra, which is the key the activity reads its bill from.
     */
    private HospitalizationBillDetailActivity open(String billId) {
        return launch(HospitalizationBillDetailActivity.class, new Intent().putExtra("bill_id", billId));
    }

    @Test
    public void showsTheAmountAndOneRowPerDetail() {
        HospitalizationBillDetailActivity activity = open("b1002");
        assertEquals("856.50", ((TextView) activity.findViewById(R.id.amount)).getText().toString());
        // The detail rows sit inside the first child of detail_ll, not in detail_ll itself; child
        // 1 shows a line as quantity × unit price = total, here 10 × 82.00 = 820.00.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.detail_ll)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        assertEquals("注射用头孢呋辛钠  10支 × 82.00 = 820.00", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void unknownBillIsToldAndNoNetworkShowsTheNoInternetView() {
        open("b9999");
        assertEquals("账单不存在", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null network lasts for the rest of the test, so the unknown-bill check has to run
        // first, while the connection is still up.
        shadowOf(cm).setActiveNetworkInfo(null);
        HospitalizationBillDetailActivity activity = open("b1002");
        assertEquals(View.GONE, activity.findViewById(R.id.bill_detail).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_status_view).getVisibility());
        // Even for the existing bill b1002 the amount stays empty, because nothing is shown while
        // there is no network.
        assertEquals("", ((TextView) activity.findViewById(R.id.amount)).getText().toString());
    }
}
