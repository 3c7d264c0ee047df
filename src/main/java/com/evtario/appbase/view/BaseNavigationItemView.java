/*
 * Base for navigation item views. It keeps the constructor's Context for subclasses and offers
 * setImageIcon, which picks an icon from three sources in turn.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 导航条目视图的基类：保存Context，按条目设置图标
 */
public class BaseNavigationItemView extends LinearLayout {
    protected Context mContext;

    public BaseNavigationItemView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * iconStr为本地图片名；没有这张图时用条目的网络图标，都没有时显示默认图标
     */
    protected void setImageIcon(FirstPageItemInfo item, ImageView imageView, String iconStr, Context context) {
        // An empty name is mapped straight to 0; getIdentifier also returns 0 for a name with no
        // drawable, so both cases fall through to the URL check.
        int resId = TextUtils.isEmpty(iconStr) ? 0
                : context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName());
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else if (!TextUtils.isEmpty(item.getIconurl())) {
            // Loads asynchronously through the shared ImageLoader instance; the view keeps
            // whatever image it had until the load completes.
            ImageLoader.getInstance().displayImage(item.getIconurl(), imageView);
        } else {
            imageView.setImageResource(R.drawable.icon_default_item);
        }
    }
}
