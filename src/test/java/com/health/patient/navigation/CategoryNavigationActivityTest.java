/*
 * Opens CategoryNavigationActivity from MainActivity through
 * IntentUtils.gotoCategoryNavigationActivity with a category id and title. The tests check the
 * grid items, the hotline button, an item that needs a login and the news items. tap builds an
 * item view from the adapter and clicks it through the grid, so the activity's item listener runs.
 * An item that needs a login starts LoginActivity first; once a RESULT_OK result with a uid comes
 * back, the item opens as requested.
 */
package com.health.patient.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.mvp.articlelist.view.ArticleListActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.AppTestCase;
import com.health.patient.IntentUtils;
import com.health.patient.favorite.FavoriteActivity;
import com.health.patient.hosarticle.HosArticleListActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.tabsummary.MySummaryItemView;

import org.junit.Test;

public class CategoryNavigationActivityTest extends AppTestCase {

    /**
     * Launches the intent that MainActivity started, so the category screen gets exactly the
     * extras the helper put in.
     */
    private CategoryNavigationActivity openCategory(MainActivity home, String typeId, String title) {
        IntentUtils.gotoCategoryNavigationActivity(home, typeId, title);
        return launch(CategoryNavigationActivity.class, shadowOf(home).getNextStartedActivity());
    }

    private static void tap(CategoryNavigationActivity category, int position) {
        GridView grid = category.mFirstPageItemGv;
        // The view is built fresh by the adapter for that position, and the position doubles as
        // the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void categoryListsItsItemsWithTheHotlineAndResumesAnItemAfterLogin() {
        MainActivity home = launch(MainActivity.class, null);
        CategoryNavigationActivity category = openCategory(home, "yuanneifuwu", "院内服务");

        // 院内服务 lists 6 items and shows the fabBtn hotline.
        assertEquals(6, category.mFirstPageItemGv.getAdapter().getCount());
        assertEquals(View.VISIBLE, category.findViewById(R.id.fabBtn).getVisibility());
        // a row built with the context alone shows the item it is given
        MySummaryItemView row = new MySummaryItemView(category);
        row.setItem((FirstPageItemInfo) category.mFirstPageItemGv.getAdapter().getItem(3));
        assertEquals("我的病历", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        tap(category, 3); // 我的病历 needs a login
        Intent login = shadowOf(category).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The session is stored before the result is delivered, so the item held back for login
        // finds a logged-in account when it resumes.
        login();
        shadowOf(category).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("uid", "u1001"));
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(FavoriteActivity.class.getName(), next.getComponent().getClassName());
        // The resumed item opens FavoriteActivity with page_mode 0; the default of -1 shows that
        // the extra has to be present.
        assertEquals(0, next.getIntExtra("page_mode", -1));

        // no hotline where "phoneConfig" does not list the category, nor without the hospital's number
        assertEquals(View.GONE, openCategory(home, "zhoubianfuwu", "周边服务").findViewById(R.id.fabBtn).getVisibility());
        // Clearing the hospital's number hides the hotline even for 院内服务, which showed it above;
        // the setting lasts for the rest of the test, so this check comes last.
        AppSharedPreferencesHelper.setCurrentHospitalTelephone("");
        assertEquals(View.GONE, openCategory(home, "yuanneifuwu", "院内服务").findViewById(R.id.fabBtn).getVisibility());
    }

    @Test
    public void newsKeysOpenTheirArticleLists() {
        MainActivity home = launch(MainActivity.class, null);
        CategoryNavigationActivity category = openCategory(home, "zhoubianfuwu", "周边服务");

        tap(category, 1); // 急救知识
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(HosArticleListActivity.class.getName(), next.getComponent().getClassName());
        // A news item opens the article list with its key as the list id and its own title.
        assertEquals("news:first_aid", next.getStringExtra(ArticleListActivity.INTENT_KEY_ARTICLE_LIST_ID));
        assertEquals("急救知识", next.getStringExtra("title"));
    }
}
