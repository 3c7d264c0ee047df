/*
 * Stand-in server APIs of the appointment screens (part of the stub server, not the app): an
 * appointment's detail and a registration's detail (with the card's number and balance), cancel,
 * the cashier (pay by card from the card's balance; a payment platform charge and its result), and
 * the inpatient bookings (available dates and description, create, the account's records by pages).
 */
package stubserver;

import static stubserver.StubServer.isEmpty;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class AppointmentApis {
    private AppointmentApis() {
    }

    static void register(StubServer s) {
        s.api("appointment/detail", request ->
                detail(s, request.uid(), s.find("appointments", request.uid(), "appointment_id", request.get("appointment_id"))));
        s.api("appointment/current_detail", request -> {
            JSONObject appointment = s.find("appointments", request.uid(), "appointment_id", request.get("appointment_id"));
            if (appointment != null && !appointment.getString("type").equals(request.get("type"))) {
                appointment = null;
            }
            return detail(s, request.uid(), appointment);
        });
        s.api("appointment/cancel", request -> {
            JSONObject appointment = s.find("appointments", request.uid(), "appointment_guid", request.get("appointment_guid"));
            if (appointment == null) {
                throw new StubServer.ApiException(1, "预约不存在");
            }
            if (appointment.getIntValue("status") == 3) {
                throw new StubServer.ApiException(1, "该预约已取消");
            }
            if (appointment.getIntValue("finished") == 1) {
                throw new StubServer.ApiException(1, "已就诊的预约不能取消");
            }
            if (appointment.getIntValue("payment_status") == 1) {
                throw new StubServer.ApiException(1, "已支付的预约不能取消");
            }
            appointment.put("status", 3);
            JSONObject result = new JSONObject();
            result.put("appointment_guid", appointment.getString("appointment_guid"));
            return result;
        });

        s.api("cashier/pay_with_card", request -> {
            String uid = request.uid();
            JSONObject card = s.find("cards", uid, "card_id", request.get("card_id"));
            if (card == null) {
                throw new StubServer.ApiException(1, "就诊卡不存在");
            }
            JSONObject item = unpaidItem(s, uid, request.get("pay_type"), request.get("id"));
            BigDecimal balance = card.getBigDecimal("card_money");
            BigDecimal cost = cost(item);
            if (balance.compareTo(cost) < 0) {
                throw new StubServer.ApiException(1, "就诊卡余额不足");
            }
            card.put("card_money", balance.subtract(cost).setScale(2).toPlainString());
            item.put("payment_status", 1);
            return payResult(s, "0", "支付成功");
        });
        s.api("cashier/charge", request -> {
            String uid = request.uid();
            JSONObject item = unpaidItem(s, uid, request.get("pay_type"), request.get("id"));
            JSONObject order = new JSONObject();
            order.put("order_no", "CO" + (1001 + s.table("cashier_charges").size()));
            order.put("uid", uid);
            order.put("pay_type", request.get("pay_type"));
            order.put("id", request.get("id"));
            s.table("cashier_charges").add(order);
            JSONObject charge = new JSONObject();
            charge.put("id", "ch_" + order.getString("order_no"));
            charge.put("object", "charge");
            charge.put("order_no", order.getString("order_no"));
            charge.put("channel", request.get("channel"));
            charge.put("amount", cost(item).movePointRight(2).intValue());
            charge.put("currency", "cny");
            charge.put("subject", "挂号及门诊缴费");
            charge.put("paid", false);
            return charge;
        });
        // The payment platform tells only the app; here the app's report of it stands for the
        // platform's notice: "success" pays, "unknown" is still waiting, anything else failed.
        s.api("cashier/charge_result", request -> {
            String uid = request.uid();
            JSONObject order = s.find("cashier_charges", uid, "order_no", request.get("order_no"));
            if (order == null) {
                throw new StubServer.ApiException(1, "订单不存在");
            }
            String payResult = request.get("pay_result");
            if ("success".equals(payResult)) {
                unpaidItem(s, uid, order.getString("pay_type"), order.getString("id")).put("payment_status", 1);
                return payResult(s, "0", "支付成功");
            }
            if ("unknown".equals(payResult)) {
                return payResult(s, "3", "支付结果确认中，请稍后查看");
            }
            return payResult(s, "1", "支付未完成");
        });

        s.api("inpatient_appointment/basic_info", request -> {
            JSONObject type = inpatientType(s, request.get("type"));
            JSONObject result = new JSONObject();
            result.put("commentDesc", type.getString("commentDesc"));
            result.put("availableDateArray", availableDates(type));
            return result;
        });
        s.api("inpatient_appointment/create", request -> {
            String uid = request.uid();
            JSONObject type = inpatientType(s, request.get("type"));
            if (isEmpty(request.get("name")) || isEmpty(request.get("mobile")) || isEmpty(request.get("time_slot"))) {
                throw new StubServer.ApiException(1, "请填写完整的预约信息");
            }
            if (!availableDates(type).contains(request.get("time_slot"))) {
                throw new StubServer.ApiException(1, "该日期不可预约");
            }
            JSONObject record = new JSONObject();
            record.put("uid", uid);
            record.put("typeName", type.getString("name"));
            record.put("name", request.get("name"));
            record.put("inPatientNo", isEmpty(request.get("inpatient_no")) ? "" : request.get("inpatient_no"));
            record.put("phoneNumber", request.get("mobile"));
            record.put("cardNo", request.get("card_no"));
            record.put("timeSlot", request.get("time_slot"));
            record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.table("inpatient_appointments").add(record);
            JSONObject result = new JSONObject();
            result.put("commentDesc", type.getString("successDesc"));
            return result;
        });
        s.api("inpatient_appointment/list", request -> {
            List<JSONObject> records = s.rows("inpatient_appointments", request.uid());
            records.sort(Comparator.comparing((JSONObject row) -> row.getString("createTime")).reversed());
            int page = Integer.parseInt(request.get("page"));
            int pageSize = Integer.parseInt(request.get("page_size"));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * pageSize; i < Math.min(records.size(), page * pageSize); i++) {
                list.add(records.get(i));
            }
            JSONObject result = new JSONObject();
            result.put("list", list);
            return result;
        });
    }

    /** The detail of an appointment of the account, with its card's number and balance. */
    private static JSONObject detail(StubServer s, String uid, JSONObject appointment) throws StubServer.ApiException {
        if (appointment == null) {
            throw new StubServer.ApiException(1, "预约不存在");
        }
        JSONObject detail = appointment.clone();
        detail.remove("uid");
        JSONObject card = s.find("cards", uid, "card_id", appointment.getString("card_id"));
        detail.put("card_delete", card == null ? 1 : 0);
        if (card != null) {
            detail.put("card_no", card.getString("card_no"));
            detail.put("card_money", card.getString("card_money"));
        }
        detail.put("prompt_array", s.table("appointment_prompts"));
        return detail;
    }

    /**
     * What the cashier pays: pay type "1" (a registration) and "3" (an appointment) are rows of
     * appointments, "2" a row of the outpatient payments.
     */
    private static JSONObject unpaidItem(StubServer s, String uid, String payType, String id) throws StubServer.ApiException {
        JSONObject item;
        if ("2".equals(payType)) {
            item = s.find("payments", uid, "payment_id", id);
        } else {
            item = s.find("appointments", uid, "appointment_id", id);
            if (item != null && item.getIntValue("status") == 3) {
                throw new StubServer.ApiException(1, "该预约已取消");
            }
        }
        if (item == null) {
            throw new StubServer.ApiException(1, "缴费项目不存在");
        }
        if (item.getIntValue("payment_status") == 1) {
            throw new StubServer.ApiException(1, "已支付，请勿重复支付");
        }
        return item;
    }

    /** An appointment's registration fee, or a payment's "费用" entry ({"费用":"25.00元"}). */
    private static BigDecimal cost(JSONObject item) throws StubServer.ApiException {
        if (item.containsKey("reg_cost")) {
            return item.getBigDecimal("reg_cost");
        }
        for (String entry : item.getJSONArray("detail_array").toJavaList(String.class)) {
            String cost = JSONObject.parseObject(entry).getString("费用");
            if (cost != null) {
                return new BigDecimal(cost.replace("元", ""));
            }
        }
        throw new StubServer.ApiException(1, "缴费金额有误");
    }

    private static JSONObject payResult(StubServer s, String flag, String text) {
        JSONObject result = new JSONObject();
        result.put("result_flag", flag);
        result.put("result_txt", text);
        if ("0".equals(flag)) {
            result.put("prompt_array", s.table("pay_prompts"));
        }
        return result;
    }

    private static JSONObject inpatientType(StubServer s, String type) throws StubServer.ApiException {
        for (JSONObject row : s.table("inpatient_appointment_types").toJavaList(JSONObject.class)) {
            if (row.getString("type").equals(type)) {
                return row;
            }
        }
        throw new StubServer.ApiException(1, "不支持的预约类型");
    }

    /** The next "days" days from tomorrow, as yyyy-MM-dd. */
    private static List<String> availableDates(JSONObject type) {
        List<String> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < type.getIntValue("days"); i++) {
            day.add(Calendar.DATE, 1);
            dates.add(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        }
        return dates;
    }
}
