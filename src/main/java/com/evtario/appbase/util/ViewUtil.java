/*
 * Builds a vertical list of TextView rows in code, with no layout XML. createListView adds an
 * optional left-aligned title row, then one row per item, and every row is made by createRow with
 * the same padding and text colour. ItemAlignmentType supplies the Gravity used for the item rows.
 */
package com.evtario.appbase.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.util.Utils;

import java.util.List;

/**
 * Builds plain views in code.
 */
public class ViewUtil {

    /**
     * Each constant carries the Gravity flag applied to item rows; CENTER uses horizontal centring
     * only.
     */
    public enum ItemAlignmentType {
        ALIGNMENT_LEFT(Gravity.LEFT), ALIGNMENT_CENTER(Gravity.CENTER_HORIZONTAL), ALIGNMENT_RIGHT(Gravity.RIGHT);

        final int gravity;

        ItemAlignmentType(int gravity) {
            this.gravity = gravity;
        }
    }

    /**
     * A vertical list of text rows, one per item, under an optional title. When labels are given,
     * each row starts with the label at the same index.
     */
    public static View createListView(Context context, String title, List<String> labels, List<String> items,
                                      ItemAlignmentType alignment) {
        LinearLayout listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        // The title row is always left aligned, whatever alignment is passed.
        if (!TextUtils.isEmpty(title)) {
            listView.addView(createRow(context, title, Gravity.LEFT));
        }
        for (int i = 0; i < items.size(); i++) {
            // When labels is non-null it must have at least as many entries as items, or
            // labels.get(i) throws. Label and item are joined by two spaces, so "Fee" and "12.00"
            // make "Fee  12.00".
            String text = labels == null ? items.get(i) : labels.get(i) + "  " + items.get(i);
            listView.addView(createRow(context, text, alignment.gravity));
        }
        return listView;
    }

    private static TextView createRow(Context context, String text, int gravity) {
        TextView row = new TextView(context);
        // 10 dp is converted to pixels for this screen's density and used on all four sides.
        int padding = Utils.dp2px(context, 10);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(gravity);
        row.setTextColor(context.getResources().getColor(R.color.primary_text_color));
        row.setText(text);
        return row;
    }
}
