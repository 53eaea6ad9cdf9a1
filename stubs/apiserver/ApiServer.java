// Stand-in for the freight platform's HTTP API server, used in place of the real one on this
// machine. It runs on the JDK's com.sun.net.httpserver at 127.0.0.1, keeps its state in memory
// (first filled from the data file named by the system property api.data, default
// stubs/apiserver/data.json) and answers the paths under /prod-api/, and the uploaded files under
// /files/. Every API reply is HTTP 200 with a JSON body {"code":..,"msg":..,...}, as the app's
// beans expect. SMS codes are printed on the console instead of being sent.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** One route: gets the parsed request, returns the JSON reply. */
    interface Handler {
        JsonObject handle(Request request);
    }

    /** A parsed request: path values, query and form parameters, JSON body, logged-in user. */
    static class Request {
        final Map<String, String> pathParams = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        String contentType;
        byte[] body;
        /** Multipart file parts, in the order sent: part name and content. */
        final List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        HttpExchange exchange;
        /** The driver whose token came with the request (authenticated routes only). */
        JsonObject user;

        /** A form or query parameter, else a string member of the JSON body, else null. */
        String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private static final String PREFIX = "/prod-api/";
    /** The scheme and host of the uploaded files' URLs. */
    private static final String FILES_BASE = "https://api.example";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The whole state: the data file's content, changed by the routes. */
    private final JsonObject data;
    /** Driver accounts, each with its password; never sent back with the password. */
    private final JsonArray users;
    /** Uploaded files by the URL that was answered for them. */
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** The URLs of the files that were asked for under /files/, in order. */
    private final List<String> fetched = new ArrayList<>();
    /** Issued token -> userId. */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Phone -> last SMS code made for it. */
    private final Map<String, String> smsCodes = new HashMap<>();

    private ApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        users = data.getAsJsonArray("users");
        addRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        String file = System.getProperty("api.data", "stubs/apiserver/data.json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            return new ApiServer(port, JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("API server could not start (data file " + file + ")", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code made for the phone, or null. */
    public synchronized String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The server's state (the data file's content as changed since); read it under this lock. */
    public synchronized JsonObject data() {
        return data;
    }

    /** The content of an uploaded file by its URL, or null. */
    public synchronized byte[] uploaded(String url) {
        return uploads.get(url);
    }

    /** True when the file with this URL has been asked for. */
    public synchronized boolean fetched(String url) {
        return fetched.contains(url);
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("API server at " + api.base() + PREFIX);
    }

    // ---- routes -------------------------------------------------------------------------------

    private void addRoutes() {
        open("POST auth/login", r -> {
            JsonObject user = userByPhone(r.param("username"));
            String code = r.param("code");
            if (code != null) {
                if (user == null) {
                    return reply(500, "用户不存在");
                }
                if (!takeCode(r.param("username"), code)) {
                    return reply(500, "验证码错误");
                }
            } else if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                return reply(500, "用户不存在/密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user.get("userId").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("access_token", token);
            data.addProperty("expires_in", 720);
            return ok("登录成功", data);
        });
        open("GET wlhy/driver/code", r -> {
            String phone = r.param("username");
            if (phone == null || phone.isEmpty()) {
                return reply(500, "手机号不能为空");
            }
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return reply(200, "验证码已发送");
        });
        open("POST system/driver/forgetPwd", r -> {
            JsonObject user = userByPhone(r.param("phoneNumber"));
            if (user == null) {
                return reply(500, "用户不存在");
            }
            if (!takeCode(r.param("phoneNumber"), r.param("code"))) {
                return reply(500, "验证码错误");
            }
            String password = r.param("password");
            if (password == null || password.isEmpty()) {
                return reply(500, "密码不能为空");
            }
            user.addProperty("password", password);
            return reply(200, "修改成功");
        });
        auth("GET system/driver/getInfo", r -> {
            JsonObject data = r.user.deepCopy();
            data.remove("password");
            data.add("realResult", states(r.user));
            return ok("操作成功", data);
        });
        auth("POST auth/refresh", r -> reply(200, "操作成功"));
        auth("POST file/upload", r -> {
            if (r.files.isEmpty()) {
                return reply(500, "文件不能为空");
            }
            JsonObject file = new JsonObject();
            file.addProperty("url", upload(r.files.get(0).getValue()));
            return ok("操作成功", file);
        });
        auth("POST file/uploads", r -> {
            JsonArray files = new JsonArray();
            for (Map.Entry<String, byte[]> part : r.files) {
                JsonObject file = new JsonObject();
                file.addProperty("url", upload(part.getValue()));
                files.add(file);
            }
            return ok("操作成功", files);
        });
        auth("GET system/dict/data/type/{type}", r -> {
            JsonArray list = new JsonArray();
            JsonArray entries = data.getAsJsonObject("dicts").getAsJsonArray(r.pathParams.get("type"));
            String q = r.param("q");
            for (JsonElement e : entries == null ? new JsonArray() : entries) {
                if (q == null || e.getAsJsonObject().get("dictLabel").getAsString().contains(q)) {
                    list.add(e);
                }
            }
            return ok("操作成功", list);
        });
        vehicleRoutes();
        orderRoutes();
        scanRoutes();
        settlementRoutes();
        authenticationRoutes();
        bankRoutes();
        settingRoutes();
        serviceRoutes();
        mineRoutes();
    }

    /** Keeps an uploaded file and returns its URL (https, as the app tells uploaded URLs apart by it). */
    private String upload(byte[] content) {
        String url = FILES_BASE + "/files/" + UUID.randomUUID().toString().replace("-", "") + ".png";
        uploads.put(url, content);
        return url;
    }

    // ---- vehicles ------------------------------------------------------------------------------

    /** Trucks are in "trucks"; "driverIds" holds the drivers that a truck is linked to. */
    private void vehicleRoutes() {
        auth("GET wlhy/driver/truck", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("trucks")) {
                if (e.getAsJsonObject().getAsJsonArray("driverIds").contains(r.user.get("userId"))) {
                    list.add(e);
                }
            }
            return ok("操作成功", list);
        });
        // With an "id", links that truck to the driver; without, adds a new truck with the members
        // sent (its transport licence number is read back as transportOperationLicense).
        auth("POST wlhy/driver/truck", r -> {
            String id = r.param("id");
            if (id != null) {
                JsonObject truck = truck("id", id);
                if (truck == null) {
                    return reply(500, "车辆不存在");
                }
                if (!truck.getAsJsonArray("driverIds").contains(r.user.get("userId"))) {
                    truck.getAsJsonArray("driverIds").add(r.user.get("userId"));
                }
                return reply(200, "关联成功");
            }
            if (truck("plateNo", r.param("plateNo")) != null) {
                return reply(500, "车牌号已存在");
            }
            JsonArray trucks = data.getAsJsonArray("trucks");
            int next = 1;
            for (JsonElement e : trucks) {
                next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject truck = r.json.deepCopy();
            truck.addProperty("id", next);
            truck.add("transportOperationLicense", r.json.get("transportLicense"));
            truck.addProperty("enable", 1);
            JsonArray driverIds = new JsonArray();
            driverIds.add(r.user.get("userId"));
            truck.add("driverIds", driverIds);
            trucks.add(truck);
            return reply(200, "添加成功");
        });
        // A plate no truck has answers data null.
        auth("GET wlhy/truck/planeNo", r -> ok("操作成功", truck("plateNo", r.param("plateNo"))));
    }

    /** The truck whose member equals value (compared as text), or null. */
    private JsonObject truck(String member, String value) {
        for (JsonElement e : data.getAsJsonArray("trucks")) {
            JsonElement field = e.getAsJsonObject().get(member);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- orders page ---------------------------------------------------------------------------

    /**
     * The order hall lists all the driver's orders by id, paged; accepting ("10" to "20") needs the
     * order's truck to be linked to the driver (else 201), unloading ("20" to "30") keeps the
     * receipt URLs and load size, cancelling sets "5". Notices are in "notices" (isRead "0" unread),
     * location fixes of an order in transit in "locations" under its id.
     */
    private void orderRoutes() {
        auth("GET wlhy/driver/order/waitPick", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("orders")) {
                if (e.getAsJsonObject().get("driverId").equals(r.user.get("userId"))) {
                    mine.add(e);
                }
            }
            JsonObject page = new JsonObject();
            page.add("rows", pageOf(mine, r));
            page.addProperty("total", mine.size());
            return ok("操作成功", page);
        });
        auth("POST wlhy/driver/order/{id}/accept", r -> {
            JsonObject order = driverOrder(r, r.pathParams.get("id"));
            if (order == null || !"10".equals(order.get("orderStatus").getAsString())) {
                return reply(500, "该运单不能接单");
            }
            String plate = order.get("truckPlaneNo").getAsString();
            boolean linked = false;
            for (JsonElement e : data.getAsJsonArray("trucks")) {
                JsonObject truck = e.getAsJsonObject();
                linked |= plate.equals(truck.get("plateNo").getAsString()) && truck.getAsJsonArray("driverIds").contains(r.user.get("userId"));
            }
            if (!linked) {
                return reply(201, "您还未关联车辆" + plate);
            }
            order.addProperty("orderStatus", "20");
            order.addProperty("loadTime", now());
            order.addProperty("acceptLongitude", r.param("longitude"));
            order.addProperty("acceptLatitude", r.param("latitude"));
            return reply(200, "接单成功");
        });
        auth("GET wlhy/driver/order/{id}/cancel", r -> {
            JsonObject order = driverOrder(r, r.pathParams.get("id"));
            String status = order == null ? "" : order.get("orderStatus").getAsString();
            if (!"10".equals(status) && !("20".equals(status) && "2".equals(order.get("orderType").getAsString()))) {
                return reply(500, "该运单不能取消");
            }
            order.addProperty("orderStatus", "5");
            return reply(200, "取消成功");
        });
        auth("GET wlhy/driver/order/{id}/unload", r -> {
            JsonObject order = driverOrder(r, r.pathParams.get("id"));
            if (order == null) {
                return reply(500, "运单不存在");
            }
            JsonObject record = new JsonObject();
            record.add("id", order.get("id"));
            record.add("orderId", order.get("id"));
            record.add("longitude", order.get("endLongitude"));
            record.add("latitude", order.get("endLatitude"));
            record.add("loadSize", order.get("loadSize"));
            record.add("unloadImg", order.get("unloadImg"));
            return ok("操作成功", record);
        });
        auth("PUT wlhy/driver/order/{id}/unload", r -> {
            JsonObject order = driverOrder(r, r.pathParams.get("id"));
            if (order == null || !"20".equals(order.get("orderStatus").getAsString())) {
                return reply(500, "该运单不在待卸车状态");
            }
            String images = r.param("unloadImg");
            String load = r.param("loadSize");
            if (images == null || images.isEmpty() || load == null || Double.parseDouble(load) <= 0) {
                return reply(500, "请填写载重并上传回单");
            }
            order.addProperty("orderStatus", "30");
            order.addProperty("unloadImg", images);
            order.addProperty("loadSize", Double.parseDouble(load));
            order.addProperty("unloadTime", now());
            return reply(200, "卸车成功");
        });
        auth("POST wlhy/driver/truck/loc", r -> {
            JsonObject order = driverOrder(r, r.param("orderId"));
            if (order == null || !"20".equals(order.get("orderStatus").getAsString())) {
                return reply(500, "该运单不在运输中");
            }
            JsonObject fix = new JsonObject();
            fix.addProperty("longitude", r.param("longitude"));
            fix.addProperty("latitude", r.param("latitude"));
            fix.addProperty("time", now());
            JsonObject locations = data.getAsJsonObject("locations");
            if (!locations.has(r.param("orderId"))) {
                locations.add(r.param("orderId"), new JsonArray());
            }
            locations.getAsJsonArray(r.param("orderId")).add(fix);
            return reply(200, "操作成功");
        });
        auth("GET wlhy/driver/notice/unread", r -> {
            int unread = 0;
            for (JsonObject notice : notices(r)) {
                unread += "0".equals(notice.get("isRead").getAsString()) ? 1 : 0;
            }
            JsonObject reply = reply(200, "操作成功");
            reply.addProperty("data", unread);
            return reply;
        });
        auth("GET wlhy/driver/notice", r -> {
            JsonArray mine = new JsonArray();
            for (JsonObject notice : notices(r)) {
                mine.add(notice);
            }
            JsonObject reply = reply(200, "操作成功");
            reply.add("rows", pageOf(mine, r));
            reply.addProperty("total", mine.size());
            return reply;
        });
        auth("GET wlhy/driver/notice/readAll", r -> {
            for (JsonObject notice : notices(r)) {
                read(notice);
            }
            JsonObject reply = reply(200, "已全部标为已读");
            reply.addProperty("data", 0);
            return reply;
        });
        auth("GET wlhy/driver/notice/{id}", r -> {
            for (JsonObject notice : notices(r)) {
                if (notice.get("noticeId").getAsString().equals(r.pathParams.get("id"))) {
                    read(notice);
                    return reply(200, "操作成功");
                }
            }
            return reply(500, "消息不存在");
        });
    }

    /** The page pageNum (from 1) of pageSize of a list. */
    private static JsonArray pageOf(JsonArray list, Request r) {
        int size = Integer.parseInt(r.param("pageSize"));
        int skip = (Integer.parseInt(r.param("pageNum")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = skip; i >= 0 && i < list.size() && page.size() < size; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /** The driver's notices, newest first. */
    private List<JsonObject> notices(Request r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("driverId").equals(r.user.get("userId"))) {
                mine.add(0, e.getAsJsonObject());
            }
        }
        return mine;
    }

    private static void read(JsonObject notice) {
        if ("0".equals(notice.get("isRead").getAsString())) {
            notice.addProperty("isRead", "1");
            notice.addProperty("updateTime", now());
        }
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    // ---- scanned order codes -------------------------------------------------------------------

    /**
     * An order code is a URL holding wlhy/driver/qr?code=..; its bulk orders are those of
     * "bulkOrders" with that code, filtered by the search term q. Taking one with a usable truck of
     * the driver makes a new dispatched order ("10", orderType "2") for that driver and truck.
     */
    private void scanRoutes() {
        auth("GET wlhy/driver/qr", r -> {
            String code = r.param("code");
            String q = r.param("q");
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("bulkOrders")) {
                JsonObject bulk = e.getAsJsonObject();
                String text = bulk.get("goodsName").getAsString() + bulk.get("startPoint").getAsString() + bulk.get("endPoint").getAsString();
                if (bulk.get("code").getAsString().equals(code) && (q == null || text.contains(q))) {
                    list.add(bulk);
                }
            }
            return list.size() == 0 && q == null ? reply(500, "订单码无效") : ok("操作成功", list);
        });
        auth("POST wlhy/driver/order", r -> {
            JsonObject bulk = null;
            for (JsonElement e : data.getAsJsonArray("bulkOrders")) {
                bulk = e.getAsJsonObject().get("id").getAsString().equals(r.param("bulkId")) ? e.getAsJsonObject() : bulk;
            }
            JsonObject truck = null;
            for (JsonElement e : data.getAsJsonArray("trucks")) {
                JsonObject t = e.getAsJsonObject();
                truck = t.get("id").getAsString().equals(r.param("driverTruckId")) && t.getAsJsonArray("driverIds").contains(r.user.get("userId")) ? t : truck;
            }
            if (bulk == null || truck == null) {
                return reply(500, bulk == null ? "货源不存在" : "请选择您的车辆");
            }
            if (truck.get("enable").getAsInt() != 1) {
                return reply(500, "此车辆不可用");
            }
            int id = 0;
            for (JsonElement e : data.getAsJsonArray("orders")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject order = bulk.deepCopy();
            order.remove("code");
            order.addProperty("id", id + 1);
            order.add("driverId", r.user.get("userId"));
            order.addProperty("bulkId", bulk.get("id").getAsInt());
            order.addProperty("orderNo", "YD" + now().replaceAll("\\D", "") + (id + 1));
            order.addProperty("orderStatus", "10");
            order.addProperty("orderType", "2");
            order.addProperty("createTime", now());
            order.addProperty("goodsNum", 0);
            order.addProperty("freight", 0.0);
            order.add("truckPlaneNo", truck.get("plateNo"));
            order.addProperty("acceptLongitude", r.param("longitude"));
            order.addProperty("acceptLatitude", r.param("latitude"));
            data.getAsJsonArray("orders").add(order);
            return reply(200, "接单成功");
        });
    }

    // ---- settlement page -----------------------------------------------------------------------

    /**
     * The driver's orders in status "30" (unloaded) and "40" (completed), paged; a reminder is
     * counted on the order in "pressCount"; a rating is kept in the order's "shipperScore".
     */
    private void settlementRoutes() {
        auth("GET wlhy/driver/order/unloaded", r -> ok("操作成功", settlementPage(r, "30")));
        auth("GET wlhy/driver/order/completed", r -> ok("操作成功", settlementPage(r, "40")));
        auth("GET wlhy/driver/order/{id}/press", r -> {
            JsonObject order = driverOrder(r, r.pathParams.get("id"));
            if (order == null || !"30".equals(order.get("orderStatus").getAsString())) {
                return reply(500, "该运单不在待结算状态");
            }
            JsonElement count = order.get("pressCount");
            order.addProperty("pressCount", count == null ? 1 : count.getAsInt() + 1);
            return reply(200, "已提醒货主尽快结算");
        });
        auth("POST wlhy/driver/order/score", r -> {
            JsonObject order = driverOrder(r, r.param("orderId"));
            if (order == null || !"40".equals(order.get("orderStatus").getAsString())) {
                return reply(500, "运单未完成，不能评价");
            }
            String score = r.param("score");
            if (score == null || !score.matches("\\d+(\\.\\d+)?") || Double.parseDouble(score) == 0
                    || Double.parseDouble(score) > 100) {
                return reply(500, "请选择评分");
            }
            order.addProperty("shipperScore", score);
            return reply(200, "评价成功");
        });
    }

    /** The page pageNum (from 1) of pageSize (request parameters) of the driver's orders in the status. */
    private JsonArray settlementPage(Request r, String status) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("driverId").equals(r.user.get("userId")) && status.equals(order.get("orderStatus").getAsString())) {
                mine.add(order);
            }
        }
        return pageOf(mine, r);
    }

    /** The driver's own order with the id, or null. */
    private JsonObject driverOrder(Request r, String id) {
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("id").getAsString().equals(id) && order.get("driverId").equals(r.user.get("userId"))) {
                return order;
            }
        }
        return null;
    }

    // ---- authentication centre -----------------------------------------------------------------

    /**
     * A check counts as sent (1) once its picture is stored on the driver, else 0. getInfo also
     * carries these states as realResult.
     */
    private void authenticationRoutes() {
        auth("GET wlhy/driver/real", r -> ok("操作成功", states(r.user)));
        auth("POST wlhy/driver/real", r -> {
            for (Map.Entry<String, JsonElement> field : r.json.entrySet()) {
                r.user.add(field.getKey(), field.getValue());
            }
            // The licence form sends its number as drivingLicenseNo and reads it back as
            // drivingLicense (the identity number, which a driving licence carries).
            if (r.json.has("drivingLicenseNo")) {
                r.user.add("drivingLicense", r.json.get("drivingLicenseNo"));
            }
            return reply(200, "提交成功");
        });
    }

    private static JsonObject states(JsonObject user) {
        JsonObject states = new JsonObject();
        states.addProperty("ID_CARD", sent(user, "idCardFace"));
        states.addProperty("DRIVER_LICENSE", sent(user, "issuingImg"));
        states.addProperty("QUALIFICATION", sent(user, "qualifcationImg"));
        states.addProperty("msg", "");
        return states;
    }

    private static int sent(JsonObject user, String picture) {
        JsonElement value = user.get(picture);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : 1;
    }

    // ---- bank card and wallet ------------------------------------------------------------------

    /**
     * By userId: the bound card in "bankCards" (none: no entry) and the balance in "balances" (a
     * string with two decimals). The wallet flow is in "flows" (rows with driverId), the
     * freight-collection agents in "agents". A withdrawal needs the payment password stored on the
     * driver as "dealPassword".
     */
    private void bankRoutes() {
        auth("GET wlhy/driver/bank", r -> {
            JsonElement card = data.getAsJsonObject("bankCards").get(r.user.get("userId").getAsString());
            if (card == null) {
                return reply(200, "未绑定银行卡");
            }
            JsonObject info = card.getAsJsonObject().deepCopy();
            info.addProperty("usePrice", balance(r.user).toPlainString());
            return ok("操作成功", info);
        });
        auth("POST wlhy/driver/bank/bind", r -> {
            String bankName = dictLabel("wlhy_bank_code", r.param("bankNo"));
            if (bankName == null) {
                return reply(500, "请选择开户银行");
            }
            if (!String.valueOf(r.param("bankAcc")).matches("\\d{12,19}")) {
                return reply(500, "银行卡号格式不正确");
            }
            if (dictLabel("wlhy_city_code_minsheng", r.param("cityCode")) == null) {
                return reply(500, "请选择开户城市");
            }
            if (!String.valueOf(r.param("bankMobile")).matches("1\\d{10}")) {
                return reply(500, "预留手机号格式不正确");
            }
            JsonObject card = new JsonObject();
            for (String key : new String[]{"bankAcc", "bankNo", "cityCode", "bankMobile"}) {
                card.addProperty(key, r.param(key));
            }
            card.addProperty("bankName", bankName);
            data.getAsJsonObject("bankCards").add(r.user.get("userId").getAsString(), card);
            return reply(200, "绑定成功");
        });
        auth("GET wlhy/driver/bank/unbind", r -> data.getAsJsonObject("bankCards")
                .remove(r.user.get("userId").getAsString()) == null ? reply(500, "未绑定银行卡") : reply(200, "解绑成功"));
        auth("GET wlhy/driver/bank/water", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("flows")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("driverId").equals(r.user.get("userId"))
                        && row.get("createTime").getAsString().replace("-", "").startsWith(r.param("month"))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray sorted = new JsonArray();
            rows.forEach(sorted::add);
            JsonObject reply = reply(200, "查询成功");
            reply.addProperty("total", rows.size());
            reply.add("rows", pageOf(sorted, r));
            return reply;
        });
        auth("POST wlhy/driver/bank/drawCash", r -> {
            JsonElement password = r.user.get("dealPassword");
            if (password == null || password.getAsString().isEmpty()) {
                return reply(500, "请先设置支付密码");
            }
            if (!password.getAsString().equals(r.param("dealPassword"))) {
                return reply(500, "支付密码错误");
            }
            String id = r.user.get("userId").getAsString();
            if (!data.getAsJsonObject("bankCards").has(id)) {
                return reply(500, "请先绑定银行卡");
            }
            java.math.BigDecimal amt;
            try {
                amt = new java.math.BigDecimal(String.valueOf(r.param("amt")));
            } catch (NumberFormatException e) {
                return reply(500, "提现金额不正确");
            }
            if (amt.signum() <= 0 || amt.scale() > 2) {
                return reply(500, "提现金额不正确");
            }
            if (amt.compareTo(balance(r.user)) > 0) {
                return reply(500, "余额不足");
            }
            data.getAsJsonObject("balances").addProperty(id, balance(r.user).subtract(amt).setScale(2).toPlainString());
            JsonObject row = new JsonObject();
            row.add("driverId", r.user.get("userId"));
            row.addProperty("businCodeName", "提现");
            row.addProperty("createTime", java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Shanghai"))
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            row.addProperty("chgFlag", "1");
            row.addProperty("amt", amt.setScale(2).toPlainString());
            data.getAsJsonArray("flows").add(row);
            return reply(200, "提现成功");
        });
        auth("GET wlhy/driver/collecting/agent", r -> ok("操作成功", data.getAsJsonArray("agents")));
    }

    /** The driver's balance; none stored is 0. */
    private java.math.BigDecimal balance(JsonObject user) {
        JsonElement balance = data.getAsJsonObject("balances").get(user.get("userId").getAsString());
        return new java.math.BigDecimal(balance == null ? "0.00" : balance.getAsString());
    }

    /** The label of a dictionary's entry by its value, or null. */
    private String dictLabel(String type, String value) {
        for (JsonElement e : data.getAsJsonObject("dicts").getAsJsonArray(type)) {
            if (e.getAsJsonObject().get("dictValue").getAsString().equals(value)) {
                return e.getAsJsonObject().get("dictLabel").getAsString();
            }
        }
        return null;
    }

    // ---- settings ------------------------------------------------------------------------------

    /**
     * The login password is changed with an SMS code made by "GET wlhy/driver/code". The payment
     * password is "dealPassword" on the driver; once set, a new one is taken only after a check of
     * the current one or of an SMS code, and that check is used up. "appVersion" holds the newest
     * version, the URL of its package and the package's content; "appAbout" the about text.
     */
    private void settingRoutes() {
        Set<Integer> checked = new HashSet<>();
        auth("POST system/driver/updatePwd", r -> {
            if (!takeCode(r.user.get("phonenumber").getAsString(), r.param("code"))) {
                return reply(500, "验证码错误");
            }
            String password = r.param("password");
            if (password == null || password.isEmpty()) {
                return reply(500, "密码不能为空");
            }
            r.user.addProperty("password", password);
            return reply(200, "修改成功");
        });
        auth("GET wlhy/driver/dealPassword/code", r -> {
            r.params.put("username", r.user.get("phonenumber").getAsString());
            return routes.get("GET wlhy/driver/code").handle(r);
        });
        auth("POST wlhy/driver/dealPassword/code/check", r -> {
            if (!takeCode(r.user.get("phonenumber").getAsString(), r.param("code"))) {
                return reply(500, "验证码错误");
            }
            checked.add(r.user.get("userId").getAsInt());
            return reply(200, "验证成功");
        });
        auth("POST wlhy/driver/dealPassword/check", r -> {
            if (sent(r.user, "dealPassword") == 0) {
                return reply(500, "未设置支付密码");
            }
            if (!r.user.get("dealPassword").getAsString().equals(r.param("dealPassword"))) {
                return reply(500, "支付密码错误");
            }
            checked.add(r.user.get("userId").getAsInt());
            return reply(200, "验证成功");
        });
        auth("POST wlhy/driver/dealPassword", r -> {
            String password = r.param("dealPassword");
            if (password == null || !password.matches("\\d{6}")) {
                return reply(500, "支付密码须为6位数字");
            }
            if (sent(r.user, "dealPassword") == 1 && !checked.remove(r.user.get("userId").getAsInt())) {
                return reply(500, "请先验证原支付密码或短信验证码");
            }
            r.user.addProperty("dealPassword", password);
            return reply(200, "设置成功");
        });
        auth("POST wlhy/driver/version", r -> {
            JsonObject latest = data.getAsJsonObject("appVersion");
            String version = latest.get("version").getAsString();
            if (compareVersions(version, r.param("version")) <= 0) {
                return reply(200, "已是最新版本");
            }
            return ok("发现新版本" + version, latest.get("url"));
        });
        open("GET wlhy/driver/app/download", r -> {
            byte[] content = data.getAsJsonObject("appVersion").get("package").getAsString().getBytes(StandardCharsets.UTF_8);
            try {
                send(r.exchange, 200, "application/vnd.android.package-archive", content);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return null;
        });
        auth("GET wlhy/driver/app/about", r -> ok("操作成功", data.get("appAbout")));
    }

    /** Compares dotted version names number by number ("1.10" is newer than "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }

    // ---- customer service, feedback, disputes ---------------------------------------------------

    /**
     * Questions are in "faq"; feedback is kept in "feedback" and disputes in "disputes", each with
     * the driver who sent it. A dispute names one of the driver's orders and stays pending (result
     * null) until the platform answers it.
     */
    private void serviceRoutes() {
        auth("GET wlhy/driver/faq", r -> ok("操作成功", data.getAsJsonArray("faq")));
        auth("POST wlhy/driver/advice", r -> {
            if (isBlank(r.param("adviseContent"))) {
                return reply(500, "反馈内容不能为空");
            }
            data.getAsJsonArray("feedback").add(sentBy(r));
            return reply(200, "感谢您的反馈");
        });
        auth("GET wlhy/driver/dispute", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("disputes")) {
                if (e.getAsJsonObject().get("driverId").equals(r.user.get("userId"))) {
                    list.add(e);
                }
            }
            return ok("操作成功", list);
        });
        auth("POST wlhy/driver/dispute", r -> {
            if (isBlank(r.param("orderNo")) || isBlank(r.param("reason")) || isBlank(r.param("phone"))) {
                return reply(500, "运单编号、纠纷原因和手机号不能为空");
            }
            boolean own = false;
            for (JsonElement e : data.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                own |= order.get("orderNo").getAsString().equals(r.param("orderNo"))
                        && order.get("driverId").equals(r.user.get("userId"));
            }
            if (!own) {
                return reply(500, "运单不存在");
            }
            JsonObject dispute = sentBy(r);
            dispute.add("result", null);
            dispute.add("updateTime", dispute.get("createTime"));
            data.getAsJsonArray("disputes").add(dispute);
            return reply(200, "申诉已提交");
        });
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The request's JSON members with the sending driver and the time. */
    private static JsonObject sentBy(Request r) {
        JsonObject record = r.json.deepCopy();
        record.add("driverId", r.user.get("userId"));
        record.addProperty("createTime", now());
        return record;
    }

    // ---- mine page -----------------------------------------------------------------------------

    private void mineRoutes() {
        auth("POST system/driver/avatar", r -> {
            String avatar = r.param("avatar");
            if (avatar == null || avatar.isEmpty()) {
                return reply(500, "头像不能为空");
            }
            r.user.addProperty("avatar", avatar);
            return reply(200, "修改成功");
        });
    }

    // ---- shared helpers -----------------------------------------------------------------------

    /** Adds a route that needs no token; key is "METHOD path", a path segment "{name}" matches any. */
    private void open(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** Adds a route that needs a token this server issued; the driver is in request.user. */
    private void auth(String key, Handler handler) {
        routes.put(key, r -> {
            r.user = userOf(r.exchange.getRequestHeaders().getFirst("Authorization"));
            return r.user == null ? reply(401, "登录状态已过期") : handler.handle(r);
        });
    }

    /** The driver for an Authorization header holding "Bearer token" or the bare token, or null. */
    private JsonObject userOf(String header) {
        if (header == null) {
            return null;
        }
        String token = header.startsWith("Bearer ") ? header.substring(7) : header;
        Integer userId = tokens.get(token.trim());
        if (userId == null) {
            return null;
        }
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("phonenumber").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** True when the code is the last one made for the phone; a matching code is used up. */
    private boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject reply = reply(200, msg);
        reply.add("data", data);
        return reply;
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private synchronized void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            reply = dispatch(exchange);
            if (reply == null) {
                return; // the route sent its answer itself (a file)
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = reply(500, "服务器错误: " + e.getMessage());
        }
        send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(content);
        }
    }

    private JsonObject dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.startsWith("/files/")) {
            byte[] file = uploads.get(FILES_BASE + path);
            fetched.add(FILES_BASE + path);
            send(exchange, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
            return null;
        }
        Request request = new Request();
        request.exchange = exchange;
        Handler handler = path.startsWith(PREFIX) ? find(method, path.substring(PREFIX.length()), request) : null;
        if (handler == null) {
            return reply(404, "接口不存在: " + method + " " + path);
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        request.body = readAll(exchange.getRequestBody());
        String type = request.contentType == null ? "" : request.contentType.toLowerCase();
        String text = new String(request.body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") && text.startsWith("{")) {
            request.json = JsonParser.parseString(text).getAsJsonObject();
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(text, request.params);
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(request, request.contentType.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return handler.handle(request);
    }

    /** The handler for "METHOD path": an exact key first, then keys with "{name}" segments. */
    private Handler find(String method, String path, Request request) {
        Handler exact = routes.get(method + " " + path);
        if (exact != null) {
            return exact;
        }
        String[] parts = path.split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] key = route.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(method) || !key[1].contains("{") || pattern.length != parts.length) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                request.pathParams.putAll(values);
                return route.getValue();
            }
        }
        return null;
    }

    /** Adds the pairs of a urlencoded string (query or form body) to params. */
    static void parseForm(String raw, Map<String, String> params) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart body: parts with a filename go to files, the others to params. */
    private static void parseMultipart(Request request, String boundary) {
        byte[] body = request.body;
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int headersStart = start + marker.length + 2;
            int next = indexOf(body, marker, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            if (headerValue(headers, "filename") != null) {
                request.files.add(new AbstractMap.SimpleEntry<>(name, content));
            } else if (name != null) {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    /** The quoted value of key="..." in a part's headers, or null. */
    private static String headerValue(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
