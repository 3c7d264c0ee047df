/*
 * Tests LoginActivity against the test server. With the right password it stores uid, token and
 * last account through AppSharedPreferencesHelper and finishes with RESULT_OK. That result is then
 * handed to a waiting PatientBaseActivity subclass, whose onLoginCompleted receives the uid. With
 * the wrong password the session stays empty, the screen stays open and the server's message
 * appears as a toast.
 */
package com.health.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppTestCase;
import com.health.patient.util.PatientUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    /** A screen that needs a login and records the uid it is called back with. */
    public static class WaitingActivity extends PatientBaseActivity {
        /**
         * Stays null until onLoginCompleted runs with the uid taken from the login result.
         */
        String completedUid;

        @Override
        protected void onLoginCompleted(String uid) {
            completedUid = uid;
        }
    }

    /**
     * Fills both fields, clicks the login button and waits for the request; the intent may be
     * null, as in the wrong-password test.
     */
    private LoginActivity login(Intent intent, String account, String password) {
        LoginActivity login = launch(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        awaitHttp();
        return login;
    }

    @Test
    public void rightPasswordStoresTheSessionAndCallsBackTheWaitingScreen() {
        WaitingActivity waiting = launch(WaitingActivity.class, null);
        assertFalse(PatientUtil.checkIsLoging(waiting));
        // With no session, launching the waiting screen starts LoginActivity for a result; that
        // same intent is later passed to receiveResult so the result matches the request.
        Intent loginIntent = shadowOf(waiting).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivity login = login(loginIntent, "13800000001", "123456");

        assertEquals("u1001", AppSharedPreferencesHelper.getCurrentUid());
        assertFalse(AppSharedPreferencesHelper.getCurrentUserToken().isEmpty());
        assertEquals("13800000001", AppSharedPreferencesHelper.getLastLoginAccount());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login result is delivered by hand here; only then does onLoginCompleted run and
        // record "u1001".
        shadowOf(waiting).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("u1001", waiting.completedUid);
        assertTrue(PatientUtil.checkIsLoging(waiting));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = login(null, "13800000001", "654321");

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // After a failed login the current uid reads as an empty string, not null.
        assertEquals("", AppSharedPreferencesHelper.getCurrentUid());
        assertFalse(login.isFinishing());
    }
}
