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
import com.evtario.appbase.bean.CommonList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows common list entries in the given item layout: the icon (a bundled drawable name or a url)
 * in item_icon and the name in item_title. Each item view is tagged with a
 * CommonListItemViewHolder.
 */
public class CommonListItemAdapter extends ArrayAdapter<CommonList> {

    private final int mItemLayoutId;

    public CommonListItemAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonListItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mItemLayoutId, parent, false);
            holder = new CommonListItemViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (CommonListItemViewHolder) convertView.getTag();
        }
        CommonList item = getItem(position);
        holder.item = item;
        holder.name.setText(item.getName());
        String icon = item.getIcon();
        if (icon != null && icon.contains("://")) {
            ImageLoader.getInstance().displayImage(icon, holder.icon);
        } else {
            int iconId = TextUtils.isEmpty(icon) ? 0 : getContext().getResources()
                    .getIdentifier(icon, "drawable", getContext().getPackageName());
            holder.icon.setImageResource(iconId == 0 ? R.drawable.icon_default_item : iconId);
        }
        return convertView;
    }

    public static class CommonListItemViewHolder {
        ImageView icon;
        TextView name;
        CommonList item;

        public CommonList getItem() {
            return item;
        }
    }
}
