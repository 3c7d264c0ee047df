/*
 * Tests the card and person screens of account u1001 through one expandable list whose flat rows
 * are each person followed by their cards. The helpers force a tall layout so every row has a
 * child view, tap rows by flat position and collect the texts shown on screen. The title popup
 * menu switches to delete mode (item 0) or default-card mode (item 1); in these modes taps toggle
 * selection and the title button submits. Picker modes, set by intent extras, post a
 * SelectVisitCardEvent or SelectPersonEvent on the default EventBus, and the test catches it by
 * registering itself as a subscriber.
 */
package com.health.patient.registrationpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.seldafen.http.HttpRequestUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The card screens of account u1001. List rows (flat positions): 0 张三, 1 c1001 (default), 2 c1003,
 * 3 张小明 (needs rebind), 4 c1002, 5 李秀兰, 6 c1004 (virtual).
 */
public class RegistrationPeopleActivityTest extends AppTestCase {
    /**
     * Holds the last event that onEvent received while the test was registered; it is null before
     * any event.
     */
    private Object mEvent;

    /**
     * EventBus delivers to methods named onEvent, and the Object parameter accepts any event
     * posted while the test is registered.
     */
    public void onEvent(Object event) {
        mEvent = event;
    }

    /**
     * Walks the tree depth first and collects text only from views that are shown, so views hidden
     * directly or through a hidden parent are left out; buttons are TextViews too, so labels such
     * as 管理 count.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Lays the screen out tall enough to hold every row and returns the list. */
    static ExpandableListView list(Activity activity) {
        // Runs pending main-looper work first, so the list holds its latest data. It then measures
        // exactly 1080×4000 and lays out, so all seven rows get child views and a flat position
        // equals a child index.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return (ExpandableListView) activity.findViewById(R.id.expandable_list_view);
    }

    static View row(Activity activity, int position) {
        return list(activity).getChildAt(position);
    }

    static void tapRow(Activity activity, int position) {
        // The position doubles as the id; idling afterwards runs posted work, such as showing the
        // detail dialog fragment.
        list(activity).performItemClick(row(activity, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> screen(Activity activity) {
        // Called only for the layout it forces; the returned list is not used.
        list(activity);
        return texts(activity.getWindow().getDecorView());
    }

    private RegistrationPeopleActivity openDisplay() {
        login();
        // An explicit intent with no extras opens the plain display mode.
        return launch(RegistrationPeopleActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegistrationPeopleActivity.class));
    }

    private void manageMenu(Activity activity, int item) {
        activity.findViewById(R.id.system_title_right).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.menu);
        // The menu is the content of the latest popup window; the item is clicked by position with
        // no view.
        menu.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheAccountsPeopleAndACardsDetail() {
        RegistrationPeopleActivity activity = openDisplay();

        List<String> texts = screen(activity);
        // The virtual card of 李秀兰 shows 虚拟卡（暂无卡号） in place of a number, and 王五 must not appear.
        assertTrue(texts.containsAll(List.of("张三", "0012345601", "0012345603", "张小明", "0012345602", "李秀兰", "虚拟卡（暂无卡号）")));
        assertFalse(texts.contains("王五"));
        assertTrue(activity.findViewById(R.id.system_title_right).isEnabled());

        // Row 4 is card c1002 of 张小明; its detail is a DialogFragment tagged "detail" that shows
        // the name, card number and phone.
        tapRow(activity, 4);
        DialogFragment detail = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("detail");
        assertTrue(texts(detail.getDialog().getWindow().getDecorView()).containsAll(
                List.of("姓名 张小明", "卡号 0012345602", "手机号 13800000002")));
    }

    @Test
    public void rebindRefreshesThePerson() {
        RegistrationPeopleActivity activity = openDisplay();
        // Row 3 is 张小明, who needs a rebind, so the rebind button shows until the request succeeds.
        View rebind = row(activity, 3).findViewById(R.id.rebind);
        assertEquals(View.VISIBLE, rebind.getVisibility());

        rebind.performClick();
        awaitHttp();

        assertEquals(View.GONE, row(activity, 3).findViewById(R.id.rebind).getVisibility());
    }

    @Test
    public void deletesTheSelectedCards() {
        RegistrationPeopleActivity activity = openDisplay();
        manageMenu(activity, 0);
        // Rows 2 and 6 select c1003 and the virtual card c1004; after confirming, 李秀兰 disappears
        // along with her only card.
        tapRow(activity, 2);
        tapRow(activity, 6);

        activity.findViewById(R.id.system_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        awaitHttp();

        List<String> texts = screen(activity);
        // The title is back to 就诊卡, so the screen has left delete mode.
        assertTrue(texts.containsAll(List.of("就诊卡", "0012345601", "0012345602")));
        assertFalse(texts.contains("0012345603"));
        assertFalse(texts.contains("李秀兰"));
    }

    @Test
    public void deleteWithNothingSelectedDoesNothingAndCancelReturnsUnchanged() {
        RegistrationPeopleActivity activity = openDisplay();
        manageMenu(activity, 0);
        tapRow(activity, 2);
        // A second tap on the same row deselects it, so the title button neither offers a confirm
        // button nor sends a request.
        tapRow(activity, 2);

        activity.findViewById(R.id.system_title_right).performClick();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn));
        assertEquals(0, HttpRequestUtil.getPendingCount());

        // The cancel button leaves the mode with nothing changed; c1003 is still listed.
        activity.findViewById(R.id.button).performClick();
        List<String> texts = screen(activity);
        assertTrue(texts.containsAll(List.of("就诊卡", "管理", "0012345603")));
    }

    @Test
    public void setsTheNewDefaultCard() {
        RegistrationPeopleActivity activity = openDisplay();
        manageMenu(activity, 1);
        // Row 4 selects c1002; after the submit, the default tag moves from row 1 to row 4 and the
        // title shows 管理 again.
        tapRow(activity, 4);

        activity.findViewById(R.id.system_title_right).performClick();
        awaitHttp();

        assertTrue(screen(activity).contains("管理"));
        assertEquals(View.VISIBLE, row(activity, 4).findViewById(R.id.tag).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tag).getVisibility());
    }

