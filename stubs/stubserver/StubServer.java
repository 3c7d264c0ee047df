/*
 * Stand-in for the hospital's server (not part of the app): a small HTTP server on this machine
 * that answers the app's form posts as {"code":0,"msg":"...","data":...}. Its data lives in
 * stubs/stubserver/data.json, loaded afresh at each start and changed in memory by the calls.
 * The chat (IM) server is not rebuilt; the chat messages are kept in the same data.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class StubServer {
    public static final String DATA_FILE = "stubs/stubserver/data.json";

    /** One API: takes the request, returns the answer's "data" or throws ApiException. */
    public interface Api {
        Object handle(Request request) throws ApiException;
    }

    /** A refusal: answered as {"code":code,"msg":msg}. */
    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public class Request {
        public final Map<String, String> form;

        Request(Map<String, String> form) {
            this.form = form;
        }

        public String get(String field) {
            return form.get(field);
        }

        /** The uid that the request's token belongs to; refuses a missing or unknown token. */
        public String uid() throws ApiException {
            String uid = tokens.get(form.get("token"));
            if (uid == null) {
                throw new ApiException(401, "请先登录");
            }
            return uid;
        }
    }

    public final JSONObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        registerApis();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A new session token for the account. */
    public String issueToken(String uid) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, uid);
        return token;
    }

    public void api(String name, Api api) {
        apis.put(name, api);
    }

    public JSONArray table(String name) {
        return data.getJSONArray(name);
    }

    /** The rows of a table that belong to the account uid; all rows when uid is null. */
    public List<JSONObject> rows(String table, String uid) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) {
            if (uid == null || uid.equals(((JSONObject) row).getString("uid"))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** The first of those rows whose key holds value, or null. */
    public JSONObject find(String table, String uid, String key, String value) {
        for (JSONObject row : rows(table, uid)) {
            if (Objects.equals(row.getString(key), value)) {
                return row;
            }
        }
        return null;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private void registerApis() {
        api("user/login", request -> {
            for (JSONObject user : table("users").toJavaList(JSONObject.class)) {
                if (user.getString("account").equals(request.get("account"))
                        && user.getString("password").equals(request.get("password"))) {
                    JSONObject result = new JSONObject();
                    result.put("uid", user.getString("uid"));
                    result.put("token", issueToken(user.getString("uid")));
                    return result;
                }
            }
            throw new ApiException(1, "账号或密码错误");
        });
        // ---- 首页与导航 ----
        HomeApis.register(this);

        // ---- 医院详情、科室、文章 ----
        HosDetailApis.register(this);

        // ---- 就诊卡 ----
        CardsApis.register(this);

        // ---- 住院账单 ----
        BillsApis.register(this);

        // ---- 预约 ----
        AppointmentApis.register(this);

        // ---- 缴费、药品订单、我的提问 ----
        PaymentApis.register(this);

        // ---- 体检、关于、我的、聊天 ----
        MineApis.register(this);

    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        Api api = apis.get(exchange.getRequestURI().getPath().substring(1));
        try {
            if (api == null) {
                throw new ApiException(404, "没有这个接口");
            }
            Object result;
            synchronized (this) {
                result = api.handle(new Request(parseForm(exchange.getRequestBody())));
            }
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("data", result);
        } catch (ApiException e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        Map<String, String> form = new HashMap<>();
        for (String pair : buffer.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Runs the server on its own: java stubserver.StubServer [port] (default 8808). */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8808);
        System.out.println("stub server at " + server.getUrl());
    }
}
