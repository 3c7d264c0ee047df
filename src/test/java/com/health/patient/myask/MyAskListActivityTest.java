/*
 * Logs in and checks the question list of the account: it has three items, and each card shows or
 * hides its views by what the question holds. Item 0 has blank fields, so it hides name and
 * content and shows the wait button. Item 2 shows name and content and the detail button.
 */
package com.health.patient.myask;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.AppTestCase;

import org.junit.Test;

public class MyAskListActivityTest extends AppTestCase {

    @Test
    public void showsTheAccountsQuestionsWithEmptyFieldsHidden() {
        login();
        MyAskListActivity activity = launch(MyAskListActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.card_list);
        assertEquals(3, list.getAdapter().getItemCount());

        // getChildAt returns laid-out child views, so indexes 0 and 2 match adapter positions only
        // while no row has scrolled off.
        View blank = list.getChildAt(0);
        // A blank name is INVISIBLE, so it keeps its space, while blank content is GONE and takes
        // none.
        assertEquals(View.INVISIBLE, blank.findViewById(R.id.tv_name).getVisibility());
        assertEquals(View.GONE, blank.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, blank.findViewById(R.id.btn_wait).getVisibility());
        assertEquals(View.GONE, blank.findViewById(R.id.btn_detail).getVisibility());

        View answered = list.getChildAt(2);
        assertEquals("张三", ((TextView) answered.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, answered.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, answered.findViewById(R.id.btn_wait).getVisibility());
        assertEquals(View.VISIBLE, answered.findViewById(R.id.btn_detail).getVisibility());
    }
}
