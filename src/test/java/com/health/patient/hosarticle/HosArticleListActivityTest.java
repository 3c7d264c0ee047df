/*
 * Tests of the hospital article list, opened the way the app does through
 * PatientUtil.gotoArticleListActivity. They cover paging by pull release, and tapping an entry:
 * one with a URL opens WebViewActivity, one without opens a nested list. A tap adds a read row to
 * hos_article_reads only when logged in.
 */
package com.health.patient.hosarticle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.articlelist.model.HosNews;
import com.evtario.mvp.articlelist.view.ArticleListActivity;
import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.AppTestCase;
import com.health.patient.util.PatientUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HosArticleListActivityTest extends AppTestCase {

    private HosArticleListActivity open(String title, String idPath) {
        // A plain Activity acts as the caller so that the intent the utility starts can be taken
        // from its shadow and launched for real.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PatientUtil.gotoArticleListActivity(caller, title, idPath);
        return launch(HosArticleListActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    private static ListView list(HosArticleListActivity activity) {
        // The adapter of the inner ListView holds HosNews items; the outer view only wraps it for
        // pulling.
        return ((PullToRefreshListView) activity.findViewById(R.id.article_list)).getRefreshableView();
    }

    private static HosNews tap(ListView list, int position) {
        // The item view is built fresh from the adapter, and the position is also passed as the
        // id. The item is read back after awaitHttp, so its read flag shows any change the tap
        // made.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        awaitHttp();
        return (HosNews) list.getAdapter().getItem(position);
    }

    private int reads() {
        return server.table("hos_article_reads").size();
    }

    @Test
    public void pagesTheListAndMarksAnOpenedArticleReadWhileLoggedIn() {
        login();
        HosArticleListActivity activity = open("常见疾病", "news:common_diseases");
        ListView list = list(activity);
        // The first page holds 20 entries, and item 1 is already marked read by the fixture.
        assertEquals(20, list.getAdapter().getCount());
        assertTrue(((HosNews) list.getAdapter().getItem(1)).isAlready_read());

        PullToRefreshListView refreshView = (PullToRefreshListView) activity.findViewById(R.id.article_list);
        // Releasing with false loads the next page here: one more entry makes 21, and a further
        // release only toasts that there is no more, leaving 21.
        refreshView.onPullReleased(false);
        awaitHttp();
        assertEquals(21, list.getAdapter().getCount());
        refreshView.onPullReleased(false);
        awaitHttp();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(21, list.getAdapter().getCount());

        HosNews news = tap(list, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(news.getUrl(), web.getStringExtra("url"));
        // The newest read row holds the user id and the tapped entry's path under the list's path,
        // news:common_diseases/1 for position 0.
        JSONObject read = server.table("hos_article_reads").getJSONObject(reads() - 1);
        assertEquals("u1001", read.getString("uid"));
        assertEquals("news:common_diseases/1", read.getString("id_path"));
        assertTrue(news.isAlready_read());
        // Marking the article read changes the item in place and does not reload or grow the list.
        assertEquals(21, list.getAdapter().getCount());
    }

    @Test
    public void loggedOutAnArticleOpensWithoutAReadMark() {
        HosArticleListActivity activity = open("常见疾病", "news:common_diseases");
        int before = reads();

        HosNews news = tap(list(activity), 0);

        assertEquals(WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logged out, the web page still opens, but no read row is added and the item stays
        // unread.
        assertEquals(before, reads());
        assertFalse(news.isAlready_read());
    }

    @Test
    public void anEntryWithoutUrlOpensItsNestedList() {
        HosArticleListActivity activity = open("急救常识", "news:first_aid");

        tap(list(activity), 2);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HosArticleListActivity.class.getName(), next.getComponent().getClassName());
        // Entry 2 has no URL, so it opens the same screen with news:first_aid/3 as its id path;
        // that nested list has two entries.
        assertEquals("news:first_aid/3", next.getStringExtra(ArticleListActivity.INTENT_KEY_ARTICLE_LIST_ID));
        assertEquals(2, list(launch(HosArticleListActivity.class, next)).getAdapter().getCount());
    }
}
