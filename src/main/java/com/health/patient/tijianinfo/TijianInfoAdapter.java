/*
 * Fills a grid with exam info items. alertData replaces the whole list and redraws, and getView
 * builds a TijianInfoItemView per new cell or rebinds a recycled one.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.CommonList;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * Grid adapter of exam info items, one TijianInfoItemView a cell.
 */
public class TijianInfoAdapter extends MyBaseAdapter<CommonList> {

    public TijianInfoAdapter(Context context) {
        super(context);
    }

    public void alertData(List<CommonList> list) {
        // Clearing first makes this a replacement, not an append; the list passed in must not be
        // null.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to TijianInfoItemView, the only kind this adapter creates.
        if (convertView == null) {
            return new TijianInfoItemView(mContext, getItem(position));
        }
        ((TijianInfoItemView) convertView).setItem(getItem(position));
        return convertView;
    }
}
