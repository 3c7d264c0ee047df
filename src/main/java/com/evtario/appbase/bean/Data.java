/*
 * Plain Serializable holder for one card entry: an int type and Strings for icon, head, title,
 * content and url. Setters store values as given with no checks, so an unset String reads as null.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * One server-issued home card entry; type picks where a tap leads (see RecyclerSummaryActivity).
 */
public class Data implements Serializable {

    /**
     * A primitive int, so an entry that never set it reads as 0 rather than null, and code
     * branching on type sees 0 for such entries.
     */
    private int type;
    private String icon;
    private String head;
    private String title;
    private String content;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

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
