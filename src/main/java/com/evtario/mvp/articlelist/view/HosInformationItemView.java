package com.evtario.mvp.articlelist.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.evtario.mvp.articlelist.model.HosNews;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

/**
 * One row of an article list: the title, and an "unread" mark until the article is read.
 */
public class HosInformationItemView extends SNSItemView {

    private final TextView mTitle;
    private final TextView mUnread;
    private HosNews mNews;

    public HosInformationItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hos_information_item, this);
        mTitle = (TextView) findViewById(R.id.hos_news_title);
        mUnread = (TextView) findViewById(R.id.hos_news_unread);
    }

    public HosNews getNews() {
        return mNews;
    }

    /**
     * Call before refreshReadStatus, which reuses mNews; news must not be null.
     */
    public void setNews(HosNews news) {
        mNews = news;
        mTitle.setText(news.getTitle());
        // GONE rather than INVISIBLE, so a read row also gives back the mark's space.
        mUnread.setVisibility(news.isAlready_read() ? GONE : VISIBLE);
    }

    /**
     * Shows the article as read at once, before the reloaded list confirms it.
     */
    public void refreshReadStatus() {
        // Throws if setNews was never called, since mNews is still null then.
        mNews.setAlready_read(true);
        setNews(mNews);
    }
}
