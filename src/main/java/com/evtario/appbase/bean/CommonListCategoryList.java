package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" of the common list response: its groups in order.
 */
public class CommonListCategoryList implements Serializable {

    /**
     * Null when the response has no groups; their order is kept.
     */
    private List<CommonListCategory> groups;

    public List<CommonListCategory> getGroups() {
        return groups;
    }

    public void setGroups(List<CommonListCategory> groups) {
        this.groups = groups;
    }
}
