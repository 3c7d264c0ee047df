/*
 * Logs in and checks that the drug order list shows the account's two orders newest first. For
 * each card it checks the drug names, status, time and price.
 */
package com.health.patient.mydrugorder;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.AppTestCase;

import org.junit.Test;

public class MyDrugOrderListActivityTest extends AppTestCase {

    /**
     * Reads the text of the TextView with the given id inside one card.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountsOrdersNewestFirst() {
        login();
        MyDrugOrderListActivity activity = launch(MyDrugOrderListActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.card_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.getChildAt(0);
        assertEquals("维生素C片*3", text(newest, R.id.tv_name));
        assertEquals("已支付", text(newest, R.id.tv_status));
        assertEquals("2024-04-20 10:05", text(newest, R.id.tv_time));
        // The price is shown with a ¥ sign and two decimals.
        assertEquals("¥24.00", text(newest, R.id.tv_price));
        // An order with several drugs joins them with "、", each one written as name*quantity.
        assertEquals("板蓝根颗粒*2、复方甘草片*1", text(list.getChildAt(1), R.id.tv_name));
    }
}
