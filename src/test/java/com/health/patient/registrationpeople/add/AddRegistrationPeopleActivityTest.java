/*
 * Robolectric tests drive the add-person form the way a user reaches it: log in, open the card
 * list, tap its add button, and launch the form with the intent the list started for a result.
 * Each test fills and submits the form against the test server, then checks a toast, that the form
 * stays open, or the list redrawn after the host is handed RESULT_OK. openForm must run before
 * hostAfterResult, because it sets mHost and mAddIntent.
 */
package com.health.patient.registrationpeople.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.seldafen.http.HttpRequestUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.health.patient.registrationpeople.RegistrationPeopleActivityTest.screen;
import static com.health.patient.registrationpeople.RegistrationPeopleActivityTest.texts;

public class AddRegistrationPeopleActivityTest extends AppTestCase {
    private RegistrationPeopleActivity mHost;
    /**
     * The exact intent the host started for a result; hostAfterResult hands it back so the host
     * can match the result to its own request.
     */
    private Intent mAddIntent;

    /** Opens the card list and taps its add button, as the user does. */
    private AddRegistrationPeopleActivity openForm() {
        login();
        mHost = launch(RegistrationPeopleActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegistrationPeopleActivity.class));
        mHost.findViewById(R.id.button).performClick();
        // The form is launched with the captured intent rather than a new one, so it gets whatever
        // extras the list really sends.
        mAddIntent = shadowOf(mHost).getNextStartedActivityForResult().intent;
        return launch(AddRegistrationPeopleActivity.class, mAddIntent);
    }

    private static void submit(Activity form, String name, String idCard, String phone, String cardNo) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.identification)).setText(idCard);
        ((EditText) form.findViewById(R.id.phone)).setText(phone);
        ((EditText) form.findViewById(R.id.card_number)).setText(cardNo);
        form.findViewById(R.id.button).performClick();
        // Waits for the server's answer, so the asserts that follow see the form after the request
        // has finished.
        awaitHttp();
    }

    private List<String> hostAfterResult(Activity form) {
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Robolectric does not pass a finished activity's result to its caller on its own, so it
        // is fed back here; awaitHttp then lets the host's reload finish before screen collects
        // its texts.
        shadowOf(mHost).receiveResult(mAddIntent, Activity.RESULT_OK, null);
        awaitHttp();
        return screen(mHost);
    }

    @Test
    public void addsAPersonAndTheListShowsTheNewCard() {
        AddRegistrationPeopleActivity form = openForm();

        submit(form, "王芳", "110101199501011111", "13700000000", "0012345699");

        assertTrue(hostAfterResult(form).containsAll(List.of("王芳", "0012345699")));
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedBeforeAnyCall() {
        AddRegistrationPeopleActivity form = openForm();

        form.findViewById(R.id.button).performClick();

        // No pending request means the blank form was stopped before anything was sent to the
        // server.
        assertEquals(0, HttpRequestUtil.getPendingCount());
        assertEquals("请填写姓名、身份证号和手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersRefusalIsShown() {
        AddRegistrationPeopleActivity form = openForm();

        submit(form, "王芳", "110101199501011111", "13700000000", "0012345601");

        // The test server turns this card number down as already added, and the form stays open so
        // the user can change it.
        assertEquals("该就诊卡已添加", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aSameNamedPersonIsOfferedForMerging() {
        AddRegistrationPeopleActivity form = openForm();
        // An empty card number and a name the account already has lead to the merge dialog instead
        // of a finished form.
        submit(form, "张三", "110101199001011234", "13800000001", "");

        DialogFragment merge = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("merge");
        assertTrue(texts(merge.getDialog().getWindow().getDecorView()).containsAll(
                List.of("张三  本人  110101199001011234", "新建就诊人")));
        ListView people = (ListView) merge.getDialog().findViewById(R.id.list_view);
        // Tapping the first row of the dialog merges into the existing person rather than creating
        // a new one.
        people.performItemClick(people.getChildAt(0), 0, 0);
        awaitHttp();

        List<String> texts = hostAfterResult(form);
        // Exactly one 张三 row shows that no second person was created; the list then holds two rows
        // with the no-card-number label.
        assertEquals(1, texts.stream().filter("张三"::equals).count());
        assertEquals(2, texts.stream().filter("虚拟卡（暂无卡号）"::equals).count());
    }
}
