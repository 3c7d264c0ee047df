/*
 * List adapter for doctors. alertData replaces the inherited list and refreshes, and setFromType
 * stores the origin used each time a row is bound. getView reuses a recycled MyDoctorItemView, or
 * creates one otherwise.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * 医生列表，每行一个MyDoctorItemView；fromType说明列表的来处，行视图按它决定显示的内容
 */
public class MyDoctorAdapter extends MyBaseAdapter<DoctorInfo> {

    private int mFromType;

    public MyDoctorAdapter(Context context) {
        super(context);
    }

    /**
     * 换成新的医生列表
     */
    public void alertData(List<DoctorInfo> doctors) {
        mList.clear();
        mList.addAll(doctors);
        notifyDataSetChanged();
    }

    /**
     * Setting the origin does not notify the list, so rows already shown keep their text until
     * they are bound again.
     */
    public void setFromType(int fromType) {
        mFromType = fromType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyDoctorItemView itemView = convertView instanceof MyDoctorItemView
                ? (MyDoctorItemView) convertView : new MyDoctorItemView(mContext);
        itemView.setDoctor(getItem(position), mFromType);
        return itemView;
    }
}
