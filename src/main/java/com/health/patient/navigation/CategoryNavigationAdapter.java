/*
 * Flattens the groups of a category into one list: the count is the sum of the group sizes, and a
 * position is found by walking the groups in order and subtracting each group's size.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.health.patient.tabsummary.MySummaryItemView;

import java.util.List;

/**
 * 分类里各组的条目依次排成一列。持有页面自己的列表，列表重新填充后notifyDataSetChanged即显示新条目
 */
public class CategoryNavigationAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<FirstPageItemListModel> mPageItems;

    public CategoryNavigationAdapter(Context context, List<FirstPageItemListModel> pageItems) {
        mContext = context;
        mPageItems = pageItems;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (FirstPageItemListModel model : mPageItems) {
            count += model.getFirst_page_array().size();
        }
        return count;
    }

    @Override
    public FirstPageItemInfo getItem(int position) {
        // Example: with groups of sizes 3 and 2, position 4 is not below 3, becomes 4 - 3 = 1, and
        // returns item 1 of the second group.
        for (FirstPageItemListModel model : mPageItems) {
            List<FirstPageItemInfo> items = model.getFirst_page_array();
            if (position < items.size()) {
                return items.get(position);
            }
            position -= items.size();
        }
        // Any position at or past the total count falls through every group and yields null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 每行新建：行高随条目的功能id而定，复用的行会留着上一个条目的行高
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return new MySummaryItemView(mContext, getItem(position));
    }
}
