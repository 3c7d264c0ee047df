/*
 * List adapter for the merge dialog that holds the people offered for merging; alertData replaces
 * the whole list and redraws.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * 合并对话框里可选的就诊人
 */
public class MergeRegistrationPeopleAdapter extends MyBaseAdapter<MergerRegistrationPeopleModel.PersonBasicInfo> {

    public MergeRegistrationPeopleAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the given list; an empty list leaves the dialog with no rows.
     */
    public void alertData(List<MergerRegistrationPeopleModel.PersonBasicInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 条目视图离开窗口时会解除绑定，所以每次新建，不复用convertView
        MergeRegistrationPeopleItemView view = new MergeRegistrationPeopleItemView(mContext);
        view.setData(getItem(position));
        return view;
    }
}
