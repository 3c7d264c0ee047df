/*
 * Abstract activity showing one article list at an id path from the Intent. onCreate wires the
 * pull-to-refresh list and the presenter, then syncData loads the first page or shows the
 * no-network panel. Presenter answers come back through refreshNewsArray and setHttpException,
 * which update the adapter and choose between the list and the PageNullOrErrorView panel. A
 * PageStatusReloadEvent from that panel's reload button reruns syncData. NewsAdapter keeps every
 * loaded page in one list and, on each answer, truncates and appends. Subclasses supply
 * onItemClick.
 */
package com.evtario.mvp.articlelist.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.mvp.articlelist.model.HosNews;
import com.evtario.mvp.articlelist.presenter.ArticleListPresenter;
import com.evtario.mvp.articlelist.presenter.ArticleListPresenterImpl;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * A paged list of articles at an id path (extra "article_list_id", title in "title"): pull down
 * reloads the first page, pull up loads the next. A page's answer replaces that page and the ones
 * after it. Subclasses handle the taps.
 */
public abstract class ArticleListActivity extends PatientBaseActivity implements ArticleListView,
        AdapterView.OnItemClickListener {

    public static final String INTENT_KEY_ARTICLE_LIST_ID = "article_list_id";

    protected String mArticleListId;
    /**
     * The last page actually applied to the adapter; it changes only in refreshNewsArray, not when
     * a request is sent.
     */
    protected int mPage = CommonConstantDef.DEFAULT_PAGE_INDEX;
    protected int mPageSize = CommonConstantDef.DEFAULT_PAGE_SIZE;
    protected ArticleListPresenter presenter;

    private PullToRefreshListView mRefreshView;
    private PageNullOrErrorView mPromptView;
    private NewsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        decodeSystemTitle(getIntent().getStringExtra(KEY_SYSTEM_TITLE), backClickListener);
        mArticleListId = getIntent().getStringExtra(INTENT_KEY_ARTICLE_LIST_ID);
        mPromptView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        mRefreshView = (PullToRefreshListView) findViewById(R.id.article_list);
        // BOTH enables both gestures; each maps to a different page request below.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Always asks for the first page, whatever mPage is, so the answer replaces the
                // whole list.
                presenter.getNewsArray(CommonConstantDef.DEFAULT_PAGE_INDEX, mPageSize, mArticleListId, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Because mPage moves only when an answer arrives, two pulls before the first
                // answer both ask for the same next page.
                presenter.getNewsArray(mPage + 1, mPageSize, mArticleListId, false);
            }
        });
        mAdapter = new NewsAdapter();
        ListView listView = mRefreshView.getRefreshableView();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // Created after the listeners are set, which is fine because they read the presenter field
        // only when a pull happens; it must exist before syncData runs.
        presenter = new ArticleListPresenterImpl(this, this);
        syncData();
    }

    private void syncData() {
        // With no network the request is not sent at all; the panel offers reload instead.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPromptView, mRefreshView);
            presenter.getNewsArray(CommonConstantDef.DEFAULT_PAGE_INDEX, mPageSize, mArticleListId, true);
        } else {
            PageNullOrErrorView.showNoInternetView(mPromptView);
            mRefreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Reload events are handled here and everything else goes to the base class, so this handler
     * must stay registered with the bus for the panel's button to work.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Stops the pull header too, since the presenter calls hideProgress on every outcome.
        mRefreshView.onRefreshComplete();
    }

    @Override
    public void refreshNewsArray(int page, List<HosNews> newsList) {
        // An empty later page keeps the current list and mPage, so the next pull up asks for the
        // same page again. An empty first page falls through, so setPage clears the list and the
        // empty panel is shown.
        if (newsList.isEmpty() && page > CommonConstantDef.DEFAULT_PAGE_INDEX) {
            ToastUtil.getInstance(this).makeText(R.string.article_list_no_more);
            return;
        }
        mPage = page;
        mAdapter.setPage(page, newsList);
        // Checks the whole adapter after the merge, not just this answer.
        if (mAdapter.isEmpty()) {
            PageNullOrErrorView.showResponseNullDataView(mPromptView, getString(R.string.article_list_empty));
            mRefreshView.setVisibility(View.GONE);
        } else {
            PageNullOrErrorView.hide(mPromptView, mRefreshView);
        }
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
        // An error on top of a non-empty list only shows a toast and keeps the loaded items
        // visible.
        if (mAdapter.isEmpty()) {
            PageNullOrErrorView.showResponseErrorView(mPromptView);
            mRefreshView.setVisibility(View.GONE);
        }
    }

    private class NewsAdapter extends MyBaseAdapter<HosNews> {

        NewsAdapter() {
            super(ArticleListActivity.this);
        }

        void setPage(int page, List<HosNews> newsList) {
            // Keeps the items of the pages before this one. With a page size of 20: page 3 on 60
            // items keeps 40, drops the old page 3 and appends the new one; page 1 keeps 0 and
            // replaces everything; page 3 on 25 items keeps all 25 and appends.
            int keep = Math.min(mList.size(), (page - 1) * mPageSize);
            mList.subList(keep, mList.size()).clear();
            mList.addAll(newsList);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when it is the right type; otherwise inflates a new one.
            HosInformationItemView view = convertView instanceof HosInformationItemView
                    ? (HosInformationItemView) convertView : new HosInformationItemView(mContext);
            view.setNews(getItem(position));
            return view;
        }
    }
}
