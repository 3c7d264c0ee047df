/*
 * Base list adapter that keeps its rows in mList and answers count, item and id from that list.
 * Subclasses fill mList and supply getView.
 */
package com.seldafen.app;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类，数据在mList里
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    /**
     * Final and never replaced, so subclasses change its contents in place and then notify the
     * adapter.
     */
    protected final List<T> mList = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids shift when rows are inserted or removed.
        return position;
    }
}
