/*
 * Builds and shows the shared two-button dialog. The shorter showCommonDialog overloads fill in a
 * null title and zero colors, then all reach the nine-argument form. That form inflates the layout
 * and passes each text field through setText. The factory keeps no state, so one instance is
 * shared, and every call creates a new dialog.
 */
package com.seldafen.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.seldafen.R;

/**
 * 通用对话框：可选标题、内容和左右两个按钮；没有文字的按钮不显示，没有监听的按钮点了关闭对话框。对话框创建后即显示。
 */
public class MyDialogFactory {
    private static final MyDialogFactory INSTANCE = new MyDialogFactory();

    public static MyDialogFactory getDialogFactory() {
        return INSTANCE;
    }

    public Dialog showCommonDialog(Context context, String title, String content, String leftText,
                                   String rightText, View.OnClickListener leftListener,
                                   View.OnClickListener rightListener) {
        return showCommonDialog(context, title, content, leftText, rightText, leftListener, rightListener, 0, 0);
    }

    public Dialog showCommonDialog(Context context, String content, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener) {
        return showCommonDialog(context, null, content, leftText, rightText, leftListener, rightListener, 0, 0);
    }

    public Dialog showCommonDialog(Context context, String content, String leftText, String rightText,
                                   View.OnClickListener leftListener, View.OnClickListener rightListener,
                                   int leftColorRes, int rightColorRes) {
        return showCommonDialog(context, null, content, leftText, rightText, leftListener, rightListener,
                leftColorRes, rightColorRes);
    }

    public Dialog showCommonDialog(Context context, String title, String content, String leftText,
                                   String rightText, View.OnClickListener leftListener,
                                   View.OnClickListener rightListener, int leftColorRes, int rightColorRes) {
        final Dialog dialog = new Dialog(context, R.style.commonDialog);
        // Fallback for either button when its listener is null, so such a button always closes the
        // dialog.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.setContentView(R.layout.dialog_common);
        setText((TextView) dialog.findViewById(R.id.dialog_title), title, null, 0);
        setText((TextView) dialog.findViewById(R.id.tv_msg), content, null, 0);
        setText((TextView) dialog.findViewById(R.id.dialog_left_btn), leftText, leftListener == null ? dismiss : leftListener, leftColorRes);
        setText((TextView) dialog.findViewById(R.id.dialog_right_btn), rightText, rightListener == null ? dismiss : rightListener, rightColorRes);
        // The dialog is shown before it is returned, so callers can keep the Dialog to dismiss or
        // change it later.
        dialog.show();
        return dialog;
    }

    private static void setText(TextView view, String text, View.OnClickListener listener, int colorRes) {
        // Null or empty text hides the view entirely. For example, a null rightText removes the
        // right button and leaves a single button.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(text);
        view.setOnClickListener(listener);
        // 0 keeps the layout's color; any other value is read as a color resource id.
        if (colorRes != 0) {
            view.setTextColor(view.getResources().getColor(colorRes));
        }
    }
}
