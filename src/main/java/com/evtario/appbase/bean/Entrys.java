package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A server-issued home card: style 1 shows one entry, style 3 a left and right pair.
 */
public class Entrys implements Serializable {

    private int style;
    /**
     * One entry for style 1 and two for style 3; null when the card has no data.
     */
    private List<Data> data;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
