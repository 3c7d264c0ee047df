/*
 * Shows the drugs of one order, one row per DrugInfo with its name, its count prefixed by "x" and
 * its price; alertData swaps in a whole new list and redraws.
 */
package com.health.patient.mydrugorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.appbase.bean.DrugInfo;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * 订单里的药品：名称、数量、价格
 */
public class OrderItemAdapter extends MyBaseAdapter<DrugInfo> {

    public OrderItemAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces rather than appends: after clear and addAll the adapter holds exactly the given
     * list, so passing the same list twice shows no duplicates.
     */
    public void alertData(List<DrugInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle; a recycled row has all three texts
        // overwritten below, so no values from the previous item remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_drug, parent, false);
        }
        DrugInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText("x" + info.getCountFromDoctor());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(info.getPrice());
        return convertView;
    }
}
