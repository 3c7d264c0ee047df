/*
 * Stand-in server APIs of the exam info, about, mine and chat screens (part of the stub server,
 * not the app): exam info items, share data, newest version, the account's own info, a
 * conversation's chat messages and a prescription sent in the chat.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

final class MineApis {
    private MineApis() {
    }

    static void register(StubServer s) {
        s.api("tijian/info_items", request -> {
            JSONObject result = new JSONObject();
            result.put("list", s.table("tijian_items"));
            return result;
        });
        s.api("share/app", request -> s.data.getJSONObject("share_app"));
        s.api("app/newest_version", request -> {
            List<JSONObject> versions = s.table("app_versions").toJavaList(JSONObject.class);
            return versions.stream().max(Comparator.comparingInt(v -> v.getIntValue("version_code")))
                    .orElseThrow(() -> new StubServer.ApiException(1, "没有版本信息"));
        });
        s.api("patient/my_info", request -> {
            String uid = request.uid();
            if (!"get".equals(request.get("operation"))) {
                throw new StubServer.ApiException(400, "不支持的操作");
            }
            for (JSONObject user : s.table("users").toJavaList(JSONObject.class)) {
                if (uid.equals(user.getString("uid"))) {
                    JSONObject info = new JSONObject();
                    info.put("uid", uid);
                    info.put("name", user.getString("name"));
                    info.put("mobile", user.getString("account"));
                    return info;
                }
            }
            throw new StubServer.ApiException(1, "用户不存在");
        });
        s.api("chat/messages", request -> {
            String uid = request.uid();
            JSONArray list = new JSONArray();
            for (JSONObject message : s.table("chat_messages").toJavaList(JSONObject.class)) {
                if (uid.equals(message.getString("uid")) && message.getString("chat_id").equals(request.get("chat_id"))) {
                    list.add(message);
                }
            }
            list.sort(Comparator.comparing(m -> ((JSONObject) m).getString("time")));
            JSONObject result = new JSONObject();
            result.put("list", list);
            return result;
        });
        s.api("prescription/detail", request -> {
            String uid = request.uid();
            for (JSONObject prescription : s.table("chat_prescriptions").toJavaList(JSONObject.class)) {
                if (uid.equals(prescription.getString("uid"))
                        && prescription.getString("prescriptionId").equals(request.get("prescription_id"))) {
                    return prescription;
                }
            }
            throw new StubServer.ApiException(1, "处方不存在");
        });
    }
}
