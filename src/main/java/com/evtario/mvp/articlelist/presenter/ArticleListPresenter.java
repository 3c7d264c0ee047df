package com.evtario.mvp.articlelist.presenter;

/**
 * Loads one page of the article list at an id path.
 */
public interface ArticleListPresenter {

    /**
     * The answer comes back tagged with this page number.
     */
    void getNewsArray(int page, int pageSize, String idPath, boolean showProgress);
}
