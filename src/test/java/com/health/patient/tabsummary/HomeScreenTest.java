/*
 * Tests the home screen that MainActivity launches: a RecyclerView of cards built from the
 * server's config, with issued cards inserted near the top and a top-doctors card last. Tests tap
 * cards and check the started intents, including a login gate that opens its page after a
 * RESULT_OK is fed back; others check pull-to-refresh, the network prompt and the red-point counts
 * posted through EventBus. The scan helper feeds codes through the scanner's result and reads
 * which screen each one opens.
 */
package com.health.patient.tabsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Card;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppTestCase;
import com.health.patient.discussiongroup.DiscussionGroupActivity;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.hospitalizationbills.HospitalizationInfoActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.EventBusUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

public class HomeScreenTest extends AppTestCase {

    /**
     * RecyclerView only creates holders for laid-out positions, so the list is scrolled and the
     * main looper idled before the holder is looked up; otherwise the lookup can return null.
     */
    private View cardView(RecyclerSummaryActivity home, int position) {
        home.mListView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return home.mListView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsConfigCardsThenIssuedCardsAndTopDoctors() {
        RecyclerSummaryActivity home = launch(MainActivity.class, null);

        assertEquals("长征医院", home.mTitleView.getText().toString());
        // 7 config cards, 3 issued cards inserted after the first, the top doctors' card last
        assertEquals(11, home.mListView.getAdapter().getItemCount());
        // Card tags name the kind of card, so these confirm where the issued cards and the
        // doctors' list card sit.
        assertEquals("ISSUED_CARD_ONE_STYLE", home.mCardViews.get(1).getTag());
        assertEquals("LIST_CARD", home.mCardViews.get(10).getTag());

        View issued = cardView(home, 1);
        assertEquals("专家在线答疑", ((TextView) issued.findViewById(R.id.middle_title)).getText().toString());
        issued.findViewById(R.id.panel).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertTrue(next.getStringExtra("url").endsWith("/consultation"));

        // the drug shop card needs a login and opens after it
        cardView(home, 3).findViewById(R.id.panel).performClick();
        // Without a login the drug shop card starts LoginActivity first; its page opens only after
        // a RESULT_OK with a uid is fed back and the requests finish.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        login();
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("uid", "u1001"));
        awaitHttp();
        assertEquals("https://haoyaoshi.example.com/", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        View doctorCard = cardView(home, 10);
        doctorCard.findViewById(R.id.action_ll).performClick();
        assertEquals(TabSearchDoctorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ListView doctors = (ListView) doctorCard.findViewById(com.dexafree.materialList.R.id.card_list);
        // Five top doctors are listed, and tapping the first passes its guid, d2001, to the doctor
        // detail screen.
        assertEquals(5, doctors.getAdapter().getCount());
        View first = doctors.getAdapter().getView(0, null, doctors);
        assertEquals("王建国", ((TextView) first.findViewById(R.id.doctor_name)).getText().toString());
        doctors.performItemClick(first, 0, 0);
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d2001", next.getStringExtra("doctor_guid"));
    }

    @Test
    public void issuedCardsDrawTheirOwnEntriesAndPicturesIntoAnotherCardsView() {
        // Appends a third item of type 2 to the second entry's data of the first home page before
        // launch, so the issued card is built from the edited table.
        server.table("home_first_pages").getJSONObject(0).getJSONArray("entrys").getJSONObject(1).getJSONArray("data")
                .add(new JSONObject().fluentPut("type", 2).fluentPut("head", "第三项"));
        RecyclerSummaryActivity home = launch(MainActivity.class, null);
        View right = cardView(home, 2).findViewById(R.id.right_panel);
        assertEquals("购药", ((TextView) right.findViewById(R.id.title)).getText().toString());

        // drawn again into a view that showed another card's picture
        Card card = home.mCardViews.get(2);
        View other = LayoutInflater.from(home).inflate(R.layout.tg_home_issued_card_two_style, null);
        ImageView head = (ImageView) other.findViewById(R.id.left_panel).findViewById(R.id.head);
        head.setImageDrawable(null);
        // Rendering into a fresh view whose picture was cleared must set the picture again rather
        // than rely on what the view held.
        card.getProvider().render(other, card);
        assertNotNull(head.getDrawable());

        card = home.mCardViews.get(1);
        other = LayoutInflater.from(home).inflate(R.layout.tg_home_issued_card_one_style, null);
        head = (ImageView) other.findViewById(R.id.head);
        head.setImageDrawable(null);
        // The title is hidden beforehand, so the visible check below shows that render sets it
        // back.
        other.findViewById(R.id.right_title).setVisibility(View.INVISIBLE);
        card.getProvider().render(other, card);
        assertNotNull(head.getDrawable());
        assertEquals(View.VISIBLE, other.findViewById(R.id.right_title).getVisibility());
    }

    @Test
    public void anAnswerWithoutTopDoctorsAddsNoCard() {
        // With the top-doctors endpoint answering null, the list has 10 cards instead of 11, since
        // no doctors card is added.
        server.api("doctor/top5", request -> null);
        RecyclerSummaryActivity home = launch(MainActivity.class, null);
        assertEquals(10, home.mListView.getAdapter().getItemCount());
    }

    /**
     * Counts RefreshRedPointEvent posts; the greenrobot EventBus of this code delivers to it
     * through the onEventMainThread method name, and the class is public and static so it can be
     * registered.
     */
    public static class RedPointSubscriber {
        int events;

        public void onEventMainThread(RefreshRedPointEvent event) {
            events++;
        }
    }

    @Test
    public void refreshNetworkPromptAndRedPoints() {
        login();
        RedPointSubscriber subscriber = new RedPointSubscriber();
        // The default bus is shared, so the subscriber is unregistered in the finally block and
        // never reaches other tests, even when an assert fails.
        EventBus.getDefault().register(subscriber);
        try {
            RecyclerSummaryActivity home = launch(MainActivity.class, null);
            // the unpaid bills of u1001 and the unread report
            assertEquals(3, AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei"));
            assertEquals(1, AppSharedPreferencesHelper.getRedPointCount("jianchabaogao"));
            // Exactly one refresh event is posted while the home screen loads.
            assertEquals(1, subscriber.events);
            // 挂号缴费 shows the red point for the unpaid bills, 预约挂号 none
            GridView grid = (GridView) cardView(home, 4).findViewById(R.id.card_grid);
            assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.redpoint).getVisibility());
            assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.redpoint).getVisibility());

            server.table("hospitals").getJSONObject(0).put("name", "长征医院总院");
            // The hospital was renamed in the server table, so releasing the pull reloads and the
            // title shows the new name.
            home.mPullToRefreshRecycleView.onPullReleased(true);
            awaitHttp();
            assertEquals("长征医院总院", home.mTitleView.getText().toString());

            // Posting the disconnected and reconnected events shows and then hides the network
            // prompt.
            EventBusUtils.postEventBus(new NetWorkChangedEvent(false));
            assertEquals(View.VISIBLE, home.mNetworkPromptLayout.getVisibility());
            EventBusUtils.postEventBus(new NetWorkChangedEvent(true));
            assertEquals(View.GONE, home.mNetworkPromptLayout.getVisibility());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Starts the scanner, feeds its result back with the code in the result extra, and returns the
     * next started activity, or null when the code opens nothing.
     */
    private Intent scan(RecyclerSummaryActivity home, String code) {
        home.gotoScanZxingCode(null);
        Intent scanner = shadowOf(home).getNextStartedActivity();
        assertEquals(MipcaActivityCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void scannedCodeOpensItsScreen() {
        RecyclerSummaryActivity home = launch(MainActivity.class, null);

        Intent next = scan(home, "doctor:d2003");
        assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d2003", next.getStringExtra("doctor_guid"));
        next = scan(home, "hospitalization:ZY0001");
        assertEquals(HospitalizationInfoActivity.class.getName(), next.getComponent().getClassName());
        // A hospitalization code is passed on whole, prefix included, as the result extra.
        assertEquals("hospitalization:ZY0001", next.getStringExtra("result"));
        next = scan(home, "group:g01");
        assertEquals(DiscussionGroupActivity.class.getName(), next.getComponent().getClassName());
        // An unknown code starts no screen and shows a toast instead.
        assertNull(scan(home, "http://other"));
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
    }
}
