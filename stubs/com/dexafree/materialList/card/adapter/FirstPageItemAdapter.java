// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dexafree.materialList.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.health.patient.tabsummary.MySummaryItemView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows page items in the given item layout: the icon (iconurl first, else the bundled defaulticon)
 * in item_icon, the title in item_title and the app's red point rule in redpoint. Each item view is
 * tagged with a RecyclerViewHolder.
 */
public class FirstPageItemAdapter extends ArrayAdapter<FirstPageItemInfo> {

    private final int mItemLayoutId;

    public FirstPageItemAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecyclerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mItemLayoutId, parent, false);
            holder = new RecyclerViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.redpoint = (ImageView) convertView.findViewById(R.id.redpoint);
            convertView.setTag(holder);
        } else {
            holder = (RecyclerViewHolder) convertView.getTag();
        }
        FirstPageItemInfo item = getItem(position);
        holder.setItem(item);
        holder.title.setText(FirstPageItemInfo.getTitle(getContext(), item.getTitle()));
        holder.redpoint.setVisibility(MySummaryItemView.hasRedPoint(item.getFuncionid()) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.getIconurl())) {
            ImageLoader.getInstance().displayImage(item.getIconurl(), holder.icon);
        } else {
            int iconId = TextUtils.isEmpty(item.getDefaulticon()) ? 0 : getContext().getResources()
                    .getIdentifier(item.getDefaulticon(), "drawable", getContext().getPackageName());
            holder.icon.setImageResource(iconId == 0 ? R.drawable.icon_default_item : iconId);
        }
        return convertView;
    }
}
