/*
 * Holds a group name and its entries. The list is stored and returned as the same reference, so
 * callers share it, and it is null until set.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of common list entries.
 */
public class CommonListCategory implements Serializable {

    private String name;
    private List<CommonList> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CommonList> getItems() {
        return items;
    }

    public void setItems(List<CommonList> items) {
        this.items = items;
    }
}
