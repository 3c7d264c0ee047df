package com.seldafen.share;

import java.io.Serializable;

/**
 * What the server gives to share the app: a title, a line of text and the page's url.
 */
public class ShareData implements Serializable {

    /**
     * Serializable, so the object can travel in Intent extras. Any field may be null if the server
     * left it out.
     */
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
