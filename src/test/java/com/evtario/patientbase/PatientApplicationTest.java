/*
 * Checks two application-level behaviours under Robolectric without the stub server. The first is
 * that deleting the account clears the stored account row and the current user id. The second is
 * that connectivity broadcasts become network-changed events on the event bus. In that test the
 * test instance itself is the subscriber, so onEventMainThread fills the events list while the
 * main looper is idled.
 */
package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evtario.patientbase.db.DBManager;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.PatientApplication;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.util.EventBusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatientApplicationTest {

    @Test
    public void deleteAccountRemovesTheAccountsRow() {
        PatientApplication app = (PatientApplication) RuntimeEnvironment.getApplication();
        // The row is seeded through DBManager, the same entry point the assertion later queries
        // after deleteAccount.
        SQLiteDatabase db = DBManager.getInstance(app).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("uid", "u1001");
        db.insert("my_info", null, row);
        // Marks u1001 as current so deleteAccount has an account to act on; the last assertion
        // expects it reset to the empty string.
        AppSharedPreferencesHelper.setCurrentUid("u1001");
        app.deleteAccount();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "my_info"));
        assertEquals("", AppSharedPreferencesHelper.getCurrentUid());
    }

    public final List<Boolean> events = new ArrayList<>();

    public void onEventMainThread(NetWorkChangedEvent event) {
        events.add(event.mNetWorkConnected);
    }

    @Test
    public void eachConnectivityBroadcastPostsOneEventTrueOnlyWhenConnected() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        EventBusUtils.register(this);
        try {
            // A null active network stands for no connection, so the first broadcast must yield
            // false.
            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling runs the receiver and any main-thread delivery before the network state is
            // changed again; otherwise both events could see the connected state.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistered in finally so a failure does not leave this instance subscribed for
            // later tests.
            EventBusUtils.unregister(this);
        }
        // Exactly two events in broadcast order: false for no network, true for connected wifi.
        assertEquals(List.of(false, true), events);
    }
}
