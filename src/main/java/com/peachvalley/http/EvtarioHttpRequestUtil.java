/*
 * Wraps each server call as a method that lists name/value pairs and passes them to post. post
 * builds the URL from the server address plus the call's path and hands the map and the caller's
 * listener to HttpRequestUtil. The instance holds no state and ignores its context. Two static
 * helpers read a reply's "data" object and turn a relative avatar path into a full URL. Numbers
 * and booleans are sent as text made with String.valueOf.
 */
package com.peachvalley.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.SystemFunction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 本应用的服务器接口：每个方法把表单字段POST到 服务器地址+接口名，需要时带上用户token
 */
public class EvtarioHttpRequestUtil {
    public EvtarioHttpRequestUtil(Context context) {
    }

    /**
     * 应答里的"data"对象
     */
    public static JSONObject parseDataObject(JSONObject body) {
        // The body must not be null; a reply without "data" gives null.
        return body.getJSONObject("data");
    }

    /**
     * 服务器给的相对头像路径补全为完整地址
     */
    public static String getFullAvatarUrl(String avatar) {
        if (TextUtils.isEmpty(avatar) || avatar.startsWith("http")) {
            return avatar;
        }
        return SystemFunction.getServerUrl() + avatar;
    }

    /**
     * 参数依次为字段名、值；值为null的字段不发送
     */
    private void post(String api, HttpRequestListener listener, String... fields) {
        // LinkedHashMap keeps the fields in the order given; a repeated name keeps its first
        // position and takes the later value.
        Map<String, String> params = new LinkedHashMap<>();
        // Fields are read in pairs, and a trailing name with no value is dropped: ("a","1","b")
        // gives {a=1}, and no fields give an empty map. Values go into the map as given, nulls
        // included.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        // The path is joined to the server URL with nothing between them.
        HttpRequestUtil.post(SystemFunction.getServerUrl() + api, params, listener);
    }

    // ---- 登录 ----

    public void login(String account, String password, HttpRequestListener listener) {
        // One of the few calls with no token field; the others are the hospital info, department,
        // notice and version calls.
        post("user/login", listener, "account", account, "password", password);
    }

    // ---- 首页与导航 ----

    public void getPatientFirstPage(String hospitalGuid, String token, HttpRequestListener listener) {
        // Both home page calls send the same hospital_guid and token pair and differ only in path.
        post("hospital/first_page", listener, "hospital_guid", hospitalGuid, "token", token);
    }

    public void checkRegistrable(String hospitalGuid, String token, HttpRequestListener listener) {
        post("hospital/check_registrable", listener, "hospital_guid", hospitalGuid, "token", token);
    }

    /**
     * Token-only calls like this send a single field, so the token is the whole request body.
     */
    public void getRedPoint(String token, HttpRequestListener listener) {
        post("message/red_point", listener, "token", token);
    }

    public void getDoctorTop5(String token, HttpRequestListener listener) {
        post("doctor/top5", listener, "token", token);
    }

    // ---- 医院详情、科室、文章 ----

    public void getHospitalInfo(String hospitalGuid, HttpRequestListener listener) {
        post("hospital/info", listener, "hospital_guid", hospitalGuid);
    }

    /**
     * 医院详情页按分类分组的栏目
     */
    public void getCommonListIssuedV3(String hospitalGuid, HttpRequestListener listener) {
        post("hospital/common_list_v3", listener, "hospital_guid", hospitalGuid);
    }

    /**
     * idPath为栏目id路径（如"1/12"），空为根栏目
     */
    public void getCommonListIssued(String idPath, int type, HttpRequestListener listener) {
        // type goes as text, e.g. 2 becomes "2"; idPath is passed unchanged.
        post("hospital/common_list", listener, "id_path", idPath, "type", String.valueOf(type));
    }

    /**
     * type："1"全部科室，"2"预约挂号，"3"当日挂号
     */
    public void getHospitalDepartment(String type, String hospitalId, HttpRequestListener listener) {
        // The hospital is sent here under "hospital_id", not "hospital_guid" as in the calls
        // above.
        post("hospital/departments", listener, "type", type, "hospital_id", hospitalId);
    }

    public void getAppointmentNotice(String type, HttpRequestListener listener) {
        post("appointment/notice", listener, "type", type);
    }

