/*
 * Builds one chat row for a message, reusing the recycled row when the list passes one back.
 * getView inflates the common layout and creates a holder only when there is nothing to reuse. On
 * every call it then rebinds the time, the side of the row and, through the subclass's
 * onUpdateView, the content. The holder lives in the row's tag between calls.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;

/**
 * The common message row: the time above a content box, on the right for one's own messages and
 * on the left for others'. Subclasses fill the box once per new holder (onSetViewHolder) and
 * update it for each message (onUpdateView); taps on the box go to the listener.
 */
public abstract class CommonViewProvider extends IMMessageViewProvider {

    protected final OnViewClickListener mListener;

    public CommonViewProvider(OnViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(View convertView, ViewGroup parent, XMessage message) {
        CommonViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with parent and attachToRoot false gives the root the parent's layout
            // params without adding it; the LinearLayout cast below needs that root to be a
            // LinearLayout.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_common, parent, false);
            viewHolder = onCreateViewHolder();
            onSetViewHolder(convertView, viewHolder, message);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommonViewHolder) convertView.getTag();
        }
        // The listeners set once in onSetViewHolder read mMessage at tap time, so updating it here
        // makes a reused row report the message it now shows, not the one it was built for.
        viewHolder.mMessage = message;
        viewHolder.mTimeView.setText(message.getTime());
        ((LinearLayout) convertView).setGravity(message.isFromSelf() ? Gravity.END : Gravity.START);
        onUpdateView(viewHolder, message);
        return convertView;
    }

    protected abstract void onUpdateView(CommonViewHolder viewHolder, XMessage message);

    protected abstract CommonViewHolder onCreateViewHolder();

    /**
     * Runs once per new row; an override that does not call this leaves mTimeView null, and
     * getView then fails on setText.
     */
    protected void onSetViewHolder(View convertView, final CommonViewHolder viewHolder, XMessage message) {
        viewHolder.mTimeView = (TextView) convertView.findViewById(R.id.message_time);
        viewHolder.mContentView = (LinearLayout) convertView.findViewById(R.id.message_content);
        viewHolder.mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onViewClick(v, viewHolder.mMessage);
            }
        });
        viewHolder.mContentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.onViewLongClick(v, viewHolder.mMessage);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    protected static class CommonViewHolder {
        protected TextView mTimeView;
        protected LinearLayout mContentView;
        protected XMessage mMessage;
    }
}
