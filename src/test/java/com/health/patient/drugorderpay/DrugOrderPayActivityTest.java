/*
 * Robolectric tests of the prescription payment screen. They run against the test server's tables
 * and use login() and awaitHttp() from AppTestCase, calling awaitHttp() after every click that
 * sends a request and before asserting. The first test passes the pay screen's order to the
 * channel picker, replays the picker's result into the pay screen, then feeds several payment SDK
 * answers back into the screen in turn. The second test starts with no saved address and checks
 * that pay stays disabled until the edit screen saves one into delivery_infos.
 */
package com.health.patient.drugorderpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.deliveryinfo.EditDeliveryInfoActivity;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.pingplusplus.android.PaymentActivity;
import com.seldafen.event.PaySuccessEvent;
import com.seldafen.util.EventBusUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class DrugOrderPayActivityTest extends AppTestCase {

    /**
     * Records every PaySuccessEvent delivered while registered, so a test can count how many were
     * posted.
     */
    public static class Events {
        final List<Object> received = new ArrayList<>();

        public void onEventMainThread(PaySuccessEvent event) {
            received.add(event);
        }
    }

    /** Opens the screen as the chat does for prescription rx1001. */
    private DrugOrderPayActivity launchForRx1001() {
        // Uses the first row of chat_prescriptions, so the fixture's row order decides which
        // prescription is opened; the JSON row is turned into a PrescriptionInfo parcelable for
        // the launch intent.
        JSONObject rx = (JSONObject) server.table("chat_prescriptions").get(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_param_key_prescription_info", rx.toJavaObject(PrescriptionInfo.class));
        return launch(DrugOrderPayActivity.class, new Intent().putExtras(bundle));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the payment SDK stand-in on the charge and hands its answer back. */
    private static void answerSdk(DrugOrderPayActivity activity, Intent sdkRequest, String result) {
        // The answer must be set before setup() creates PaymentActivity, because the result code
        // and intent are read from its shadow as soon as it has run.
        PaymentActivity.setNextResult(result);
        ShadowActivity sdk = shadowOf(Robolectric.buildActivity(PaymentActivity.class, sdkRequest).setup().get());
        // receiveResult delivers the SDK activity's result to the pay screen as the answer to
        // sdkRequest, which drives its onActivityResult.
        shadowOf(activity).receiveResult(sdkRequest, sdk.getResultCode(), sdk.getResultIntent());
    }

    @Test
    public void payCreatesTheOrderAndHandsTheChannelChargeToTheSdk() {
        login();
        DrugOrderPayActivity activity = launchForRx1001();
        // These asserts pin the fixture: a 56.00 prescription with one drug row and a saved
        // address, which is why pay starts enabled.
        assertEquals("请在24小时内完成支付", text(activity, R.id.tv_order_pay_prompt));
        assertEquals("¥56.00", text(activity, R.id.tv_amount));
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("上海市杨浦区长海路168号", text(activity, R.id.tv_delivery_address));
        assertTrue(activity.findViewById(R.id.btn_pay).isEnabled());

        activity.findViewById(R.id.btn_pay).performClick();
        awaitHttp();
        // Consumes the intent that the pay click started for a result; it carries the order_id the
        // charge is later checked against.
        Intent channels = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentChannelsActivity.class.getName(), channels.getComponent().getClassName());
        PaymentChannelsActivity channelsActivity = launch(PaymentChannelsActivity.class, channels);
        channelsActivity.findViewById(R.id.channel_alipay).performClick();
        awaitHttp();
        assertTrue(channelsActivity.isFinishing());
        // The picker's own result intent is replayed with RESULT_OK so that the pay screen starts
        // the SDK with the chosen channel's charge.
        shadowOf(activity).receiveResult(channels, Activity.RESULT_OK, shadowOf(channelsActivity).getResultIntent());

        Intent sdkRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        JSONObject charge = JSONObject.parseObject(sdkRequest.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals(channels.getStringExtra("order_id"), charge.getString("order_no"));
        assertEquals("alipay", charge.getString("channel"));
        // The amount is in the smallest unit: 56.00 yuan times 100 gives 5600.
        assertEquals(5600, charge.getIntValue("amount"));

        // the stand-in answers unpaid unless told otherwise
        answerSdk(activity, sdkRequest, null);
        // A null answer leaves the order unpaid: a dialog is shown and the screen stays open for
        // another try.
        assertEquals("支付未完成，请重新支付", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        assertFalse(activity.isFinishing());

        // The same charge request is answered again, this time with "invalid", and the latest
        // dialog now shows a different message.
        answerSdk(activity, sdkRequest, "invalid");
        assertEquals("未安装微信，无法使用微信支付", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());

        // Registered only around the success answer, so events from the earlier answers cannot be
        // counted; finally unregisters even if answerSdk throws.
        Events events = new Events();
        EventBusUtils.register(events);
        try {
            answerSdk(activity, sdkRequest, "success");
        } finally {
            EventBusUtils.unregister(events);
        }
        // Exactly one PaySuccessEvent is posted, and the pay screen then finishes.
        assertEquals(1, events.received.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payStaysDisabledUntilAnAddressIsSaved() {
        login();
        // Clearing the table before launch makes the screen load with no delivery address.
        server.table("delivery_infos").clear();
        DrugOrderPayActivity activity = launchForRx1001();
        assertFalse(activity.findViewById(R.id.btn_pay).isEnabled());

        // Calls the click handler directly with a null view, so the handler must not use its
        // argument.
        activity.gotoEditDeliveryInfo(null);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDeliveryInfoActivity.class.getName(), edit.getComponent().getClassName());
        EditDeliveryInfoActivity editor = launch(EditDeliveryInfoActivity.class, edit);
        ((EditText) editor.findViewById(R.id.et_delivery_name)).setText("李四");
        ((EditText) editor.findViewById(R.id.et_delivery_phone)).setText("13900000002");
        // Saving with the address field still empty is refused with a toast, and the editor stays
        // open.
        editor.findViewById(R.id.system_title_right).performClick();
        awaitHttp();
        assertEquals("请填写收货人、联系电话和收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.et_delivery_address)).setText("北京市东城区1号");
        editor.findViewById(R.id.system_title_right).performClick();
        awaitHttp();
        // The editor finishes only after a complete save. The pay screen then shows the new name
        // and address, enables pay, and the server row holds the receiver name.
        assertTrue(editor.isFinishing());
        assertEquals("李四", text(activity, R.id.tv_delivery_name));
        assertEquals("北京市东城区1号", text(activity, R.id.tv_delivery_address));
        assertTrue(activity.findViewById(R.id.btn_pay).isEnabled());
        assertEquals("李四", ((JSONObject) server.table("delivery_infos").get(0)).getString("receiverName"));
    }
}
