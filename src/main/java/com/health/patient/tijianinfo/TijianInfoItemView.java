/*
 * A grid cell that shows one CommonList item's name. init clears the view, inflates the cell
 * layout to fill it, finds the title text and shows the current item; setItem swaps the item and
 * refreshes the text.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.bean.CommonList;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class TijianInfoItemView extends SNSItemView{
    private TextView tvName;
    private CommonList mItem;

    /**
     * Both constructors inflate at once, since onFinishInflate never runs for a view built in code.
     */
    public TijianInfoItemView(Context context) {
        super(context);
        init();
    }

    public TijianInfoItemView(Context context, CommonList pageItem) {
        super(context);
        this.mItem = pageItem;
        init();
    }

    public void setItem(CommonList pageItem) {
        mItem = pageItem;
        setUI();
    }

    /**
     * Takes a resource id and applies it as the background of the name text only, not of the whole
     * cell.
     */
    public void setViewBackground(int colorResId) {
        tvName.setBackgroundResource(colorResId);
    }

    public CommonList getItem() {
        return mItem;
    }


    @Override
    protected void onFinishInflate() {
        // Because init calls removeAllViews first, inflating again here replaces the layout rather
        // than stacking a second copy.
        super.onFinishInflate();
        init();
    }

    private void init() {
        removeAllViews();
        // Inflating with a null root drops the layout params given in the XML, so full-size params
        // are set here instead.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.card_view_item_4, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(convertView);
        tvName = (TextView) convertView.findViewById(R.id.tv_title);
        setUI();
    }

    private void setUI() {
        // With no item an error is logged and the text keeps whatever it showed, for example
        // nothing after the one-argument constructor.
        if (mItem == null) {
            Logger.e("mUser is null");
            return;
        }
        tvName.setText(mItem.getName());
    }
}
