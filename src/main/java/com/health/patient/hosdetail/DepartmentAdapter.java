/*
 * Feeds department rows to a list view. Each DepartmentItemView row is reused through a ViewHolder
 * stored in its tag, and the row whose position equals mSelectedIndex is drawn as selected.
 * alertData replaces the whole data set and notifies observers. setSelectedIndex only stores the
 * index, so the list must be redrawn before the highlight moves.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class DepartmentAdapter extends MyBaseAdapter<DepartmentInfo>
{

    /**
     * Starts at the first row; an index outside the list highlights no row.
     */
    private int mSelectedIndex = 0;
    private final Context mContext;

    public DepartmentAdapter(Context context)
    {
        super(context);
        mContext = context;
    }

    public void setSelectedIndex(int selectedIndex){
        this.mSelectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DepartmentInfo info = getItem(position);
        View returnView = convertView;
        // A recycled DepartmentItemView is expected to carry the ViewHolder set when it was
        // created; a null or foreign convertView gets a new row.
        if (returnView instanceof DepartmentItemView)
        {
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.setInfo(info,position == mSelectedIndex);
        }
        else
        {
            DepartmentItemView view = new DepartmentItemView(mContext, info);
            ViewHolder holder = new ViewHolder(view);
            holder.setInfo(info,position == mSelectedIndex);

            view.setTag(holder);

            returnView = view;

        }
        return returnView;
    }

    @Override
    public int getCount()
    {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DepartmentInfo getItem(int position)
    {
        // Returns null past the end or when there is no list; the row then keeps its old content,
        // since its setUI skips a null department.
        return mList != null && (position < mList.size()) ? mList.get(position) : null;
    }

    public void alertData(List<DepartmentInfo> list){
        // The list is cleared before copying, so passing the adapter's own list would leave it
        // empty.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder
    {
        DepartmentItemView view;
        ViewHolder(DepartmentItemView v)
        {
            view = v;
        }

        public void setInfo(DepartmentInfo info, boolean select)
        {
            view.setInfo(info, select);
        }
    }
}
