/*
 * Stand-in for the reward server, which can't be had here: an in-process HTTP server for the tests
 * and the example in the same JVM. It keeps one shared wallet ledger (rmb and gold balances, income
 * records, withdrawals) and users told apart by device_id, which each request must carry, with
 * invite codes and mentors, and works every reply out from that state:
 * {"err_no":0,"err_tips":"","data":{...}} or a refusal
 * {"err_no":N,"err_tips":"..."}; HTTP 404 for an unknown path, HTTP 500 if a handler fails.
 */
package rewardserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RewardServer {

    private static final String PREFIX = "/luckycat/v1/";
    private static final String INVALID = "invalid request";
    private static final int[] DENOMINATIONS = {30, 100, 500};
    private static final long CODE_BASE = 36L * 36 * 36 * 36 * 36; // smallest 6-digit base-36 number

    private final HttpServer http;
    private final Map<String, Integer> balances = new HashMap<>();
    private final List<JSONObject> incomes = new ArrayList<>();     // oldest first
    private final List<JSONObject> withdrawals = new ArrayList<>(); // oldest first
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByCode = new HashMap<>();
    private int nextUserId = 1001;
    private long nextId = 1;

    private static final class User {
        final int id;
        String inviteCode;
        User mentor;
        long bindTime;
        final List<User> invitees = new ArrayList<>(); // in binding order

        User(int id) {
            this.id = id;
        }
    }

    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    private RewardServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        balances.put("rmb", 0);
        balances.put("gold", 0);
        http.createContext("/", this::serve);
    }

    public static RewardServer start() throws IOException {
        RewardServer server = new RewardServer();
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            JSONObject reply;
            try {
                JSONObject data = dispatch(ex.getRequestURI().getPath(), ex);
                if (data == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                reply = obj("err_no", 0, "err_tips", "", "data", data);
            } catch (Refusal r) {
                reply = obj("err_no", r.code, "err_tips", r.getMessage());
            } catch (JSONException | IllegalArgumentException | ZipException e) {
                reply = obj("err_no", 1001, "err_tips", INVALID);
            }
            send(ex, reply);
        } catch (Exception e) {
            System.err.println("reward server: " + e);
            ex.sendResponseHeaders(500, -1); // throws if the reply had begun; the exchange is closed anyway
        } finally {
            ex.close();
        }
    }

    /** Answers the data of a known endpoint, or null for an unknown path. */
    private JSONObject dispatch(String path, HttpExchange ex) throws Exception {
        if (!path.startsWith(PREFIX)) {
            return null;
        }
        require(param(ex, "device_id") != null, 1008, "no device_id"); // each request names its device
        switch (path.substring(PREFIX.length())) {
            case "task/reward": return reward(body(ex));
            case "wallet/info": return walletInfo(param(ex, "reward_type_list"));
            case "wallet/profit_list": return profitList(ex);
            case "withdraw/apply": return withdrawApply(body(ex));
            case "withdraw/list": return page(withdrawals, ex);
            case "withdraw/info": return withdrawInfo(param(ex, "take_cash_record_id"));
            case "request_id": return obj("id", newId());
            case "task/query": return taskQuery(param(ex, "task_key"));
            case "task/consume": return consume(body(ex));
            case "withdraw/page": return withdrawPage();
            case "invite/code": return inviteCode(user(ex));
            case "invite/bind": return bind(user(ex), body(ex));
            case "invite/friends": return friends(user(ex), ex);
            case "invite/mentor": return mentor(user(ex));
            default: return null;
        }
    }

    private JSONObject reward(JSONObject b) throws Exception {
        String type = b.optString("reward_type");
        int amount = b.optInt("reward_amount");
        require(balances.containsKey(type) && amount > 0, 1001, "invalid reward");
        balances.put(type, balances.get(type) + amount);
        String id = newId();
        incomes.add(obj("income_record_id", id, "task_key", b.optString("task_key"),
                "desc", b.optString("profit_desc"), "time", now(), "reward_type", type, "reward_amount", amount));
        return obj("id", id, "reward_amount", amount, "reward_type", type);
    }

    private JSONObject walletInfo(String typeList) throws Exception {
        require(typeList != null, 1001, INVALID);
        JSONArray list = new JSONArray();
        for (String type : typeList.split(",")) {
            require(balances.containsKey(type), 1001, INVALID);
            list.put(obj("reward_type", type, "reward_amount", balances.get(type)));
        }
        return obj("reward_data_list", list);
    }

    private JSONObject profitList(HttpExchange ex) throws Exception {
        int incomeType = intParam(ex, "income_type", 0);
        require(incomeType >= 1 && incomeType <= 3, 1001, INVALID);
        String wanted = incomeType == 1 ? "rmb" : "gold";
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject record : incomes) {
            if (incomeType == 3 || record.getString("reward_type").equals(wanted)) {
                matching.add(record);
            }
        }
        return page(matching, ex);
    }

    private JSONObject withdrawApply(JSONObject b) throws Exception {
        int cash = b.optInt("cash_amount");
        require(cash > 0, 1001, "invalid amount");
        require(cash <= balances.get("rmb"), 1002, "balance not enough");
        balances.put("rmb", balances.get("rmb") - cash);
        String id = newId();
        long now = now();
        withdrawals.add(obj("id", id, "cash_amount", cash, "take_cash_type", b.optInt("take_cash_type"),
                "status", 1, "create_time", now, "modify_time", now, "reason", ""));
        return obj("take_cash_record_id", id);
    }

    private JSONObject withdrawInfo(String id) throws Exception {
        for (JSONObject record : withdrawals) {
            if (record.getString("id").equals(id)) {
                return record;
            }
        }
        throw new Refusal(1003, "record not found");
    }

    private JSONObject taskQuery(String taskKey) throws Exception {
        int sum = 0;
        int times = 0;
        String type = "";
        for (JSONObject record : incomes) { // oldest first, so the last match is the newest
            if (record.getString("task_key").equals(taskKey)) {
                sum += record.getInt("reward_amount");
                times++;
                type = record.getString("reward_type");
            }
        }
        return obj("reward_amount", sum, "reward_type", type, "times", times);
    }

    private JSONObject consume(JSONObject b) throws Exception {
        String type = b.optString("reward_type");
        int amount = b.optInt("amount");
        require(balances.containsKey(type) && amount > 0, 1001, "invalid consume");
        require(amount <= balances.get(type), 1002, "balance not enough");
        balances.put(type, balances.get(type) - amount);
        return obj("record_id", newId());
    }

    private JSONObject withdrawPage() throws Exception {
        int balance = balances.get("rmb");
        JSONArray options = new JSONArray();
        for (int amount : DENOMINATIONS) {
            if (amount <= balance) {
                options.put(obj("task_key", "withdraw_" + amount, "cash_amount", amount, "take_cash_type", 1));
            }
        }
        return obj("balance", balance, "options", options);
    }

    private JSONObject inviteCode(User user) throws Exception {
        if (user.inviteCode == null) {
            // 6 base-36 digits from a one-to-one scramble of the user id, so codes never repeat
            long scrambled = user.id * 1234567L % (35 * CODE_BASE);
            user.inviteCode = Long.toString(CODE_BASE + scrambled, 36).toUpperCase();
            usersByCode.put(user.inviteCode, user);
        }
        return obj("invite_code", user.inviteCode);
    }

    private JSONObject bind(User user, JSONObject b) throws Exception {
        User mentor = usersByCode.get(b.optString("invite_code"));
        require(mentor != null, 1004, "unknown invite code");
        require(mentor != user, 1005, "own invite code");
        require(user.mentor == null, 1006, "mentor already bound");
        user.mentor = mentor;
        user.bindTime = now();
        mentor.invitees.add(user);
        return new JSONObject();
    }

    private JSONObject friends(User user, HttpExchange ex) throws Exception {
        List<JSONObject> records = new ArrayList<>();
        for (User friend : user.invitees) {
            records.add(obj("user_id", friend.id, "bind_time", friend.bindTime));
        }
        JSONObject data = page(records, ex);
        data.put("total", user.invitees.size());
        return data;
    }

    private JSONObject mentor(User user) throws Exception {
        require(user.mentor != null, 1007, "no mentor");
        return obj("user_id", user.mentor.id, "invite_code", user.mentor.inviteCode);
    }

    /** Pages a list kept oldest first; offset indexes the newest-first order. */
    private static JSONObject page(List<JSONObject> oldestFirst, HttpExchange ex) throws Exception {
        int num = intParam(ex, "num", 0);
        int offset = intParam(ex, "offset", 0);
        require(num > 0 && offset >= 0, 1001, INVALID);
        int size = oldestFirst.size();
        JSONArray list = new JSONArray();
        for (int i = offset; i < size && i - offset < num; i++) {
            list.put(oldestFirst.get(size - 1 - i));
        }
        int next = offset + list.length();
        return obj("record_list", list, "has_more", next < size, "offset", String.valueOf(next));
    }

    private User user(HttpExchange ex) throws Exception {
        String device = param(ex, "device_id");
        require(device != null && !device.isEmpty(), 1008, "no device_id");
        return usersByDevice.computeIfAbsent(device, d -> new User(nextUserId++));
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static void require(boolean ok, int code, String text) throws Refusal {
        if (!ok) {
            throw new Refusal(code, text);
        }
    }

    private static String param(HttpExchange ex, String name) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static int intParam(HttpExchange ex, String name, int fallback) throws IOException {
        String value = param(ex, name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    private static JSONObject body(HttpExchange ex) throws IOException, JSONException {
        byte[] bytes = readAll(ex.getRequestBody());
        if (bytes.length > 0 && "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            bytes = readAll(new GZIPInputStream(new ByteArrayInputStream(bytes)));
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n = in.read(chunk); n != -1; n = in.read(chunk)) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private static JSONObject obj(Object... keysAndValues) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static void send(HttpExchange ex, JSONObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
