/*
 * Stand-in server APIs of the home screen (part of the stub server, not the app): the first page
 * (the hospital's name and telephone from "hospitals"; its home image, the rest of its app texts
 * and the issued cards from "home_first_pages"), the top doctors (the five most consulted of
 * "home_doctors"), the registrable check (the hospital's registration hours against the server's
 * clock) and the account's red points (unpaid bills of "payments", unread reports of
 * "home_unread_reports").
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.util.Comparator;
import java.util.List;

final class HomeApis {
    /** The report red points, by the report type of "home_unread_reports". */
    private static final String[] REPORT_KEYS = {"jianchabaogao", "tijianbaogao", "jianyanbaogao"};

    private HomeApis() {
    }

    static void register(StubServer s) {
        s.api("hospital/first_page", request -> {
            String guid = request.get("hospital_guid");
            JSONObject hospital = s.find("hospitals", null, "guid", guid);
            JSONObject page = s.find("home_first_pages", null, "hospital_guid", guid);
            if (hospital == null || page == null) {
                throw new StubServer.ApiException(1, "医院不存在");
            }
            JSONObject result = page.clone();
            result.remove("registration_start");
            result.remove("registration_end");
            result.put("hospital_name", hospital.getString("name"));
            result.put("telephone", hospital.getString("telephone"));
            return result;
        });
        s.api("doctor/top5", request -> {
            List<JSONObject> doctors = s.table("home_doctors").toJavaList(JSONObject.class);
            doctors.sort(Comparator.comparingInt((JSONObject d) -> d.getIntValue("count")).reversed());
            JSONObject result = new JSONObject();
            result.put("doctor_array", doctors.subList(0, Math.min(5, doctors.size())));
            return result;
        });
        s.api("hospital/check_registrable", request -> {
            JSONObject page = s.find("home_first_pages", null, "hospital_guid", request.get("hospital_guid"));
            if (page == null) {
                throw new StubServer.ApiException(1, "医院不存在");
            }
            LocalTime start = LocalTime.parse(page.getString("registration_start"));
            LocalTime end = LocalTime.parse(page.getString("registration_end"));
            LocalTime now = LocalTime.now();
            boolean registrable = !now.isBefore(start) && now.isBefore(end);
            JSONObject result = new JSONObject();
            result.put("registrable", registrable);
            if (registrable) {
                result.put("tip", "今日挂号" + end + "截止");
            }
            return result;
        });
        s.api("message/red_point", request -> {
            String uid = request.uid();
            JSONObject counts = new JSONObject();
            int unpaid = 0;
            for (JSONObject payment : s.table("payments").toJavaList(JSONObject.class)) {
                if (uid.equals(payment.getString("uid")) && payment.getIntValue("payment_status") == 0) {
                    unpaid++;
                }
            }
            counts.put("zaixianjiaofei", unpaid);
            for (String key : REPORT_KEYS) {
                counts.put(key, 0);
            }
            for (JSONObject report : s.table("home_unread_reports").toJavaList(JSONObject.class)) {
                if (uid.equals(report.getString("uid"))) {
                    String key = report.getString("type");
                    counts.put(key, counts.getIntValue(key) + 1);
                }
            }
            return counts;
        });
    }
}
