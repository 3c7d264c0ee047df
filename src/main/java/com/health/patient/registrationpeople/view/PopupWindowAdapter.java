/*
 * Shows a list of strings as one text row each in a pop-up menu; alertData replaces the strings
 * and redraws.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * “管理”弹出菜单的条目，每项一行文字
 */
public class PopupWindowAdapter extends MyBaseAdapter<String> {

    public PopupWindowAdapter(Context context) {
        super(context);
    }

    public void alertData(List<String> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused here: a row is inflated only when convertView is null, and its text is
        // always reset.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.registration_pop_menu_item, parent, false);
        }
        view.setText(getItem(position));
        return view;
    }
}
