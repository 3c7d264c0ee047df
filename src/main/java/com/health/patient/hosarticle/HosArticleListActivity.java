/*
 * Handles taps on hospital news rows. An item with no URL opens another article list, keyed by
 * this list's id plus the item id. An item with a URL opens in a web view. For an unread linked
 * item, if the user's login has not expired, the row is first marked read and the presenter is
 * asked to load the current page again.
 */
package com.health.patient.hosarticle;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientUtil;
import com.evtario.mvp.articlelist.model.HosNews;
import com.evtario.mvp.articlelist.view.ArticleListActivity;
import com.evtario.mvp.articlelist.view.HosInformationItemView;
import com.evtario.patientbase.PatientUiUtils;
import com.seldafen.util.Logger;

public class HosArticleListActivity extends ArticleListActivity
{
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Taps on any other kind of row view are ignored.
        if(HosInformationItemView.class.isInstance(view))
        {
            HosInformationItemView fv = (HosInformationItemView)view;
            HosNews tmpNews = fv.getNews();
            if(null == tmpNews)
            {
                Logger.w("onItemClick news is null or invalid.");
            }
            else
            {
                String url = tmpNews.getUrl();
                // Path built from the parent list id and the item id, for example list id "12" and
                // news id 5 give "12/5".
                String idPath = mArticleListId + "/" + tmpNews.getId();
                if (TextUtils.isEmpty(url)) {
                    PatientUtil.gotoArticleListActivity(this,tmpNews.getTitle(), idPath);
                } else {
                    if (!tmpNews.isAlready_read()) {
                        // Read status is only updated for a user whose login has not expired;
                        // otherwise the row stays unread.
                        if (!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
                            fv.refreshReadStatus();
                            if(!TextUtils.isEmpty(mArticleListId)) {
                                // The reload asks for the current page and page size under the
                                // item's path, and is skipped when this list has no id.
                                presenter.getNewsArray(mPage, mPageSize, idPath, false);
                            }
                        }
                    }
                    // The web view opens whether or not the read-status step ran.
                    PatientUiUtils.gotoWebViewActivity(this, "", url);
                }
            }
        }
    }
}
