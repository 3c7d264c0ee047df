/*
 * Stand-in for the hospital server's hospital detail, department and article APIs (part of the
 * stub server, not of the app). Tables: hospitals (with the groups of the detail page),
 * hos_common_list (tree of columns), hos_departments (categories with departments),
 * hos_appointment_notices, hos_articles (tree of lists and articles), hos_article_reads.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class HosDetailApis {
    private HosDetailApis() {
    }

    static void register(StubServer s) {
        s.api("hospital/info", request -> {
            JSONObject info = hospital(s, request.get("hospital_guid")).clone();
            info.remove("groups");
            return info;
        });

        // 医院详情页：各分组按id取根栏目（不带子栏目）
        s.api("hospital/common_list_v3", request -> {
            JSONArray groups = new JSONArray();
            for (JSONObject group : hospital(s, request.get("hospital_guid")).getJSONArray("groups").toJavaList(JSONObject.class)) {
                JSONArray items = new JSONArray();
                for (String id : group.getJSONArray("ids").toJavaList(String.class)) {
                    items.add(entry(s, find(s.table("hos_common_list"), id)));
                }
                JSONObject g = new JSONObject();
                g.put("name", group.getString("name"));
                g.put("items", items);
                groups.add(g);
            }
            JSONObject result = new JSONObject();
            result.put("groups", groups);
            return result;
        });

        // id_path为空是根栏目；type不为0时须与该栏目的类型一致
        s.api("hospital/common_list", request -> {
            String idPath = request.get("id_path");
            JSONArray children = s.table("hos_common_list");
            if (idPath != null && !idPath.isEmpty()) {
                JSONObject node = null;
                for (String id : idPath.split("/")) {
                    node = find(children, id);
                    if (node == null) {
                        throw new StubServer.ApiException(1, "栏目不存在");
                    }
                    children = node.getJSONArray("items");
                }
                int type = Integer.parseInt(request.get("type"));
                if (type != 0 && type != node.getIntValue("type")) {
                    throw new StubServer.ApiException(1, "栏目不存在");
                }
            }
            JSONArray items = new JSONArray();
            if (children != null) {
                for (Object child : children) {
                    items.add(entry(s, (JSONObject) child));
                }
            }
            JSONObject result = new JSONObject();
            result.put("items", items);
            return result;
        });

        // type："1"全部，"2"预约挂号（有号的科室），"3"当日挂号（当天出诊的科室）；没有科室的分类不返回
        s.api("hospital/departments", request -> {
            hospital(s, request.get("hospital_id"));
            String type = request.get("type");
            JSONArray categories = new JSONArray();
            for (JSONObject category : s.table("hos_departments").toJavaList(JSONObject.class)) {
                JSONArray list = new JSONArray();
                for (JSONObject dep : category.getJSONArray("departments").toJavaList(JSONObject.class)) {
                    if ("2".equals(type) && dep.getIntValue("app_number") == 0
                            || "3".equals(type) && !dep.getBooleanValue("on_duty")) {
                        continue;
                    }
                    JSONObject d = new JSONObject();
                    d.put("id", dep.getIntValue("id"));
                    d.put("name", dep.getString("name"));
                    d.put("app_number", dep.getIntValue("app_number"));
                    list.add(d);
                }
                if (!list.isEmpty()) {
                    JSONObject c = new JSONObject();
                    c.put("id", category.getIntValue("id"));
                    c.put("name", category.getString("name"));
                    c.put("department_list", list);
                    categories.add(c);
                }
            }
            JSONObject result = new JSONObject();
            result.put("department_array", categories);
            return result;
        });

        s.api("appointment/notice", request -> {
            JSONArray notices = s.data.getJSONObject("hos_appointment_notices").getJSONArray(request.get("type"));
            if (notices == null) {
                throw new StubServer.ApiException(1, "没有这类须知");
            }
            JSONObject result = new JSONObject();
            result.put("notice_array", notices);
            return result;
        });

        // id_path指向列表时分页返回其条目；指向文章时把文章记为调用者已读，返回它所在的列表；没有token时不记已读
        s.api("article/list", request -> {
            String token = request.get("token");
            String uid = token == null || token.isEmpty() ? null : request.uid();
            List<String> path = new ArrayList<>();
            JSONArray children = s.table("hos_articles");
            JSONArray listed = null;
            String idPath = request.get("id_path");
            for (String id : idPath == null ? new String[0] : idPath.split("/")) {
                JSONObject node = find(children, id);
                if (node == null || listed != null) {
                    throw new StubServer.ApiException(1, "栏目不存在");
                }
                if (node.getString("url") != null) {
                    listed = children;
                    if (uid != null && !isRead(s, uid, idPath)) {
                        JSONObject read = new JSONObject();
                        read.put("uid", uid);
                        read.put("id_path", idPath);
                        s.table("hos_article_reads").add(read);
                    }
                } else {
                    path.add(id);
                    children = node.getJSONArray("items");
                }
            }
            if (path.isEmpty()) {
                throw new StubServer.ApiException(1, "栏目不存在");
            }
            String listPath = String.join("/", path);
            int pageSize = Integer.parseInt(request.get("page_size"));
            int from = (Integer.parseInt(request.get("page")) - 1) * pageSize;
            JSONArray news = new JSONArray();
            for (int i = from; i < children.size() && i < from + pageSize; i++) {
                JSONObject node = children.getJSONObject(i);
                JSONObject item = new JSONObject();
                item.put("id", node.getString("id"));
                item.put("title", node.getString("title"));
                item.put("url", fullUrl(s, node.getString("url")));
                item.put("already_read", uid != null && isRead(s, uid, listPath + "/" + node.getString("id")));
                news.add(item);
            }
            JSONObject result = new JSONObject();
            result.put("news_array", news);
            result.put("total", children.size());
            return result;
        });
    }

    private static JSONObject hospital(StubServer s, String guid) throws StubServer.ApiException {
        for (JSONObject hos : s.table("hospitals").toJavaList(JSONObject.class)) {
            if (hos.getString("guid").equals(guid)) {
                return hos;
            }
        }
        throw new StubServer.ApiException(1, "医院不存在");
    }

    private static JSONObject find(JSONArray nodes, String id) {
        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.getJSONObject(i).getString("id").equals(id)) {
                    return nodes.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** A column as the app gets it: without its children, the url made absolute. */
    private static JSONObject entry(StubServer s, JSONObject node) {
        JSONObject item = new JSONObject();
        item.put("id", node.getString("id"));
        item.put("type", node.getIntValue("type"));
        item.put("name", node.getString("name"));
        item.put("icon", node.getString("icon"));
        item.put("url", fullUrl(s, node.getString("url")));
        return item;
    }

    private static String fullUrl(StubServer s, String url) {
        return url == null || url.startsWith("http") ? url : s.getUrl() + url;
    }

    private static boolean isRead(StubServer s, String uid, String idPath) {
        for (JSONObject read : s.table("hos_article_reads").toJavaList(JSONObject.class)) {
            if (read.getString("uid").equals(uid) && read.getString("id_path").equals(idPath)) {
                return true;
            }
        }
        return false;
    }
}
