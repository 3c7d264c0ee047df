/*
 * Stand-in server APIs of the outpatient payments, drug orders and my questions screens (part of
 * the stub server, not the app): the account's payment list by pages, its delivery info (get/put),
 * creating a drug order from a chat prescription, a payment platform charge for an order, and the
 * account's drug orders and questions.
 */
package stubserver;

import static stubserver.StubServer.isEmpty;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

final class PaymentApis {
    /** Payment list flags (1-based, as PaymentActivity reads them). */
    private static final int FLAG_NORMAL = 1;
    private static final int FLAG_UNBINGCARD = 3;
    private static final int FLAG_UNPATIENT = 4;

    private PaymentApis() {
    }

    static void register(StubServer s) {
        s.api("payment/list", request -> {
            String uid = request.uid();
            int page = Integer.parseInt(request.get("page_index"));
            int size = Integer.parseInt(request.get("page_size"));
            JSONObject result = new JSONObject();
            if (s.rows("people", uid).isEmpty()) {
                result.put("flag", FLAG_UNPATIENT);
            } else if (s.rows("cards", uid).isEmpty()) {
                result.put("flag", FLAG_UNBINGCARD);
            } else {
                List<JSONObject> payments = s.rows("payments", uid);
                payments.sort(Comparator.comparing((JSONObject p) -> p.getString("time")).reversed());
                result.put("flag", FLAG_NORMAL);
                JSONArray array = new JSONArray();
                for (JSONObject payment : payments.stream().skip((long) page * size).limit(size).collect(Collectors.toList())) {
                    // the balance shown beside a bill is its card's
                    JSONObject row = payment.clone();
                    JSONObject card = s.find("cards", uid, "card_id", payment.getString("card_id"));
                    row.put("card_money", card == null ? null : card.getString("card_money"));
                    array.add(row);
                }
                result.put("array", array);
            }
            return result;
        });
        s.api("delivery/info", request -> {
            String uid = request.uid();
            List<JSONObject> own = s.rows("delivery_infos", uid);
            JSONObject info = own.isEmpty() ? null : own.get(0);
            if ("get".equals(request.get("type"))) {
                return info;
            }
            if (!"put".equals(request.get("type"))) {
                throw new StubServer.ApiException(400, "不支持的操作");
            }
            String name = request.get("receiver_name");
            String mobile = request.get("receiver_mobile");
            String address = request.get("receiver_address");
            if (isEmpty(name) || isEmpty(mobile) || isEmpty(address)) {
                throw new StubServer.ApiException(1, "请填写收货人、联系电话和收货地址");
            }
            if (info == null) {
                info = new JSONObject();
                info.put("uid", uid);
                info.put("deliveryId", "d" + (s.table("delivery_infos").size() + 1));
                s.table("delivery_infos").add(info);
            }
            info.put("receiverName", name);
            info.put("receiverMobile", mobile);
            info.put("receiverAddress", address);
            return info;
        });
        s.api("prescription/pay", request -> {
            String uid = request.uid();
            JSONObject prescription = s.find("chat_prescriptions", uid, "prescriptionId", request.get("prescription_id"));
            if (prescription == null) {
                throw new StubServer.ApiException(1, "处方不存在");
            }
            if (s.find("delivery_infos", uid, "deliveryId", request.get("delivery_id")) == null) {
                throw new StubServer.ApiException(1, "请先填写收货信息");
            }
            if (!prescription.getString("totalCost").equals(request.get("total_cost"))) {
                throw new StubServer.ApiException(1, "订单金额与处方不符");
            }
            JSONObject order = s.find("drug_orders", uid, "prescriptionId", prescription.getString("prescriptionId"));
            if (order != null && order.getIntValue("status") != 0) {
                throw new StubServer.ApiException(1, "该处方已支付");
            }
            if (order == null) {
                order = new JSONObject();
                order.put("orderId", "DO" + (1001 + s.table("drug_orders").size()));
                order.put("uid", uid);
                order.put("prescriptionId", prescription.getString("prescriptionId"));
                order.put("status", 0);
                order.put("statusText", "待支付");
                order.put("tradeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                order.put("cost", prescription.getString("totalMoney"));
                order.put("totalCost", prescription.getString("totalCost"));
                order.put("medicine", prescription.getJSONArray("medicine"));
                s.table("drug_orders").add(order);
            }
            order.put("deliveryId", request.get("delivery_id"));
            JSONObject result = new JSONObject();
            result.put("order_id", order.getString("orderId"));
            result.put("total_cost", order.getString("totalCost"));
            return result;
        });
        s.api("payment/charge", request -> {
            String uid = request.uid();
            JSONObject order = s.find("drug_orders", uid, "orderId", request.get("order_id"));
            if (order == null) {
                throw new StubServer.ApiException(1, "订单不存在");
            }
            if (order.getIntValue("status") != 0) {
                throw new StubServer.ApiException(1, "订单已支付");
            }
            String channel = request.get("channel");
            if (!"alipay".equals(channel) && !"wx".equals(channel)) {
                throw new StubServer.ApiException(1, "不支持的支付方式");
            }
            JSONObject charge = new JSONObject();
            charge.put("id", "ch_" + order.getString("orderId") + "_" + channel);
            charge.put("object", "charge");
            charge.put("order_no", order.getString("orderId"));
            charge.put("channel", channel);
            charge.put("amount", new BigDecimal(order.getString("totalCost")).movePointRight(2).intValue());
            charge.put("currency", "cny");
            charge.put("subject", "药品订单");
            charge.put("paid", false);
            JSONObject result = new JSONObject();
            result.put("charge", charge);
            return result;
        });
        s.api("drug_order/list", request -> newestFirst(s.rows("drug_orders", request.uid()), "tradeTime"));
        s.api("ask/list", request -> newestFirst(s.rows("asks", request.uid()), "createTime"));
    }

    /** The list sorted by timeKey, newest first, as {"array": list}. */
    private static JSONObject newestFirst(List<JSONObject> list, String timeKey) {
        list.sort(Comparator.comparing((JSONObject row) -> row.getString(timeKey)).reversed());
        JSONObject result = new JSONObject();
        result.put("array", list);
        return result;
    }
}
