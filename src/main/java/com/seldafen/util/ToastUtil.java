/*
 * Short toasts and a one-button prompt dialog, built on a context held through a WeakReference.
 * getInstance makes a new object on every call, and each method does nothing once the context has
 * been collected.
 */
package com.seldafen.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.seldafen.R;
import com.seldafen.widget.MyDialogFactory;

import java.lang.ref.WeakReference;

/**
 * 提示工具：短提示和只有一个“我知道了”按钮的提示框
 */
public class ToastUtil {
    /**
     * Held weakly so that a stored ToastUtil does not keep its activity alive.
     */
    private final WeakReference<Context> mContext;

    private ToastUtil(Context context) {
        mContext = new WeakReference<>(context);
    }

    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context);
    }

    public void makeText(String msg) {
        Context context = mContext.get();
        // Null or empty messages produce no toast.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void makeText(int msgResId) {
        Context context = mContext.get();
        if (context != null) {
            makeText(context.getString(msgResId));
        }
    }

    /**
     * 服务器没有给出原因时提示通用的错误
     */
    public void promptServerError(String error) {
        Context context = mContext.get();
        if (context != null) {
            // A null or empty error falls back to the server_error string.
            makeText(TextUtils.isEmpty(error) ? context.getString(R.string.server_error) : error);
        }
    }

    public void showPromptDialog(int msgResId) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        MyDialogFactory.getDialogFactory().showCommonDialog(context, context.getString(msgResId),
                null, context.getString(R.string.dialog_i_know), null, null, 0, 0);
    }
}
