package com.garbenor.im.ui;

import android.view.View;
import android.view.ViewGroup;

import com.garbenor.im.XMessage;

/**
 * Draws the chat messages it accepts; the chat list asks each provider in turn and the first one
 * that accepts a message draws it.
 */
public abstract class IMMessageViewProvider {

    /**
     * Taps on a message's content: a click opens what it carries, a long click offers forwarding.
     */
    public interface OnViewClickListener {
        void onViewClick(View view, XMessage message);

        void onViewLongClick(View view, XMessage message);
    }

    /**
     * Returning true claims the message, because the first provider that accepts it draws it.
     * Accept only messages this provider's getView can draw.
     */
    public abstract boolean acceptHandle(XMessage message);

    /**
     * convertView is null or a view this provider made before.
     */
    public abstract View getView(View convertView, ViewGroup parent, XMessage message);
}
