/*
 * Tests the cashier screen for appointment ap1001, reached through IntentUtils.gotoCashierActivity
 * with pay type 3 and cost 20.00 and launched with the captured intent. Card payment changes the
 * server's card balance and marks the appointment paid, after which the result screen is launched
 * from the next intent. A balance below the cost is refused with nothing changed. The SDK path
 * checks the charge amount, runs PaymentActivity with a chosen result and hands that result back
 * to the cashier.
 */
package com.health.patient.cashier;

import static com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivityTest.row;
import static com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galberex.center.R;
import com.health.patient.AppTestCase;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.PaymentSuccessActivity;
import com.health.patient.main.MainActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CashierActivityTest extends AppTestCase {

    /**
     * A bare Activity serves as caller; only the card id and shown balance vary per test, while
     * appointment, pay type, cost and time stay fixed.
     */
    private CashierActivity open(String cardId, String cardMoney) {
        login();
        Activity caller = Robolectric.setupActivity(Activity.class);
        IntentUtils.gotoCashierActivity(caller, cardId, "ap1001", "3", "20.00", cardMoney, "2024-05-20 周一 上午");
        return launch(CashierActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    /**
     * Checks that the next started activity is the result screen with the given pay_type, then
     * launches it with that intent so its views can be read.
     */
    private PaymentSuccessActivity result(Activity cashier, String payType) {
        Intent intent = shadowOf(cashier).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(payType, intent.getStringExtra("pay_type"));
        return launch(PaymentSuccessActivity.class, intent);
    }

    @Test
    public void paysByCardFromTheBalanceAndShowsTheResult() {
        CashierActivity cashier = open("c1001", "500.00");
        assertEquals("应付金额：¥20.00", text(cashier.findViewById(R.id.cashier_cost)));
        assertEquals("就诊卡余额：¥500.00", text(cashier.findViewById(R.id.cashier_card_money)));

        cashier.payWithCard(null);
        awaitHttp();
        PaymentSuccessActivity success = result(cashier, "pay_card");

        // 500.00 minus the 20.00 cost leaves 480.00 in the server's card row, and payment_status 1
        // marks ap1001 paid.
        assertEquals("480.00", row(server, "cards", "card_id", "c1001").getString("card_money"));
        assertEquals(1, row(server, "appointments", "appointment_id", "ap1001").getIntValue("payment_status"));
        assertEquals("支付成功", text(success.findViewById(R.id.system_title_text)));
        assertEquals("2024-05-20 周一 上午", text(success.findViewById(R.id.appointment_time)));
        assertEquals("支付成功。\n1. 请凭就诊卡到相应诊室候诊\n2. 如需发票，请到门诊收费处打印",
                text(success.findViewById(R.id.appointment_prompt)));

        success.backHome(null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBalanceBelowTheCostIsRefused() {
        // A card holding 12.50 cannot cover 20.00: the toast appears, nothing starts, and the row
        // keeps 12.50.
        CashierActivity cashier = open("c1003", "12.50");
        cashier.payWithCard(null);
        awaitHttp();
        assertEquals("就诊卡余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cashier).getNextStartedActivity());
        assertEquals("12.50", row(server, "cards", "card_id", "c1003").getString("card_money"));
    }

    /** The payment SDK stand-in answers unpaid; "unknown" leaves the payment waiting. */
    @Test
    public void thePaymentSdkLeavesItUnpaidOrWaiting() {
        // A null SDK result leaves ap1001 unpaid on the server, with payment_status still 0.
        assertEquals("支付失败", payWithSdk(null));
        assertEquals(0, row(server, "appointments", "appointment_id", "ap1001").getIntValue("payment_status"));
        assertEquals("等待支付结果", payWithSdk("unknown"));
    }

    /**
     * Opens a fresh cashier each time; the SDK payment sends a request first, so the charge intent
     * is read only after awaitHttp.
     */
    private String payWithSdk(String sdkResult) {
        CashierActivity cashier = open("c1001", "500.00");
        cashier.payWithZhifubao(null);
        awaitHttp();
        Intent charge = shadowOf(cashier).getNextStartedActivityForResult().intent;
        // The charge amount is in cents: 20.00 becomes 2000.
        assertTrue(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"amount\":2000"));
        // Set before the activity is built so the chosen outcome is in place when it runs.
        PaymentActivity.setNextResult(sdkResult);
        PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
        // Hands the SDK activity's result code and intent back to the cashier as an activity
        // result; the following awaitHttp lets any resulting request finish.
        shadowOf(cashier).receiveResult(charge, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        awaitHttp();
        // Both outcomes still open the result screen with pay_zhifubao, and only its title
        // differs.
        return text(result(cashier, "pay_zhifubao").findViewById(R.id.system_title_text));
    }
}