    @Test
    public void aSecondTapDeselectsTheDefaultCard() {
        RegistrationPeopleActivity activity = openDisplay();
        manageMenu(activity, 1);
        tapRow(activity, 1);
        tapRow(activity, 4);
        // After these taps no card is selected, so submitting sends nothing and the screen stays
        // in the 设置默认卡 mode.
        tapRow(activity, 4);

        activity.findViewById(R.id.system_title_right).performClick();

        assertEquals(0, HttpRequestUtil.getPendingCount());
        assertTrue(screen(activity).contains("设置默认卡"));
    }

    @Test
    public void picksACardWithThePassedCardPreselected() {
        login();
        RegistrationCard passed = new RegistrationCard();
        passed.setCard_id("c1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationCardListActivity.class)
                .putExtra("from_type", "from_my_bill").putExtra("registerCard_info", passed).putExtra("callback", "bill");
        FragmentActivity activity = launch(RegistrationCardListActivity.class, intent);
        ExpandableListView list = list(activity);
        assertTrue(((RegistrationCard) list.getExpandableListAdapter().getChild(1, 0)).isSelected());
        assertFalse(((RegistrationCard) list.getExpandableListAdapter().getChild(0, 0)).isSelected());

        // The test is registered only around the tap, and finally unregisters it so a failure does
        // not leave it on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            tapRow(activity, 1);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // Tapping row 1 posts the card c1001 with number 0012345601 together with the callback,
        // then finishes the picker.
        SelectVisitCardEvent event = (SelectVisitCardEvent) mEvent;
        assertEquals("0012345601", event.mCard.getCard_no());
        assertEquals("bill", event.mCallback);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picksAPersonWithThePassedPersonPreselected() {
        login();
        Person passed = new Person();
        passed.setId("p1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationPeopleActivity.class)
                .putExtra("type", 4).putExtra("from_type", "from_my_bill").putExtra("registerCard_info", passed);
        RegistrationPeopleActivity activity = launch(RegistrationPeopleActivity.class, intent);
        assertTrue(((Person) list(activity).getExpandableListAdapter().getGroup(1)).isSelected());

        EventBus.getDefault().register(this);
        try {
            tapRow(activity, 5);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // Tapping row 5 posts 李秀兰, who only has a virtual card, and the picker then finishes.
        Person person = ((SelectPersonEvent) mEvent).mPerson;
        assertEquals("李秀兰", person.getPatient_name());
        assertTrue(person.isOnlyHaveVirtualCard());
        assertTrue(activity.isFinishing());
    }
}
