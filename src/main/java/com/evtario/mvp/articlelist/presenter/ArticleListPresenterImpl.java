/*
 * Sends the article list request and hands the result to the view. getNewsArray optionally shows
 * progress, then sends the request with the current user's token. On success it parses
 * "data"."news_array" into HosNews objects and passes them, with the page number, to
 * refreshNewsArray. On failure it hides progress and passes the message to setHttpException.
 */
package com.evtario.mvp.articlelist.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.articlelist.model.HosNews;
import com.evtario.mvp.articlelist.view.ArticleListView;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the article list request with the current user's token, so the server marks read state
 * per user.
 */
public class ArticleListPresenterImpl implements ArticleListPresenter {

    private final ArticleListView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public ArticleListPresenterImpl(ArticleListView view, Context ctx) {
        mView = view;
        // One request helper per presenter, built with the Context passed in; ArticleListActivity
        // passes itself.
        mRequest = new EvtarioHttpRequestUtil(ctx);
    }

    @Override
    public void getNewsArray(final int page, int pageSize, String idPath, boolean showProgress) {
        // Pull-to-refresh calls pass false, since the pull header already shows activity.
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getArticleList(idPath, page, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        // Hidden on both outcomes; in the activity this also ends the
                        // pull-to-refresh animation.
                        mView.hideProgress();
                        // Expects a body shaped like {"data":{"news_array":[...]}}.
                        JSONObject data = JSONObject.parseObject(body).getJSONObject("data");
                        // page is captured from the call, so the view learns which page this
                        // answer replaces even if several requests overlap.
                        mView.refreshNewsArray(page, data.getJSONArray("news_array").toJavaList(HosNews.class));
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        mView.hideProgress();
                        mView.setHttpException(msg);
                        return true;
                    }
                });
    }
}
