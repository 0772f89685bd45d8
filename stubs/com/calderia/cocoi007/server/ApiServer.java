// Stand-in for the app's API server (not in the repo): a local HTTP server on 127.0.0.1 serving the
// endpoints RewardService / TaskService call, answering {code, message, data, jumpScheme} from ApiStore.
// Encrypted bodies ("encrypt") are read with CipherUtils under an issued publish key, or TextEncoder.
package com.calderia.cocoi007.server;

import com.bytedance.sdk.commonsdk.biz.proguard.cipher.CipherUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task.ConfigCipher;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TextEncoder;
import com.calderia.cocoi007.server.ApiStore.ApiError;
import com.calderia.cocoi007.server.ApiStore.User;
import com.calderia.cocoi007.utils.EncryptionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private final Gson gson = new Gson();
    private final ApiStore store = new ApiStore();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "api-server");
        t.setDaemon(true);
        return t;
    });

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.createContext("/file/", this::handleFile);
        http.setExecutor(executor);
    }

    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        // A start can publish an app update (the version code above the app's), e.g. -Dcocoi007.updateVersion=200
        String update = System.getProperty("cocoi007.updateVersion");
        if (update != null) {
            server.publishUpdate(Integer.parseInt(update), Boolean.getBoolean("cocoi007.updateForced"));
        }
        // -Dcocoi007.checkRoot=true has the app check the phone 5 s after Home opens and report a risky one
        server.setCheckRoot(Boolean.getBoolean("cocoi007.checkRoot"));
        return server;
    }

    /** The config switch that has the app check the phone and send the environment report (/task/appApi). */
    public void setCheckRoot(boolean on) {
        store.setCheckRoot(on);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The reports of one kind ("environment", "pixel") the app has sent, oldest first. */
    public List<Map<String, Object>> reports(String kind) {
        return store.reports(kind);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API server at " + start().baseUrl());
    }

    /** Publishes an update to the given version code, its package served from this server's file store. */
    public void publishUpdate(int version, boolean forced) {
        byte[] apk = ("cocoi007 update package, version " + version).getBytes(StandardCharsets.UTF_8);
        String name = store.saveFile(apk, ".apk");
        store.publishUpdate(version, forced, "修复已知问题，提升稳定性", baseUrl() + "/file/" + name);
    }

    /** The feedback received so far (type, text, contact, the values sent without a name, user). */
    public java.util.List<Map<String, Object>> feedback() {
        return store.feedback();
    }

    /** Uploads (POST /file/upload, the body is the file) and downloads (GET /file/<name>) of files. */
    private void handleFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if ("POST".equalsIgnoreCase(ex.getRequestMethod()) && path.equals("/file/upload")) {
            String name = store.saveFile(ex.getRequestBody().readAllBytes(), ".jpg");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", ApiStore.OK);
            answer.put("message", "success");
            answer.put("data", baseUrl() + "/file/" + name);
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = store.file(path.substring("/file/".length()));
            if (body == null) {
                body = new byte[0];
                status = 404;
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class Request {
        final Map<String, String> params = new HashMap<>();
        /** The values of fields sent with an empty name (names the app's code hides), in order. */
        final List<String> unnamed = new ArrayList<>();
        String token;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Request req = new Request();
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            parseForm(q < 0 ? null : target.substring(q + 1), req);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), req);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                req.token = auth.substring(7).trim();
            }
            String path = ("/" + URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8))
                    .replaceAll("/+", "/");
            answer.put("code", ApiStore.OK);
            answer.put("message", "success");
            answer.put("data", route(path, req));
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("message", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", ApiStore.FAILED);
            answer.put("message", "服务异常：" + e.getMessage());
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String path, Request req) {
        Map<String, String> p = req.params;
        switch (path) {
            case "/task/getAppConfig":
                return encryptConfig();
            case "/task/getPublishKeyV2":
                return EncryptionUtil.generateBinaryEncrypt(gson.toJson(store.issuePublishKey()));
            case "/task/randomChar":
                return store.randomChars();
            case "/user/loginByWX":
            case "/user/loginByQQ": {
                JsonObject body = decodeText(p.get("encrypt"));
                return store.login(path.endsWith("WX") ? "wx" : "qq", str(body, "openId"), str(body, "name"), str(body, "avatar"));
            }
            case "/user/loginByDeviceId":
                return store.login("device", p.get("deviceId"), null, null);
            case "/task/appStatistics": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("startPage", p.get("startPage"));
                String adInfo = p.get("adInfo");
                r.put("adInfo", adInfo == null ? null : EncryptionUtil.generateBinaryDecrypt(plus(adInfo)));
                store.addReport("statistics", store.findUser(req.token), r);
                return null;
            }
            case "/task/appApi":
                return report("environment", req, "api", "gid");
            case "/task/reportPixelClick":
                return report("pixel", req, "pixel");
            case "/question/feedback":
                store.addFeedback(store.findUser(req.token), p.get("title"), p.get("content"), p.get("contact"), req.unnamed);
                return null;
            case "/question/getRankList":
                return store.rankList(num(p.get("type"), 0), store.findUser(req.token));
            default:
                return routeUser(path, store.userByToken(req.token), p);
        }
    }

    private Object routeUser(String path, User u, Map<String, String> p) {
        switch (path) {
            case "/user/authWX":
                store.bindWx(u, p.get("openId"), p.get("name"), p.get("avatar"));
                return null;
            case "/user/authALI":
                store.bindAli(u, p.get("authCode"));
                return null;
            case "/user/blockedUser":
                return "0";
            case "/task/cancelAccount":
                store.cancelAccount(u);
                return null;
            case "/task/getToken":
                return store.dailyToken(u);
            case "/task/getWallet":
                return store.goldInfo(u, 0);
            case "/task/signIn":
                return store.fetchSignInfo(u);
            case "/task/reportScriptTip":
                return null;
            case "/task/getTaskDailyList":
                return store.dailyTasks(u);
            case "/task/submitThirdTask":
                return store.submitTask(u, p.get("taskId"));
            case "/task/addRedRainGold":
                return store.redRainGold(u, str(decodeBody(p.get("encrypt")), "uuid"));
            case "/task/submitDoubleReward": {
                JsonObject body = decodeBody(p.get("encrypt"));
                return store.doubleReward(u, str(body, "uuid"), "1".equals(str(body, "arrivedReward")));
            }
            case "/task/addQuizGold": {
                JsonObject body = decodeBody(p.get("encrypt"));
                return store.quizGold(u, str(body, "groupId"), str(body, "answer"));
            }
            case "/task/submitUUIDV2":
                store.setGdtUuid(u, str(decodeBody(p.get("encrypt")), "uuid"));
                return null;
            case "/task/reportRewardError":
                store.rewardError(u);
                return null;
            case "/task/getGoldList":
                return store.goldList(u, num(p.get("pageNum"), 1), num(p.get("pageSize"), 20));
            case "/task/getAmountList":
                return store.amountOptions(u);
            case "/task/withdrawMoney": {
                JsonObject body = decodeBody(p.get("encrypt"));
                return store.withdraw(u, num(str(body, "gold"), 0), num(str(body, "wayType"), 0), str(body, "uuid"));
            }
            case "/task/getWithdrawAmountList":
                return store.withdrawList(u, num(p.get("pageNum"), 1), num(p.get("pageSize"), 20));
            case "/task/getInvite":
                return store.inviteStats(u);
            case "/task/getInviteList":
                return store.inviteList(u, num(p.get("pageNum"), 1), num(p.get("pageSize"), 20));
            case "/task/submitInviteCode":
                store.submitInviteCode(u, readInviteCode(p.get("inviteCode")));
                return null;
            default:
                throw new ApiError(404, "接口不存在：" + path);
        }
    }

    private String encryptConfig() {
        try {
            return ConfigCipher.encrypt(gson.toJson(store.config()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object report(String kind, Request req, String... fields) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String f : fields) {
            r.put(f, req.params.get(f));
        }
        store.addReport(kind, store.findUser(req.token), r);
        return null;
    }

    /** The invite code comes TextEncoder-encoded; a plain code is taken as it is. */
    private static String readInviteCode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return TextEncoder.decode(plus(value));
        } catch (Exception e) {
            return value;
        }
    }

    /** A body encrypted by RewardService.encryptBody: under an issued publish key, or TextEncoder as its fallback. */
    private JsonObject decodeBody(String value) {
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiStore.BAD_REQUEST, "参数错误");
        }
        for (String key : store.publishKeys()) {
            try {
                return JsonParser.parseString(CipherUtils.decrypt(CipherUtils.parseKey(key), plus(value))).getAsJsonObject();
            } catch (Exception ignored) {
                // not this key
            }
        }
        return decodeText(value);
    }

    private static JsonObject decodeText(String value) {
        try {
            return JsonParser.parseString(TextEncoder.decode(plus(value))).getAsJsonObject();
        } catch (Exception e) {
            throw new ApiError(ApiStore.BAD_REQUEST, "数据解密失败");
        }
    }


    /** Base64 '+' read back as a space when a client left it unescaped. */
    private static String plus(String s) {
        return s.replace(' ', '+');
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void parseForm(String text, Request into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (name.isEmpty()) {
                into.unnamed.add(value);
            } else {
                into.params.put(name, value);
            }
        }
    }
}
