/*
 * Lists payment records: setDatas replaces the whole list and redraws, and getView hands the
 * Payment to a recycled row or builds a new PaymentItemView.
 */
package com.health.patient.payment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.Payment;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * 缴费记录列表，每行一个PaymentItemView；复用的行只换数据
 */
public class PaymentAdapter extends MyBaseAdapter<Payment> {

    public PaymentAdapter(Context context) {
        super(context);
    }

    public void setDatas(List<Payment> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Payment payment = getItem(position);
        // The instanceof test is false for a null convertView or a row of any other type, and both
        // cases get a new view.
        if (convertView instanceof PaymentItemView) {
            ((PaymentItemView) convertView).setPatments(payment);
            return convertView;
        }
        return new PaymentItemView(mContext, payment);
    }
}
