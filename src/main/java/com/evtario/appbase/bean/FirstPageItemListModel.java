package com.evtario.appbase.bean;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

/**
 * One group of page items: its card style, category title, column count and entries.
 */
public class FirstPageItemListModel implements Serializable {

    private String card_style;
    private String category;
    /**
     * Kept as text as given; whoever reads it does any number parsing.
     */
    private String column_number;
    /**
     * Named after the JSON key; null when the group has no entries.
     */
    private List<FirstPageItemInfo> first_page_array;

    /**
     * The category may be a string resource name, like an item title.
     */
    public static String getCategory(Context context, String category) {
        // A null or empty category comes back unchanged, and a resource name becomes its text.
        return FirstPageItemInfo.getTitle(context, category);
    }

    public String getCard_style() {
        return card_style;
    }

    public void setCard_style(String card_style) {
        this.card_style = card_style;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getColumn_number() {
        return column_number;
    }

    public void setColumn_number(String column_number) {
        this.column_number = column_number;
    }

    public List<FirstPageItemInfo> getFirst_page_array() {
        return first_page_array;
    }

    public void setFirst_page_array(List<FirstPageItemInfo> first_page_array) {
        this.first_page_array = first_page_array;
    }
}
