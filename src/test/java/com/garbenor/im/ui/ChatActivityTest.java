/*
 * Tests the chat screen's handling of prescription messages in the customer-service conversation
 * kefu01, which the stub server fills with two messages. The helper logs in and lets ActivityType
 * build the launch intent from a GuideViewActivity, then launches ChatActivity with that intent,
 * so the real entry path is covered. Tapping a prescription leads to drug-order payment.
 * Long-pressing one either refuses or asks to confirm forwarding. The left-side provider is
 * checked on its own for the messages it accepts.
 */
package com.garbenor.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.bean.PrescriptionInfo;
import com.galberex.center.R;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.messageviewprovider.PrescriptionViewLeftProvider;
import com.health.patient.AppTestCase;
import com.health.patient.GuideViewActivity;
import com.health.patient.drugorderpay.DrugOrderPayActivity;
import com.health.patient.mydoctor.ResendOtherPeopleListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatActivityTest extends AppTestCase {

    /**
     * The GuideViewActivity only serves as caller; the intent it captures as next started is the
     * one ChatActivity is launched with.
     */
    private ChatActivity openCustomerServiceChat() {
        login();
        GuideViewActivity caller = Robolectric.buildActivity(GuideViewActivity.class).setup().get();
        ActivityType.launchChatActivity(caller, 1, "kefu01", "在线客服");
        return launch(ChatActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void listsTheConversationAndPaysATappedPrescription() {
        ChatActivity chat = openCustomerServiceChat();
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.system_title_text)).getText().toString());
        ListView list = (ListView) chat.findViewById(R.id.chat_message_list);
        // Position 0 holds a prescription that may be forwarded and position 1 one that may not,
        // as the second test relies on.
        assertEquals(2, list.getAdapter().getCount());

        // Building the row through the adapter gives a view with its real listener without
        // scrolling; the click sends a request, hence awaitHttp before the started intent is read.
        list.getAdapter().getView(0, null, list).findViewById(R.id.message_content).performClick();
        awaitHttp();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(DrugOrderPayActivity.class.getName(), next.getComponent().getClassName());
        // The pay screen receives the prescription as a Parcelable extra carrying the server's id
        // and total cost.
        PrescriptionInfo info = next.getParcelableExtra("intent_param_key_prescription_info");
        assertEquals("rx1001", info.getPrescriptionId());
        assertEquals("56.00", info.getTotalCost());
    }

    @Test
    public void onlyAPrescriptionThatAllowsItIsForwarded() {
        ChatActivity chat = openCustomerServiceChat();
        ListView list = (ListView) chat.findViewById(R.id.chat_message_list);

        // The non-forwardable message only shows a toast, and no activity is started.
        list.getAdapter().getView(1, null, list).findViewById(R.id.message_content).performLongClick();
        assertEquals("这条消息不能转发", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());

        list.getAdapter().getView(0, null, list).findViewById(R.id.message_content).performLongClick();
        // The forwardable message first asks for confirmation; only the dialog's right button
        // starts the forward picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ResendOtherPeopleListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kefu01", next.getStringExtra("resend_chat_id"));
        assertEquals(6, next.getIntExtra("from_type", 0));
    }

    @Test
    public void thePrescriptionProviderTakesOnlyIncomingPrescriptions() {
        // Built with null, so acceptHandle and this getView call must work without whatever that
        // argument supplies.
        PrescriptionViewLeftProvider provider = new PrescriptionViewLeftProvider(null);
        XMessage message = new XMessage();
        message.setType(XMessage.TYPE_PRESCRIPTION);
        assertTrue(provider.acceptHandle(message));
        // The same prescription marked as sent by the user is refused, so this provider takes only
        // incoming ones.
        message.setFromSelf(true);
        assertFalse(provider.acceptHandle(message));

        // a body that is not JSON is skipped, and the bubble is still drawn
        message.setContent("处方已过期");
        assertNotNull(provider.getView(null, new LinearLayout(RuntimeEnvironment.getApplication()), message));
    }
}
