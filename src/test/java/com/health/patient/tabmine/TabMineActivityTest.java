/*
 * Tests that the mine tab shows the logged-in account's name and phone number and, with no login,
 * first starts LoginActivity and fills the same fields once a RESULT_OK carrying a uid is fed back
 * to it.
 */
package com.health.patient.tabmine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.login.LoginActivity;

import org.junit.Test;

public class TabMineActivityTest extends AppTestCase {

    @Test
    public void showsTheAccountsOwnInfo() {
        login();
        TabMineActivity mine = launch(TabMineActivity.class, null);

        assertEquals("张三", ((TextView) mine.findViewById(R.id.my_name)).getText().toString());
        assertEquals("手机号：13800000001", ((TextView) mine.findViewById(R.id.my_mobile)).getText().toString());
    }

    @Test
    public void loggedOutOpensTheLoginScreenThenShowsTheInfo() {
        TabMineActivity mine = launch(TabMineActivity.class, null);
        Intent login = shadowOf(mine).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        login();
        shadowOf(mine).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("uid", "u1001"));
        // The account info is fetched only after the login result arrives, so the name is read
        // once that request is done.
        awaitHttp();
        assertEquals("张三", ((TextView) mine.findViewById(R.id.my_name)).getText().toString());
    }
}
