package com.health.patient.tabmine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TabMineActivityTest extends AppTestCase {

    @Test
    public void showsTheAccountsOwnInfo() {
        login();
        TabMineActivity mine = launch(TabMineActivity.class, null);

        assertEquals("张三", ((TextView) mine.findViewById(R.id.my_name)).getText().toString());
        assertEquals("手机号：13800000001", ((TextView) mine.findViewById(R.id.my_mobile)).getText().toString());
    }

    @Test
    public void showsTheServersMessageWhenRefused() {
        launch(TabMineActivity.class, null);

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
