package com.evtario.mvp.articlelist.view;

import com.evtario.mvp.articlelist.model.HosNews;

import java.util.List;

/**
 * Screen contract for a paged article list.
 */
public interface ArticleListView {

    void showProgress();

    void hideProgress();

    /**
     * Receives one page of articles together with the page number it belongs to.
     */
    void refreshNewsArray(int page, List<HosNews> newsList);

    void setHttpException(String error);
}
