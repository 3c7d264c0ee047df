/*
 * Stand-in server APIs of the hospitalization bill screens (part of the stub server, not the
 * app): bill query by the five query types, bill detail, the account's default registration card
 * and the inpatient exam info.
 */
package stubserver;

import static stubserver.StubServer.isEmpty;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class BillsApis {
    private BillsApis() {
    }

    static void register(StubServer s) {
        s.api("inpatient/bill_list", request -> {
            JSONObject inpatient = findInpatient(s, request, request.get("query_type"));
            List<JSONObject> bills = new ArrayList<>();
            BigDecimal cost = BigDecimal.ZERO;
            for (JSONObject bill : s.table("inpatient_bills").toJavaList(JSONObject.class)) {
                if (bill.getString("inpatient_no").equals(inpatient.getString("inpatient_no"))) {
                    cost = cost.add(bill.getBigDecimal("money"));
                    String startTime = request.get("start_time");
                    if (isEmpty(startTime) || bill.getString("bill_date").compareTo(startTime) >= 0) {
                        bills.add(bill);
                    }
                }
            }
            bills.sort(Comparator.comparing((JSONObject b) -> b.getString("bill_date")).reversed());
            int pageIndex = Integer.parseInt(request.get("page_index"));
            int pageSize = Integer.parseInt(request.get("page_size"));
            JSONArray billArray = new JSONArray();
            for (int i = pageIndex * pageSize; i < Math.min(bills.size(), (pageIndex + 1) * pageSize); i++) {
                JSONObject bill = bills.get(i);
                JSONObject row = new JSONObject();
                row.put("bill_id", bill.getString("bill_id"));
                row.put("bill_date", bill.getString("bill_date"));
                row.put("bill_name", bill.getString("bill_name"));
                row.put("money", bill.getString("money"));
                billArray.add(row);
            }

            BigDecimal balance = inpatient.getBigDecimal("deposit_amount").subtract(cost);
            BigDecimal warnAmount = inpatient.getBigDecimal("warn_amount");
            boolean prompt = inpatient.getBooleanValue("is_in_hospital") && balance.compareTo(warnAmount) < 0;
            JSONObject result = new JSONObject();
            result.put("inPatientNo", inpatient.getString("inpatient_no"));
            result.put("name", inpatient.getString("name"));
            result.put("isInHospital", inpatient.getBooleanValue("is_in_hospital"));
            result.put("dept_name", inpatient.getString("dept_name"));
            result.put("inDate", inpatient.getString("in_date"));
            result.put("balanceAmount", money(balance));
            result.put("avail_amount", money(balance));
            result.put("balanceCountAmount", money(cost));
            result.put("cost_amount", money(cost));
            result.put("isPrompt", prompt);
            if (prompt) {
                result.put("promptMsg", "押金余额" + money(balance) + "元，已低于" + money(warnAmount) + "元，请及时补交押金");
            }
            result.put("promptArray", inpatient.getJSONArray("prompt_array"));
            result.put("config_info", inpatient.getJSONArray("config_info"));
            result.put("footerMsg", inpatient.getString("footer_msg"));
            result.put("billDate", bills.isEmpty() ? "" : bills.get(0).getString("bill_date"));
            result.put("pageIndex", pageIndex);
            result.put("billArray", billArray);
            return result;
        });
        s.api("inpatient/bill_detail", request -> {
            for (JSONObject bill : s.table("inpatient_bills").toJavaList(JSONObject.class)) {
                if (bill.getString("bill_id").equals(request.get("bill_id"))) {
                    JSONObject result = new JSONObject();
                    result.put("money", bill.getString("money"));
                    result.put("array", bill.getJSONArray("details"));
                    return result;
                }
            }
            throw new StubServer.ApiException(2, "账单不存在");
        });
        s.api("registration/default_card", request -> {
            String uid = request.uid();
            for (JSONObject card : s.table("cards").toJavaList(JSONObject.class)) {
                if (uid.equals(card.getString("uid")) && card.getIntValue("is_default") == 1) {
                    return card;
                }
            }
            return null;
        });
        s.api("inpatient/exam_info", request -> {
            JSONObject inpatient = findInpatient(s, request, request.get("query_type"));
            if (!inpatient.getBooleanValue("is_in_hospital")) {
                throw new StubServer.ApiException(3, "该患者已出院，不能预约检查");
            }
            JSONObject result = new JSONObject();
            result.put("inPatientNo", inpatient.getString("inpatient_no"));
            result.put("name", inpatient.getString("name"));
            result.put("commentDesc", s.data.getString("inpatient_exam_comment"));
            result.put("examTypes", inpatient.getJSONArray("exam_types"));
            return result;
        });
    }

    /**
     * The inpatient that the query names. Type "1" takes a card of the account (or, unless only
     * cards are shown, a person of the account); the other types take the hospitalization number
     * and, for "2", "4" and "5", the serial number, mobile or identity card that goes with it.
     */
    private static JSONObject findInpatient(StubServer s, StubServer.Request request, String queryType)
            throws StubServer.ApiException {
        String field;
        String value;
        if ("1".equals(queryType)) {
            String uid = request.uid();
            String personId = request.get("person_id");
            if ("true".equals(request.get("only_show_cards")) || isEmpty(personId)) {
                field = "card_id";
                value = ownedId(s, "cards", "card_id", request.get("card_id"), uid, "请选择就诊卡");
            } else {
                field = "person_id";
                value = ownedId(s, "people", "id", personId, uid, "请选择就诊人");
            }
        } else {
            String inPatientNo = request.get("inpatient_no");
            if (isEmpty(inPatientNo)) {
                throw new StubServer.ApiException(1, "请输入住院号");
            }
            if ("2".equals(queryType)) {
                field = "deposit_flow_no";
            } else if ("3".equals(queryType)) {
                field = "inpatient_no";
            } else if ("4".equals(queryType)) {
                field = "mobile";
            } else if ("5".equals(queryType)) {
                field = "identity_card";
            } else {
                throw new StubServer.ApiException(1, "不支持的查询方式");
            }
            value = "3".equals(queryType) ? inPatientNo : request.get(field);
            if (isEmpty(value)) {
                throw new StubServer.ApiException(1, "请输入完整的查询信息");
            }
            for (JSONObject inpatient : s.table("inpatients").toJavaList(JSONObject.class)) {
                if (inPatientNo.equals(inpatient.getString("inpatient_no")) && value.equals(inpatient.getString(field))) {
                    return inpatient;
                }
            }
            throw new StubServer.ApiException(2, "没有查到住院信息，请核对后重试");
        }
        for (JSONObject inpatient : s.table("inpatients").toJavaList(JSONObject.class)) {
            if (value.equals(inpatient.getString(field))) {
                return inpatient;
            }
        }
        throw new StubServer.ApiException(2, "没有查到住院信息，请核对后重试");
    }

    /** The id when the row of the table with that id belongs to the account; else refused. */
    private static String ownedId(StubServer s, String table, String idField, String id, String uid, String missing)
            throws StubServer.ApiException {
        if (isEmpty(id)) {
            throw new StubServer.ApiException(1, missing);
        }
        for (JSONObject row : s.table(table).toJavaList(JSONObject.class)) {
            if (id.equals(row.getString(idField)) && uid.equals(row.getString("uid"))) {
                return id;
            }
        }
        throw new StubServer.ApiException(1, missing);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
