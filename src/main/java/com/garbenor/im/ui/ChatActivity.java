/*
 * Shows one conversation and reacts to taps on its messages. onCreate reads the user and the title
 * from the Intent, sets up the list and starts loadMessages. ChatAdapter keeps only the messages
 * the prescription provider accepts and marks which ones the current user sent. A tap on a
 * prescription fetches it and hands it to the application's drug-order payment screen. A long
 * press asks before forwarding, and back goes through backEvent.
 */
package com.garbenor.im.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.bean.PrescriptionMsgItemInfo;
import com.evtario.patientbase.PatientBaseApplication;
import com.galberex.center.R;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.messageviewprovider.PrescriptionViewLeftProvider;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseApplication;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

/**
 * The conversation with one user (extra "user"): its messages from the server, drawn by the
 * prescription provider; a message that it does not accept is not shown. Tapping a
 * prescription opens its payment; a long press offers to forward a message that allows it.
 */
public class ChatActivity extends BaseActivity implements IMMessageViewProvider.OnViewClickListener {

    /**
     * Single provider that both filters messages in ChatAdapter and draws every row.
     */
    private IMMessageViewProvider mProvider;
    private ChatAdapter mAdapter;
    private EvtarioHttpRequestUtil mRequest;
    /**
     * Peer id from the Intent, used for the message request and as the fallback title.
     */
    private String mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mUser = getIntent().getStringExtra(ActivityType.EXTRA_USER);
        String nickName = getIntent().getStringExtra(ActivityType.EXTRA_NICK_NAME);
        // An empty or missing nick name falls back to the user id as the title.
        decodeSystemTitle(TextUtils.isEmpty(nickName) ? mUser : nickName, backClickListener);

        // The provider and the adapter exist before loadMessages runs, since its callback fills
        // the adapter through the provider.
        mProvider = new PrescriptionViewLeftProvider(this);
        mAdapter = new ChatAdapter();
        ((ListView) findViewById(R.id.chat_message_list)).setAdapter(mAdapter);
        mRequest = new EvtarioHttpRequestUtil(this);
        loadMessages();
    }

    private void loadMessages() {
        showLoadingView();
        mRequest.getChatMessages(mUser, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                dismissLoadingView();
                // The response's data object is expected to hold the messages under "list"; they
                // are mapped onto XMessage fields by name.
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                mAdapter.setMessages(data.getJSONArray("list").toJavaList(XMessage.class));
            }

            @Override
            public boolean onFailure(int code, String msg) {
                dismissLoadingView();
                ToastUtil.getInstance(ChatActivity.this).promptServerError(msg);
                return true;
            }
        });
    }

    @Override
    public void onViewClick(View view, XMessage message) {
        // Only prescription messages (type 16) react to a tap; all other types are ignored.
        if (message.getType() != XMessage.TYPE_PRESCRIPTION) {
            return;
        }
        // The message content is JSON holding the prescription id, which is the only part used
        // here.
        PrescriptionMsgItemInfo item = JSonUtils.parseObjectWithoutException(message.getContent(),
                PrescriptionMsgItemInfo.class);
        showLoadingView();
        mRequest.getPrescription(item.getPrescription_id(), AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        dismissLoadingView();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                        Bundle bundle = new Bundle();
                        // The payment screen receives the full PrescriptionInfo as a Parcelable
                        // under this key.
                        bundle.putParcelable("intent_param_key_prescription_info",
                                JSonUtils.parseObjectWithoutException(data.toJSONString(), PrescriptionInfo.class));
                        ((BaseApplication) getApplication()).gotoDrugOrderPayActivity(ChatActivity.this, bundle);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(ChatActivity.this).promptServerError(msg);
                        return true;
                    }
                });
    }

    @Override
    public void onViewLongClick(View view, final XMessage message) {
        // A message marked forbid-forward only shows a toast.
        if (message.isForbidForward()) {
            ToastUtil.getInstance(this).makeText(R.string.chat_forward_forbidden);
            return;
        }
        // One-slot array, so the click listeners created before showCommonDialog returns can reach
        // the dialog it returns. Clicks come later, after the slot is filled.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = MyDialogFactory.getDialogFactory().showCommonDialog(this, getString(R.string.chat_forward_prompt),
                getString(R.string.cancel), getString(R.string.chat_forward), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwarding passes the message's chat_id to the application's people
                        // picker.
                        dialog[0].dismiss();
                        ((BaseApplication) getApplication()).gotoResendSelectPeople(ChatActivity.this, message.getChat_id());
                    }
                }, 0, 0);
    }

    /**
     * Opened on its own (nothing below it, e.g. from a notification), the chat goes home on back
     * when the app has named its main screen for the chat.
     */
    @Override
    protected void backEvent() {
        PatientBaseApplication application = (PatientBaseApplication) getApplication();
        if (isTaskRoot() && application.getXBIMJumpMainActivity() != null) {
            startActivity(application.createToMainActivityIntent());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes through backEvent too, so the return-home rule applies to it.
        backEvent();
    }

    private class ChatAdapter extends MyBaseAdapter<XMessage> {
        ChatAdapter() {
            super(ChatActivity.this);
        }

        void setMessages(List<XMessage> messages) {
            String uid = AppSharedPreferencesHelper.getCurrentUid();
            // Clearing first makes each load replace the list rather than append to it.
            mList.clear();
            for (XMessage message : messages) {
                // A message is the user's own when its sender equals the current uid. This is set
                // before the provider filter runs.
                message.setFromSelf(uid.equals(message.getSender()));
                if (mProvider.acceptHandle(message)) {
                    mList.add(message);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are built entirely by the provider, which receives the recycled view as it is.
            return mProvider.getView(convertView, parent, getItem(position));
        }
    }
}
