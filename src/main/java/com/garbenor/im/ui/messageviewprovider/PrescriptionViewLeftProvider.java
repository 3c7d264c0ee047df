/*
 * Draws incoming prescription messages in the chat list. acceptHandle picks the messages, and
 * onCreateViewHolder makes a holder with no fields of its own. onSetViewHolder inflates the
 * prescription layout into the holder's content container, with side margins and a stroked
 * background. onUpdateView does not touch the views. It parses the message text only to copy the
 * forbid-forward flag onto the message.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.bean.PrescriptionMsgItemInfo;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.Utils;

public class PrescriptionViewLeftProvider extends CommonViewProvider {
    private static final String TAG = PrescriptionViewLeftProvider.class.getSimpleName();

    public PrescriptionViewLeftProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // Handles only prescription messages that someone else sent; outgoing prescriptions go to a
        // different provider, so this one draws the incoming (left-side) bubble.
        return message.getType() == XMessage.TYPE_PRESCRIPTION &&
                !message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage message) {
        String contentStr = message.getContent();
        // An empty body is only logged, and the message keeps whatever forbid-forward value it
        // already had.
        if (StringUtil.isEmpty(contentStr)) {
            Logger.d(TAG, "the content of message is empty, just return.contentStr:" + contentStr);
        } else {
            // The body is parsed twice, first to a JSONObject and then from its re-serialised text
            // into the bean; a body that is not JSON gives null at first and skips the rest.
            JSONObject body = JSonUtils.parseObjectWithoutException(contentStr, JSONObject.class);
            if (null != body) {
                PrescriptionMsgItemInfo prescriptionMsgItemInfo = JSonUtils.parseObjectWithoutException(
                        body.toJSONString(),
                        PrescriptionMsgItemInfo.class);
                // If the bean cannot be built, the method returns after logging. Otherwise the
                // flag is written into the message object itself, so it travels with that message
                // instance.
                if (null == prescriptionMsgItemInfo) {
                    Logger.e("prescriptionMsgItemInfo is null "+contentStr);
                    return;
                } else {
                    message.setmForbidForward(prescriptionMsgItemInfo.getForbid_forward());
                }
            }
        }
    }

    @Override
    protected CommonViewHolder onCreateViewHolder() {
        return new PrescriptionViewHolder();
    }

    @Override
    protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage message) {
        // The superclass runs first so the base holder setup is in place before the prescription
        // content is added to its container.
        super.onSetViewHolder(convertView, viewHolder, message);
        Context context = convertView.getContext();
        // The layout is looked up by name at runtime and inflated with no parent, so the root's
        // own layout params are dropped. The new LinearLayout params below set the sizing instead.
        View contentView = LayoutInflater.from(convertView.getContext())
                .inflate(FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_prescription"), null);
        // Full width with a 30 dp margin at each end, converted to pixels for this context's
        // display.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(Utils.dp2px(context,30));
        lp.setMarginEnd(Utils.dp2px(context,30));
        viewHolder.mContentView.setLayoutParams(lp);
        viewHolder.mContentView.addView(contentView);
        viewHolder.mContentView.setBackgroundResource(R.drawable.bg_btn_primary_stroke_white_solid);
    }

    /**
     * Adds nothing to the common holder; onCreateViewHolder returns this type so the holder is a
     * distinct class.
     */
    protected static class PrescriptionViewHolder extends CommonViewProvider.CommonViewHolder {
    }

}
