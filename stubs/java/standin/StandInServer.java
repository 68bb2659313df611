package standin;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the game's real server, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers every path of the app's API interfaces (api.*, id.PurchaseApi, app.network3.ApiService),
 * takes the analytics uploads and holds the websocket at "ws". Its state lives in memory, seeded
 * from stubs/standin-data.json, and keeps what the app sends. Answers are {code, msg, data}, code
 * 200 on success (HttpResBean for the app's API, BaseModel for ApiService).
 */
public final class StandInServer {
    private static final String DATA_FILE = "stubs/standin-data.json";
    private static final int PAGE_SIZE = 10;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final List<byte[]> analyticsUploads = new CopyOnWriteArrayList<>();
    private final List<String> feedback = new CopyOnWriteArrayList<>();
    private final List<String> purchaseReports = new CopyOnWriteArrayList<>();
    /** Pay orders by order number: the coin pack each buys, and whether it is paid. */
    private final Map<String, JsonObject> orderPacks = new LinkedHashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    /** The Google Play purchase tokens already credited. */
    private final Set<String> usedTokens = new HashSet<>();
    /** The link records (link_id) opened by api/device/link and not yet ended by api/device/end_link. */
    private final Set<String> openLinks = new HashSet<>();
    private int nextId = 1000;

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    };

    private StandInServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE))) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() {
        try {
            StandInServer standIn = new StandInServer();
            standIn.server.start(InetAddress.getByName("127.0.0.1"), 0);
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The root of every path, with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public String websocketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/ws";
    }

    /** Sends text to every open websocket. */
    public void pushToSockets(String text) {
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    /** The bodies posted to analytics/upload, in order. */
    public List<byte[]> analyticsUploads() {
        return analyticsUploads;
    }

    /** The feedback bodies (FeedbackReq JSON) submitted, in order. */
    public List<String> feedback() {
        return feedback;
    }

    /** The purchase funnel reports (PurchaseReportReq JSON) received, in order. */
    public List<String> purchaseReports() {
        return purchaseReports;
    }

    /** The pay orders created, oldest first. */
    public synchronized List<String> orders() {
        return new ArrayList<>(orderPacks.keySet());
    }

    public synchronized Set<String> openLinks() {
        return new HashSet<>(openLinks);
    }

    public synchronized int userCoins() {
        return data.getAsJsonObject("user").get("coin").getAsInt();
    }

    /**
     * The order is paid: by the payment provider (a test's own call) or by a checked Google Play
     * purchase (api/purchase/check_subscription). Payment status then answers paid,
     * the card page returns pay_success, and the user gets the order's coins.
     */
    public synchronized void markPaid(String orderNo) {
        if (orderPacks.containsKey(orderNo) && paidOrders.add(orderNo)) {
            JsonObject user = data.getAsJsonObject("user");
            user.addProperty("coin", user.get("coin").getAsInt() + orderPacks.get(orderNo).get("amount").getAsInt());
        }
    }

    public void stop() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        byte[] bytes = request.getBody().readByteArray();
        if (path.equals("ws")) {
            return new MockResponse().withWebSocketUpgrade(socketListener);
        } else if (path.startsWith("pay/")) {
            // The card payment page of pay_url: it returns to the app once the order is paid.
            String orderNo = path.substring("pay/".length());
            // Nothing on this page takes a payment, unlike a real card page: the order counts as
            // paid only after markPaid, from a test or from check_subscription, and only then does
            // the page redirect to the app's pay_success link.
            if (paidOrders.contains(orderNo)) {
                return new MockResponse().setResponseCode(302).setHeader("Location", "limore://pingpong/pay_success");
            }
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><p>Card payment for "
                    + orderNo + ": not paid yet.</p><a href=\"limore://pingpong/pay_error\">Cancel</a></body></html>");
        } else if (path.equals("analytics/upload")) {
            analyticsUploads.add(bytes);
            return new MockResponse();
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        JsonObject in = text.startsWith("{") ? gson.fromJson(text, JsonObject.class) : new JsonObject();
        // A parameter from the query, else from a form body (ApiService's rename).
        HttpUrl form = HttpUrl.get("http://form/?" + (text.startsWith("{") ? "" : text));
        Function<String, String> p = name -> url.queryParameter(name) != null ? url.queryParameter(name) : form.queryParameter(name);
        Function<String, Integer> n = name -> p.apply(name) == null ? 0 : Integer.parseInt(p.apply(name));
        JsonObject user = data.getAsJsonObject("user");
        JsonObject record;
        switch (path) {
            // api.LoginApi
            case "api/login/login":
                return in.has("token") && !in.get("token").getAsString().isEmpty() ? ok(login()) : fail(401, "empty token");
            case "api/login/refresh_token":
                String token = request.getHeader("x-token");
                return token != null && !token.isEmpty() ? ok(login()) : fail(401, "no x-token");

            // api.VersionService
            case "api/version/check":
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                version.addProperty("has", !version.get("version").getAsString().equals(p.apply("version")));
                return ok(version);

            // api.InviteApi, api.InviteRecordApi
            case "api/invite/report_code":
                user.addProperty("register_channel", in.get("channel").getAsString());
                return ok(data.get("invite_prize"));
            case "api/invite/activate_award":
                record = find("invite_records", "id", in.get("id").getAsString());
                if (record == null) return fail(404, "no such invite record");
                record.addProperty("is_deliver", 1);
                return ok("");
            case "api/invite/records":
                return ok(page(data.getAsJsonArray("invite_records"), n.apply("page"), n.apply("size")));

            // api.FeedbackApi
            case "api/feedback/types":
                return ok(page(data.getAsJsonArray("feedback_types"), 1, 0));
            case "api/feedback/submit":
                feedback.add(text);
                return ok("");

            // api.DeviceApi
            case "api/device/list":
                return ok(page(data.getAsJsonArray("devices"), n.apply("page"), n.apply("size")));
            case "api/device/info":
                record = find("devices", "device_id", p.apply("device_id"));
                return record == null ? fail(404, "no such device") : ok(record);
            case "api/device/kick":
                record = find("devices", "device_id", p.apply("device_id"));
                if (record == null) return fail(404, "no such device");
                record.addProperty("online", false);
                record.addProperty("kick", true);
                return ok("");
            case "api/device/update_tag":
                record = find("devices", "device_id", in.get("device_id").getAsString());
                if (record == null) return fail(404, "no such device");
                record.addProperty("lab", in.get("lab").getAsString());
                return ok("");
            case "api/device/link":
                JsonObject link = new JsonObject();
                link.addProperty("link_id", "link-" + nextId++);
                openLinks.add(link.get("link_id").getAsString());
                return ok(link);
            case "api/device/end_link":
                return openLinks.remove(in.get("link_id").getAsString()) ? ok("") : fail(404, "no such link");

            // api.GameApi
            case "api/user/info":
                return ok(user);
            case "api/game/region_detail":
                record = find("region_configs", "region_id", p.apply("id"));
                return ok(record != null ? record : data.getAsJsonArray("region_configs").get(0));
            case "api/game/contain_info":
                record = find("games", "game_id", p.apply("game_id"));
                return record == null ? fail(404, "no such game") : ok(record.get("contain_info"));
            case "api/game/areas":
                return ok(object("list", data.get("areas")));
            case "api/game/change_dispatcher":
                return reply(0, "ok", "");
            case "api/game/hot_detail":
                record = find("games", "game_id", p.apply("game_id"));
                if (record == null) return fail(404, "no such game");
                JsonObject detail = object("row", record);
                detail.add("share_coin", data.get("share_coin"));
                return ok(detail);
            case "api/game/category":
                return ok(object("kinds", data.get("categories")));
            case "api/game/hot_list":
                JsonArray inCategory = new JsonArray();
                for (JsonElement game : data.getAsJsonArray("games")) {
                    for (JsonElement kind : game.getAsJsonObject().getAsJsonArray("kinds")) {
                        if (kind.getAsInt() == n.apply("category_id")) inCategory.add(game);
                    }
                }
                JsonObject hotList = page(inCategory, n.apply("page"), PAGE_SIZE);
                hotList.add("release_no", data.get("release_no"));
                return ok(hotList);
            case "api/home/advs":
                JsonObject advs = object("advs", data.get("advs"));
                advs.addProperty("idx", p.apply("idx"));
                return ok(advs);
            case "api/home/kinds":
                return ok(object("kinds", data.get("main_kinds")));
            case "api/game/search":
                JsonArray found = new JsonArray();
                for (JsonElement game : data.getAsJsonArray("games")) {
                    String name = game.getAsJsonObject().get("game_name").getAsString().toLowerCase();
                    if (name.contains(String.valueOf(p.apply("key")).toLowerCase())) found.add(game);
                }
                return ok(object("rows", found));
            case "api/user/redeem_code":
                record = find("redeem_codes", "code", p.apply("code"));
                if (record == null) return fail(404, "unknown redeem code");
                if (record.get("used").getAsBoolean()) return fail(409, "redeem code already used");
                record.addProperty("used", true);
                JsonObject result = record.getAsJsonObject("result");
                int amount = result.getAsJsonObject("res").getAsJsonObject("extend").get("amount").getAsInt();
                user.addProperty("coin", user.get("coin").getAsInt() + amount);
                return ok(result);
            case "api/order/charge_records":
                return ok(object("list", after(data.getAsJsonArray("charge_records"), n.apply("last_id"))));
            case "api/order/consume_records":
                return ok(object("list", after(data.getAsJsonArray("consume_records"), n.apply("last_id"))));
            case "api/coin/list":
                return ok(data.get("coins"));
            case "api/pay/methods":
                return ok(object("cards", data.get("pay_methods")));
            case "api/pay/message":
                // tid is the md5 of the order number; unpaid until a test marks the order paid.
                JsonObject payInfo = new JsonObject();
                payInfo.addProperty("coin", 0);
                payInfo.addProperty("id", p.apply("tid"));
                JsonObject payMessage = object("data", payInfo);
                payMessage.addProperty("code", 0);
                for (String paid : paidOrders) {
                    if (md5(paid).equals(p.apply("tid"))) {
                        payInfo.add("coin", orderPacks.get(paid).get("amount"));
                        payMessage.addProperty("code", 200);
                    }
                }
                return ok(payMessage);
            case "api/pay/pingpong_order":
            case "api/pay/order":
            case "api/pay/paypal_order":
                record = find("coins", "id", in.get("goods_id").getAsString());
                if (record == null) return fail(404, "no such coin pack");
                JsonObject order = new JsonObject();
                int orderId = nextId++;
                orderPacks.put("order-" + orderId, record);
                order.addProperty("order_no", "order-" + orderId);
                order.addProperty("out_order_no", "out-" + orderId);
                order.addProperty("order_expire_at", System.currentTimeMillis() / 1000 + 900);
                order.addProperty("pay_url", url() + "pay/order-" + orderId);
                return ok(order);

            // id.PurchaseApi
            case "api/purchase/report":
                purchaseReports.add(text);
                return ok("");
            case "api/purchase/check_subscription":
                // A purchase the billing stand-in answered, of the pre-order's coin pack, credits that pack once.
                String purchaseToken = in.get("purchase_token").getAsString();
                String productId = in.get("product_id").getAsString();
                String preOrder = in.get("order_no").getAsString();
                record = orderPacks.get(preOrder);
                boolean issued = false;
                for (Purchase purchase : BillingClient.issuedPurchases()) {
                    issued |= purchase.getPurchaseToken().equals(purchaseToken) && purchase.getProducts().contains(productId);
                }
                if (!issued || record == null || !record.get("google_product_id").getAsString().equals(productId)) {
                    return fail(403, "no such purchase");
                }
                if (usedTokens.contains(purchaseToken) || paidOrders.contains(preOrder)) {
                    return fail(409, "purchase already used");
                }
                usedTokens.add(purchaseToken);
                markPaid(preOrder);
                return ok("");

            // app.network3.ApiService: keyboard (file_type 0) and gamepad (file_type 1) layouts
            case "user/keyboard/detail":
                return keyboard(find("controllers", "gameid", p.apply("gameid"), "app_key_setting_info"));
            case "api/v1/user/setting/key/info":
                return keyboard(find("controllers", "file_id", p.apply("file_id"), "app_key_setting_info"));
            case "user/handpad/detail":
                return handpad(find("controllers", "gameid", p.apply("gameid"), "app_handpad_setting_info"));
            case "api/v1/user/setting/handle/info":
                return handpad(find("controllers", "file_id", p.apply("file_id"), "app_handpad_setting_info"));
            case "api/v1/user/setting/key/save":
                return save(in, 0, "app_key_setting_info");
            case "api/v1/user/setting/handle/save":
                return save(in, 1, "app_handpad_setting_info");
            case "api/v1/user/setting/key_handle/rename":
                record = find("controllers", "file_id", p.apply("file_id"));
                if (record == null) return fail(404, "no such layout");
                record.addProperty("name", p.apply("name"));
                return ok("");
            case "api/v1/user/setting/key_handle/del":
                record = find("controllers", "file_id", p.apply("file_id"));
                if (record == null) return fail(404, "no such layout");
                data.getAsJsonArray("controllers").remove(record);
                return ok("");
            case "api/v1/user/virtual_keyboard/list":
                // operation_type is the tab: 0 official layouts (op_type 0), 1 the user's own (by their nickname), 2 collected.
                JsonArray items = new JsonArray();
                for (JsonElement item : data.getAsJsonArray("controllers")) {
                    JsonObject layout = item.getAsJsonObject();
                    boolean inTab = n.apply("operation_type") == 0 ? layout.get("op_type").getAsInt() == 0
                            : n.apply("operation_type") == 1 ? layout.get("author").equals(user.get("nickname")) : layout.get("is_coll").getAsBoolean();
                    String name = layout.get("name").getAsString().toLowerCase();
                    if (inTab && (p.apply("search") == null || name.contains(p.apply("search").toLowerCase()))) items.add(item);
                }
                JsonObject list = page(items, n.apply("index"), n.apply("offset"));
                list.add("items", list.remove("rows"));
                return ok(list);
            case "api/v1/user/virtual_keyboard/upload":
            case "api/v1/user/virtual_keyboard/like":
            case "api/v1/user/virtual_keyboard/add_use":
            case "api/v1/user/virtual_keyboard/collect":
                record = find("controllers", "file_id", in.get("file_id").getAsString());
                if (record == null) return fail(404, "no such layout");
                if (path.endsWith("upload")) {
                    record.addProperty("name", in.get("name").getAsString());
                    record.addProperty("upload", 0);
                } else if (path.endsWith("like")) {
                    record.addProperty("is_like", in.get("is_like").getAsBoolean());
                    record.addProperty("likes", record.get("likes").getAsInt() + 1);
                } else if (path.endsWith("add_use")) {
                    record.addProperty("picks", record.get("picks").getAsInt() + 1);
                } else {
                    record.addProperty("is_coll", in.get("is_coll").getAsBoolean());
                }
                return ok("");
            default:
                return reply(404, "no such path: " + path, null).setResponseCode(404);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject login() {
        JsonObject login = data.getAsJsonObject("user").deepCopy();
        login.addProperty("jwt", "standin-jwt-" + nextId++);
        login.addProperty("jwt_expires_at", System.currentTimeMillis() / 1000 + 86400);
        return login;
    }

    private MockResponse keyboard(JsonObject layout) {
        if (layout == null) return fail(404, "no such keyboard");
        JsonObject keyboard = object("app_key_setting_info", layout.get("app_key_setting_info"));
        keyboard.addProperty("status_app", 1);
        return ok(keyboard);
    }

    private MockResponse handpad(JsonObject layout) {
        if (layout == null) return fail(404, "no such gamepad");
        JsonObject handpad = object("app_handpad_setting_info", layout.get("app_handpad_setting_info"));
        handpad.add("gameid", layout.get("gameid"));
        return ok(handpad);
    }

    /** Saves a layout over the one with its file_id, or as a new one; answers its file_id. */
    private MockResponse save(JsonObject in, int fileType, String layoutKey) {
        JsonObject layout = find("controllers", "file_id", in.get("file_id").getAsString());
        if (layout == null) {
            layout = gson.fromJson("{likes: 0, picks: 0, is_coll: false, is_like: false, upload: -1, gameid: 0, op_type: 1}", JsonObject.class);
            layout.addProperty("file_id", nextId++);
            layout.addProperty("file_type", fileType);
            layout.addProperty("author", data.getAsJsonObject("user").get("nickname").getAsString());
            data.getAsJsonArray("controllers").add(layout);
        }
        layout.add("name", in.get("name"));
        layout.add(layoutKey, in.get(layoutKey));
        return ok(object("file_id", layout.get("file_id")));
    }

    /** The first item of a data list whose field reads value (and that has key, if given). */
    private JsonObject find(String list, String field, String value, String... key) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            JsonObject object = item.getAsJsonObject();
            if (object.get(field).getAsString().equals(value) && (key.length == 0 || object.has(key[0]))) {
                return object;
            }
        }
        return null;
    }

    /** A page of rows as HttpListRes: page from 1, size 0 for all. */
    private static JsonObject page(JsonArray rows, int page, int size) {
        page = Math.max(page, 1);
        size = size > 0 ? size : Math.max(rows.size(), 1);
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, rows.size()); i++) {
            pageRows.add(rows.get(i));
        }
        JsonObject list = object("rows", pageRows);
        list.addProperty("page", page);
        list.addProperty("size", size);
        list.addProperty("count", rows.size());
        return list;
    }

    /** Records newest first: a page of those after lastId (0 for the first page). */
    private static JsonArray after(JsonArray records, int lastId) {
        JsonArray page = new JsonArray();
        for (JsonElement record : records) {
            int id = record.getAsJsonObject().get("id").getAsInt();
            if ((lastId == 0 || id < lastId) && page.size() < PAGE_SIZE) page.add(record);
        }
        return page;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private MockResponse ok(Object data) {
        return reply(200, "ok", data);
    }

    private MockResponse fail(int code, String msg) {
        return reply(code, msg, null);
    }

    private MockResponse reply(int code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", gson.toJsonTree(data));
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }
}
