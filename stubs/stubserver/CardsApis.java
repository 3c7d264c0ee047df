/*
 * Stand-in server APIs of the visiting cards (part of the stub server, not the app): the account's
 * people ("people") and their cards ("cards", each with its person_id), refresh (rebind) a person,
 * delete cards, set the default card, add a person with a card (a card without a number is a
 * virtual card) and merge a new card into an existing person of the same name.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class CardsApis {
    private static final String INSTRUCTION = "就诊卡可用于预约挂号、缴费和查询住院费用";
    private static final String[] RELATIONS = {"本人", "父母", "配偶", "子女", "其他"};

    private CardsApis() {
    }

    static void register(StubServer s) {
        s.api("registration/people", request -> personModel(s, request.uid()));
        s.api("registration/refresh_person", request -> {
            String uid = request.uid();
            person(s, uid, request.get("person_id")).put("need_refresh", 0);
            return personModel(s, uid);
        });
        s.api("registration/delete_cards", request -> {
            String uid = request.uid();
            List<String> ids = Arrays.asList(String.valueOf(request.get("card_ids")).split(","));
            if (!s.table("cards").removeIf(card -> uid.equals(((JSONObject) card).getString("uid"))
                    && ids.contains(((JSONObject) card).getString("card_id")))) {
                throw new StubServer.ApiException(1, "请选择要删除的就诊卡");
            }
            // 没有卡的就诊人一并删除
            s.table("people").removeIf(person -> uid.equals(((JSONObject) person).getString("uid"))
                    && cards(s, uid, ((JSONObject) person).getString("id")).isEmpty());
            return personModel(s, uid);
        });
        s.api("registration/set_default", request -> {
            String uid = request.uid();
            JSONObject chosen = null;
            for (JSONObject card : s.rows("cards", uid)) {
                if (card.getString("card_id").equals(request.get("card_id"))) {
                    chosen = card;
                }
            }
            if (chosen == null) {
                throw new StubServer.ApiException(1, "就诊卡不存在");
            }
            if (chosen.getString("card_no").isEmpty()) {
                throw new StubServer.ApiException(1, "虚拟卡不能设为默认卡");
            }
            for (JSONObject card : s.rows("cards", uid)) {
                card.put("is_default", card == chosen ? 1 : 0);
            }
            return personModel(s, uid);
        });
        s.api("registration/add", request -> {
            String uid = request.uid();
            checkForm(s, uid, request);
            JSONArray sameName = new JSONArray();
            for (JSONObject person : s.rows("people", uid)) {
                if (person.getString("patient_name").equals(request.get("name"))) {
                    JSONObject item = new JSONObject();
                    item.put("person_id", person.getString("id"));
                    item.put("display_text", person.getString("patient_name") + "  "
                            + RELATIONS[person.getIntValue("relation")] + "  " + person.getString("id_card"));
                    sameName.add(item);
                }
            }
            if (sameName.isEmpty()) {
                addCard(s, uid, newPerson(s, uid, request), request);
                return personModel(s, uid);
            }
            JSONObject newOne = new JSONObject();
            newOne.put("person_id", "");
            newOne.put("display_text", "新建就诊人");
            sameName.add(newOne);
            JSONObject merge = new JSONObject();
            merge.put("head", "已有同名就诊人，请选择这张卡属于谁");
            merge.put("person_info", sameName);
            return merge;
        });
        s.api("registration/merge", request -> {
            String uid = request.uid();
            checkForm(s, uid, request);
            String personId = request.get("person_id");
            JSONObject person = personId == null || personId.isEmpty()
                    ? newPerson(s, uid, request) : person(s, uid, personId);
            addCard(s, uid, person, request);
            return personModel(s, uid);
        });
    }

    /** The "data" of the people list: the account's people, each with its cards under "card_info". */
    static JSONObject personModel(StubServer s, String uid) {
        JSONArray people = new JSONArray();
        for (JSONObject person : s.rows("people", uid)) {
            JSONObject item = person.clone();
            item.put("card_info", cards(s, uid, person.getString("id")));
            people.add(item);
        }
        JSONObject model = new JSONObject();
        model.put("instruction", INSTRUCTION);
        model.put("person_array", people);
        return model;
    }

    private static List<JSONObject> cards(StubServer s, String uid, String personId) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject card : s.rows("cards", uid)) {
            if (card.getString("person_id").equals(personId)) {
                cards.add(card);
            }
        }
        return cards;
    }

    private static JSONObject person(StubServer s, String uid, String personId) throws StubServer.ApiException {
        for (JSONObject person : s.rows("people", uid)) {
            if (person.getString("id").equals(personId)) {
                return person;
            }
        }
        throw new StubServer.ApiException(1, "就诊人不存在");
    }

    private static void checkForm(StubServer s, String uid, StubServer.Request request) throws StubServer.ApiException {
        for (String field : new String[]{"name", "id_card", "telephone"}) {
            if (request.get(field) == null || request.get(field).isEmpty()) {
                throw new StubServer.ApiException(1, "请填写姓名、身份证号和手机号");
            }
        }
        String cardNo = request.get("card_no");
        for (JSONObject card : s.rows("cards", uid)) {
            if (cardNo != null && !cardNo.isEmpty() && cardNo.equals(card.getString("card_no"))) {
                throw new StubServer.ApiException(1, "该就诊卡已添加");
            }
        }
    }

    private static JSONObject newPerson(StubServer s, String uid, StubServer.Request request) {
        JSONObject person = new JSONObject();
        person.put("id", nextId(s, "people", "id", "p"));
        person.put("uid", uid);
        person.put("patient_name", request.get("name"));
        person.put("relation", request.get("relation") == null ? 4 : Integer.parseInt(request.get("relation")));
        person.put("id_card", request.get("id_card"));
        person.put("need_refresh", 0);
        s.table("people").add(person);
        return person;
    }

    /** The new card is the default when the account has none yet and it is a real card. */
    private static void addCard(StubServer s, String uid, JSONObject person, StubServer.Request request) {
        String cardNo = request.get("card_no") == null ? "" : request.get("card_no");
        boolean hasDefault = false;
        for (JSONObject card : s.rows("cards", uid)) {
            hasDefault |= card.getIntValue("is_default") == 1;
        }
        JSONObject card = new JSONObject();
        card.put("card_id", nextId(s, "cards", "card_id", "c"));
        card.put("uid", uid);
        card.put("person_id", person.getString("id"));
        card.put("card_no", cardNo);
        card.put("display_card_no", cardNo);
        card.put("name", person.getString("patient_name"));
        card.put("telephone", request.get("telephone"));
        card.put("barcode_url", "");
        card.put("is_default", hasDefault || cardNo.isEmpty() ? 0 : 1);
        card.put("is_new", 1);
        card.put("card_money", "0.00");
        JSONObject time = new JSONObject();
        time.put("display_time", LocalDate.now().toString());
        card.put("create_time", time);
        s.table("cards").add(card);
    }

    private static String nextId(StubServer s, String table, String field, String prefix) {
        int max = 1000;
        for (Object row : s.table(table)) {
            String id = ((JSONObject) row).getString(field);
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }
}
