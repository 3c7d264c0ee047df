package com.evtario.mvp.articlelist.model;

import java.io.Serializable;

/**
 * One entry of an article list: an article with a url, or (without url) a nested list.
 */
public class HosNews implements Serializable {
    private String id;
    private String title;
    private String url;
    /**
     * False when the key is absent. The server sets it per user, since the list request carries
     * the user's token.
     */
    private boolean already_read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAlready_read() {
        return already_read;
    }

    public void setAlready_read(boolean already_read) {
        this.already_read = already_read;
    }
}
