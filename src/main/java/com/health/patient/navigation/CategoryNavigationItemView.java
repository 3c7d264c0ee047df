/*
 * Gives a navigation row's type string and its FirstPageItemInfo.
 */
package com.health.patient.navigation;

import com.evtario.appbase.bean.FirstPageItemInfo;

/**
 * 分类导航的一行：条目和它的功能id。行视图即首页的条目视图MySummaryItemView
 */
public interface CategoryNavigationItemView {
    String getType();

    FirstPageItemInfo getItem();
}
