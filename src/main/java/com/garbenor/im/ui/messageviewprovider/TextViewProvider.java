package com.garbenor.im.ui.messageviewprovider;

import android.view.View;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

/**
 * Draws text messages (type 1) from either side as their plain text.
 */
public class TextViewProvider extends CommonViewProvider {

    public TextViewProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        return message.getType() == XMessage.TYPE_TEXT;
    }

    @Override
    protected CommonViewHolder onCreateViewHolder() {
        return new TextViewHolder();
    }

    @Override
    protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage message) {
        super.onSetViewHolder(convertView, viewHolder, message);
        TextViewHolder holder = (TextViewHolder) viewHolder;
        holder.mTextView = new TextView(convertView.getContext());
        holder.mContentView.addView(holder.mTextView);
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage message) {
        ((TextViewHolder) viewHolder).mTextView.setText(message.getContent());
    }

    protected static class TextViewHolder extends CommonViewProvider.CommonViewHolder {
        TextView mTextView;
    }
}