    /**
     * idPath以文章结尾时，服务器把该文章记为已读并返回它所在的列表
     */
    public void getArticleList(String idPath, int page, int pageSize, String token, HttpRequestListener listener) {
        // page and pageSize go as decimal text, e.g. 1 and 20 send "1" and "20".
        post("article/list", listener, "id_path", idPath, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize), "token", token);
    }

    // ---- 就诊卡 ----

    public void getRegistrationPeople(String token, HttpRequestListener listener) {
        post("registration/people", listener, "token", token);
    }

    public void refreshRegistrationPeople(String personId, String token, HttpRequestListener listener) {
        post("registration/refresh_person", listener, "person_id", personId, "token", token);
    }

    /**
     * cardIds：逗号分隔的卡id
     */
    public void deleteRegistrationCards(String cardIds, String token, HttpRequestListener listener) {
        // The id list is sent as one field, as given; it is not split here.
        post("registration/delete_cards", listener, "card_ids", cardIds, "token", token);
    }

    public void setDefaultRegistrationCard(String cardId, String token, HttpRequestListener listener) {
        post("registration/set_default", listener, "card_id", cardId, "token", token);
    }

    /**
     * 添加就诊人和就诊卡（卡号为空即虚拟卡）；有同名的已有就诊人时应答可合并的就诊人
     */
    public void addRegistrationPeople(String name, String idCard, String telephone, String relation,
                                      String cardNo, String token, HttpRequestListener listener) {
        post("registration/add", listener, "name", name, "id_card", idCard, "telephone", telephone,
                "relation", relation, "card_no", cardNo, "token", token);
    }

    /**
     * 把卡加到选中的已有就诊人（personId为空即新建就诊人）
     */
    public void mergeRegistrationPeople(String personId, String name, String idCard, String telephone,
                                        String relation, String cardNo, String token, HttpRequestListener listener) {
        // The same fields as addRegistrationPeople with person_id in front, so the two requests
        // differ only in path and that field.
        post("registration/merge", listener, "person_id", personId, "name", name, "id_card", idCard,
                "telephone", telephone, "relation", relation, "card_no", cardNo, "token", token);
    }

    // ---- 住院账单 ----

    public void getHospitalizationBill(boolean onlyShowCards, String queryType, String cardId, String personId,
                                       String inPatientNo, String depositFlowNo, String mobile, String identityCard,
                                       String startTime, int pageIndex, int pageSize, String token,
                                       HttpRequestListener listener) {
        // onlyShowCards becomes "true" or "false", and pageIndex and pageSize become decimal text;
        // every other argument is passed unchanged.
        post("inpatient/bill_list", listener, "only_show_cards", String.valueOf(onlyShowCards),
                "query_type", queryType, "card_id", cardId, "person_id", personId, "inpatient_no", inPatientNo,
                "deposit_flow_no", depositFlowNo, "mobile", mobile, "identity_card", identityCard,
                "start_time", startTime, "page_index", String.valueOf(pageIndex),
                "page_size", String.valueOf(pageSize), "token", token);
    }

    public void getHospitalizationBillDetail(String billId, String token, HttpRequestListener listener) {
        post("inpatient/bill_detail", listener, "bill_id", billId, "token", token);
    }

    public void getDefaultRegistrationCard(String token, HttpRequestListener listener) {
        post("registration/default_card", listener, "token", token);
    }

    public void getInpatientAppoinmentExamBasicInfo(String cardId, String inPatientNo, String depositFlowNo,
                                                    String mobile, String queryType, String token,
                                                    HttpRequestListener listener) {
        // Shares the query fields of the bill list call but sends no paging, person or start time
        // fields.
        post("inpatient/exam_info", listener, "card_id", cardId, "inpatient_no", inPatientNo,
                "deposit_flow_no", depositFlowNo, "mobile", mobile, "query_type", queryType, "token", token);
    }

    // ---- 预约 ----

    public void getAppointmentDetail(String appointmentId, String token, HttpRequestListener listener) {
        post("appointment/detail", listener, "appointment_id", appointmentId, "token", token);
    }

    public void getCurrentAppointmentDetail(String appointmentId, String type, String token,
                                            HttpRequestListener listener) {
        // Differs from getAppointmentDetail only by its path and the extra type field.
        post("appointment/current_detail", listener, "appointment_id", appointmentId, "type", type, "token", token);
    }

    public void cancelAppointment(String appointmentGuid, String token, HttpRequestListener listener) {
        // Cancelling is keyed by appointment_guid, while the detail calls use appointment_id.
        post("appointment/cancel", listener, "appointment_guid", appointmentGuid, "token", token);
    }

    /**
     * payType: "1"当日挂号费, "2"门诊缴费, "3"预约挂号费；id是对应的挂号或缴费单
     */
    public void payWithCard(String cardId, String id, String payType, String token, HttpRequestListener listener) {
        post("cashier/pay_with_card", listener, "card_id", cardId, "id", id, "pay_type", payType, "token", token);
    }

    public void createCharge(String id, String payType, String channel, String token, HttpRequestListener listener) {
        // Takes the same id and payType as payWithCard but a payment channel instead of a card;
        // getChargeResult takes an order number and pay result instead.
        post("cashier/charge", listener, "id", id, "pay_type", payType, "channel", channel, "token", token);
    }

    public void getChargeResult(String orderNo, String payResult, String token, HttpRequestListener listener) {
        post("cashier/charge_result", listener, "order_no", orderNo, "pay_result", payResult, "token", token);
    }

    public void getInpatientAppointmentBasicInfo(String type, String token, HttpRequestListener listener) {
        post("inpatient_appointment/basic_info", listener, "type", type, "token", token);
    }

    public void createInpatientAppoinment(String type, String inPatientNo, String name, String phoneNumber,
                                          String cardNo, String timeSlot, String couponIds, String unionid,
                                          String token, HttpRequestListener listener) {
        // phoneNumber is sent under "mobile"; couponIds and unionid go as given.
        post("inpatient_appointment/create", listener, "type", type, "inpatient_no", inPatientNo, "name", name,
                "mobile", phoneNumber, "card_no", cardNo, "time_slot", timeSlot, "coupon_ids", couponIds,
                "unionid", unionid, "token", token);
    }

    public void getHospitalAppointmentList(int page, int pageSize, String token, HttpRequestListener listener) {
        // Paging values go as decimal text.
        post("inpatient_appointment/list", listener, "page", String.valueOf(page),
                "page_size", String.valueOf(pageSize), "token", token);
    }

    // ---- 缴费、药品订单、我的提问 ----

    public void getDeliveryInfo(String token, HttpRequestListener listener) {
        // Reading and saving delivery info share the path "delivery/info"; the type constant picks
        // the operation, and only the save sends receiver fields.
        post("delivery/info", listener, "type", CommonConstantDef.API_VALUE_GET_DELIVERY_INFO, "token", token);
    }

    public void putDeliveryInfo(String receiverName, String receiverMobile, String receiverAddress, String token,
                                HttpRequestListener listener) {
        post("delivery/info", listener, "type", CommonConstantDef.API_VALUE_PUT_DELIVERY_INFO,
                "receiver_name", receiverName, "receiver_mobile", receiverMobile,
                "receiver_address", receiverAddress, "token", token);
    }

    public void orderPay(String prescriptionId, String deliveryId, String totalCost, String token,
                         HttpRequestListener listener) {
        // totalCost is already text and is sent without formatting.
        post("prescription/pay", listener, "prescription_id", prescriptionId, "delivery_id", deliveryId,
                "total_cost", totalCost, "token", token);
    }

    public void getCharge(String orderId, String channel, String token, HttpRequestListener listener) {
        // This charge call is keyed by order_id, unlike cashier/charge, which takes a bill id and
        // pay type.
        post("payment/charge", listener, "order_id", orderId, "channel", channel, "token", token);
    }

    public void getDrugOrderList(String token, HttpRequestListener listener) {
        post("drug_order/list", listener, "token", token);
    }

    public void getMyAskList(String token, HttpRequestListener listener) {
        post("ask/list", listener, "token", token);
    }

    public void getPaymentList(int type, int pageIndex, int pageSize, String token, HttpRequestListener listener) {
        // type, pageIndex and pageSize go through String.valueOf, e.g. type 1 sends "1".
        post("payment/list", listener, "type", String.valueOf(type), "page_index", String.valueOf(pageIndex),
                "page_size", String.valueOf(pageSize), "token", token);
    }

    // ---- 体检、关于、我的、聊天 ----

    public void getTijianInfo(String token, HttpRequestListener listener) {
        post("tijian/info_items", listener, "token", token);
    }

    public void getShareData(String token, HttpRequestListener listener) {
        post("share/app", listener, "token", token);
    }

    public void getNewestVersion(HttpRequestListener listener) {
        // No fields: the pairing loop never runs and an empty map is posted.
        post("app/newest_version", listener);
    }

    public void getPatient(String operation, String token, HttpRequestListener listener) {
        // operation is sent as given, so the caller picks what the my-info call does.
        post("patient/my_info", listener, "operation", operation, "token", token);
    }

    public void getChatMessages(String chatId, String token, HttpRequestListener listener) {
        post("chat/messages", listener, "chat_id", chatId, "token", token);
    }

    public void getPrescription(String prescriptionId, String token, HttpRequestListener listener) {
        post("prescription/detail", listener, "prescription_id", prescriptionId, "token", token);
    }
}
