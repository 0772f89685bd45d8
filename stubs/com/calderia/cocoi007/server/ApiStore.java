// Stand-in for the app's API server data (not in the repo): the in-memory store behind ApiServer.
// Users, sign-in streaks, daily tasks, gold records, invites, withdrawals, feedback and reports.
package com.calderia.cocoi007.server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory data behind the API, kept in maps and lists that live only as long as the store
 * object; most methods synchronize on the store instance. Callers resolve a user with userByToken,
 * which throws ApiError with code 401 on an unknown token, and then pass that User to the other
 * calls. login matches the account by WeChat, QQ or device id, or creates it, and always issues a
 * new random token, dropping the old one. Each gold change goes through credit, which adjusts the
 * balance and puts a record first in the user's list. Day-based limits use now(), which the
 * cocoi007.serverDayOffset property can shift, and repeated reward or withdrawal uuids are
 * rejected.
 */
final class ApiStore {
    static final int OK = 200;
    static final int TOKEN_FAILURE = 401;
    static final int BAD_REQUEST = 400;
    static final int FAILED = 500;
    /** Gold per yuan, for the withdrawal texts. */
    static final int GOLD_PER_YUAN = 10000;
    private static final int NEW_USER_GOLD = 1000;
    private static final int INVITEE_GOLD = 100;
    private static final int INVITER_GOLD = 300;
    private static final int[] SIGN_COINS = {100, 200, 300, 400, 500, 600, 1000};
    private static final int DAILY_REWARD_LIMIT = 100;

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        final String userId;
        String token;
        String userName;
        String userAvatar;
        String inviteCode;
        String deviceId;
        String wxOpenId;
        String wxUserName;
        String wxUserAvatar;
        String qqOpenid;
        String qqUserName;
        String qqUserAvatar;
        String aliUserId;
        String gdtUuid;
        String dailyToken;
        LocalDate dailyTokenDate;
        int gold;
        int rewardGold;
        long registerTime;
        long loginTime;
        int signStreak;
        LocalDate lastSignDate;
        LocalDate signDoubleDate;
        String invitedBy;
        int rewardErrors;
        final Set<String> rewardUuids = new HashSet<>();
        final Set<String> withdrawUuids = new HashSet<>();
        final Map<Integer, LocalDate> tasksDone = new HashMap<>();
        final Map<LocalDate, Integer> adWatches = new HashMap<>();
        final List<Map<String, Object>> goldRecords = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();

        User(String userId) {
            this.userId = userId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<Map<String, Object>> tasks = new ArrayList<>();
    private final List<Map<String, Object>> amountOptions = new ArrayList<>();
    private final List<Map<String, Object>> invites = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, Long> publishKeys = new LinkedHashMap<>();
    private final Map<String, Object> config = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    {
        // The invite QR poster the invite page saves (its media host is the cocoi007.mediaUrl setting: <server>/file)
        files.put("invite/qr_invite_apk.png", qrPosterPlaceholder());
    }
    private int nextUserId = 100001;
    private int nextPublishIndex = 1;

    ApiStore() {
        addTask(1, "看视频领金币", "每看完一个视频可得金币", 200, 5, "", "去观看", "", false);
        addTask(2, "填写邀请码", "填写好友邀请码得奖励", INVITEE_GOLD, 0, "doudou://inputInviteCode", "去填写", "", false);
        addTask(3, "开宝箱", "每隔一段时间可开一次宝箱", 300, 0, "", "去开启", "", false);
        addTask(6, "给个好评", "到应用市场给个五星好评", 300, 0, "doudou://storeGood?taskId=6", "去好评", "", false);
        addTask(7, "关注抖音号", "关注官方抖音号领奖励", 200, 0, "doudou://dou_yin?id=cocoi007&taskId=7", "去关注", "热门", false);
        addTask(8, "邀请好友", "好友填写你的邀请码，你得" + INVITER_GOLD + "金币", INVITER_GOLD, 0, "doudou://invite", "去邀请", "", false);
        addTask(9, "复制口令去微信", "复制口令，打开微信粘贴", 100, 0, "doudou://third?packageName=com.tencent.mm&copy=COCOI007&taskId=9", "去复制", "", false);
        addTask(10, "看广告领金币", "看完一个激励视频得金币", 200, 0, "doudou://ad?type=reward&rewardType=2", "去观看", "", false);
        addTask(11, "关注小红书", "关注官方小红书号", 0, 0, "doudou://xhsProfile?userId=cocoi007", "去关注", "", false);
        addTask(12, "赚钱攻略", "看看怎样赚得更多", 0, 0, "doudou://guide?title=%E8%B5%9A%E9%92%B1%E6%94%BB%E7%95%A5"
                + "&subTitle=%E7%9C%8B%E8%A7%86%E9%A2%91%E3%80%81%E5%81%9A%E4%BB%BB%E5%8A%A1%E9%83%BD%E8%83%BD%E8%B5%9A%E9%87%91%E5%B8%81"
                + "&confirmText=%E5%8E%BB%E7%9C%8B%E7%9C%8B&giveUpText=%E4%B8%8B%E6%AC%A1%E5%90%A7"
                + "&scheme=doudou%3A%2F%2FwebView%3Furl%3Dhttps%253A%252F%252Fdocs.example%252Fguide.html%26title%3D%25E8%25B5%259A%25E9%2592%25B1%25E6%2594%25BB%25E7%2595%25A5",
                "去看看", "", false);
        addTask(13, "打开小程序", "打开官方小程序逛一逛", 100, 0, "doudou://miniProgram?appId=gh_cocoi007&path=pages/index&taskId=13", "去打开", "", false);
        addTask(4, "刷视频", "去首页刷视频，红包雨领金币", 100, 0, "", "去刷视频", "", false);
        addAmount("1", 1000, "新人专享", "每位用户仅限一次", 1);
        addAmount("2", 10000, "", "金币满1元可提现", 0);
        addAmount("3", 50000, "", "金币满5元可提现", 0);
        addAmount("4", 100000, "", "金币满10元可提现", 0);
        buildConfig();
    }

    private void addTask(int id, String title, String subTitle, int gold, int totalCount, String route,
                         String goText, String label, boolean isCash) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("title", title);
        t.put("subTitle", subTitle);
        t.put("gold", gold);
        t.put("totalCount", totalCount);
        t.put("route", route);
        t.put("goText", goText);
        t.put("label", label);
        t.put("copy", "");
        t.put("isCash", isCash);
        t.put("coinUnit", "+" + gold);
        tasks.add(t);
    }

    private void addAmount(String id, int gold, String label, String rule, int count) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("gold", gold);
        a.put("activation", 0);
        a.put("label", label);
        a.put("rule", rule);
        a.put("count", count);
        a.put("isUnlock", true);
        a.put("taskId", "");
        a.put("unlockScheme", "");
        amountOptions.add(a);
    }

    private void buildConfig() {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("isForce", false);
        task.put("showCarveUp", true);
        task.put("isRefresh", true);
        task.put("openTreasureTime", 180000L);
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("isLoadSplash", true);
        ad.put("maxRewardErrorCount", 60);
        ad.put("maxInteractionErrorCount", 60);
        ad.put("requestAdIntervalTime", 30000L);
        ad.put("reloadInteractionIntervalTime", 1800000);
        ad.put("reloadRewardIntervalTime", 1800000);
        ad.put("showInteractionAdInterval", 2);
        ad.put("showRedRainRewardAdInterval", 3);
        Map<String, Object> store = romSwitches(true);
        store.put("checkRoot", false);
        store.put("publishEnable", true);
        Map<String, Object> update = romSwitches(false);
        update.put("version", 0);
        update.put("subTitle", "");
        update.put("content", "");
        update.put("forceEnable", false);
        update.put("downUrl", "");
        update.put("oppoDownUrl", "");
        Map<String, Object> plugin = new LinkedHashMap<>();
        plugin.put("pixelCount", 50);
        // Auto-click tools whose accessibility services the app treats as scripts.
        plugin.put("packageNames", "org.autojs.autojs,com.zdanjian.zdanjian");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("ai_carve_gold", "瓜分金币");
        s.put("ai_click_go_withdraw", "点击去提现");
        s.put("ai_go_withdraw", "看视频领红包，金币可提现");
        s.put("ai_gold", "金币");
        s.put("ai_good_comment_content", "到应用市场给我们一个五星好评吧");
        s.put("ai_good_comment_tip", "好评后可领取奖励");
        s.put("ai_invite_code_content", "填写我的邀请码，一起领金币【");
        s.put("ai_invite_rule_desc", "好友填写你的邀请码后，你得" + INVITER_GOLD + "金币，好友得" + INVITEE_GOLD + "金币");
        s.put("ai_less_tip", "金币较少，多看视频可获得更多");
        s.put("ai_login_reward", "登录领新人奖励");
        s.put("ai_logout_desc", "注销后账号数据将被清除且无法恢复");
        s.put("ai_my_gold", "我的金币");
        s.put("ai_new_user_welfare", "新人福利");
        s.put("ai_script_tip", "检测到异常操作，请勿使用脚本");
        s.put("ai_success_earn", "成功赚取");
        s.put("ai_task_reward", "任务奖励");
        s.put("ai_tomorrow_double_reward", "明日签到奖励翻倍");
        s.put("ai_unit", "元");
        s.put("ai_watch_ad_double_reward", "看视频奖励翻倍");
        s.put("ai_withdraw", "提现");
        s.put("ai_withdraw_success", "提现申请已提交");
        config.put("task", task);
        config.put("ad", ad);
        config.put("store", store);
        config.put("update", update);
        config.put("plugin", plugin);
        config.put("sensitive", s);
        config.put("key", "");
        config.put("taskEnable", true);
    }

    private static Map<String, Object> romSwitches(boolean on) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String rom : new String[]{"huawei", "oppo", "xiaomi", "vivo", "meizu", "other"}) {
            m.put(rom + "Enable", on);
        }
        return m;
    }

    synchronized Map<String, Object> config() {
        return config;
    }

    @SuppressWarnings("unchecked")
    synchronized void publishUpdate(int version, boolean forced, String content, String downUrl) {
        Map<String, Object> update = (Map<String, Object>) config.get("update");
        update.putAll(romSwitches(true));
        update.put("version", version);
        update.put("subTitle", "v" + version);
        update.put("content", content);
        update.put("forceEnable", forced);
        update.put("downUrl", downUrl);
        update.put("oppoDownUrl", downUrl);
    }

    @SuppressWarnings("unchecked")
    synchronized void setCheckRoot(boolean on) {
        ((Map<String, Object>) config.get("store")).put("checkRoot", on);
    }

    synchronized String saveFile(byte[] bytes, String suffix) {
        String name = randomHex(8) + suffix;
        files.put(name, bytes);
        return name;
    }

    /** A placeholder poster: a dark square on a white card, where the QR code would be. */
    private static byte[] qrPosterPlaceholder() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 240, 240);
        g.setColor(new java.awt.Color(0x222222));
        g.fillRect(40, 40, 160, 160);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---- keys ----

    synchronized Map<String, Object> issuePublishKey() {
        long now = System.currentTimeMillis();
        publishKeys.values().removeIf(t -> now - t > 2 * 60 * 60 * 1000L);
        String key = randomHex(16);
        publishKeys.put(key, now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("index", nextPublishIndex++);
        m.put("randomKey", randomHex(8));
        m.put("simpleKey", randomHex(8));
        return m;
    }

    /** Newest first, for trying each on an encrypted body. */
    synchronized List<String> publishKeys() {
        List<String> keys = new ArrayList<>(publishKeys.keySet());
        java.util.Collections.reverse(keys);
        return keys;
    }

    synchronized String randomChars() {
        return randomHex(16);
    }

    // ---- users ----

    synchronized User userByToken(String token) {
        User u = token == null ? null : usersByToken.get(token);
        if (u == null) {
            throw new ApiError(TOKEN_FAILURE, "登录已失效，请重新登录");
        }
        return u;
    }

    synchronized User findUser(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    /** channel: wx, qq or device. */
    synchronized Map<String, Object> login(String channel, String openId, String name, String avatar) {
        if (openId == null || openId.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "登录参数缺失");
        }
        User u = null;
        for (User x : usersById.values()) {
            if (openId.equals("wx".equals(channel) ? x.wxOpenId : "qq".equals(channel) ? x.qqOpenid : x.deviceId)) {
                u = x;
                break;
            }
        }
        long now = System.currentTimeMillis();
        boolean created = u == null;
        if (created) {
            u = new User(String.valueOf(nextUserId++));
            u.registerTime = now;
            u.inviteCode = newInviteCode();
            u.userName = "用户" + u.userId;
            u.userAvatar = "";
            usersById.put(u.userId, u);
        }
        if ("wx".equals(channel)) {
            u.wxOpenId = openId;
            u.wxUserName = name;
            u.wxUserAvatar = avatar;
        } else if ("qq".equals(channel)) {
            u.qqOpenid = openId;
            u.qqUserName = name;
            u.qqUserAvatar = avatar;
        } else {
            u.deviceId = openId;
        }
        if (name != null && !name.isEmpty()) {
            u.userName = name;
        }
        if (avatar != null && !avatar.isEmpty()) {
            u.userAvatar = avatar;
        }
        u.rewardGold = created ? NEW_USER_GOLD : 0;
        if (created) {
            credit(u, NEW_USER_GOLD, "新人奖励", 0);
        }
        if (u.token != null) {
            usersByToken.remove(u.token);
        }
        u.token = randomHex(32);
        usersByToken.put(u.token, u);
        u.loginTime = now;
        return profile(u);
    }

    synchronized Map<String, Object> profile(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("token", u.token);
        m.put("userName", u.userName);
        m.put("userAvatar", u.userAvatar);
        m.put("inviteCode", u.inviteCode);
        m.put("deviceId", u.deviceId);
        m.put("wxOpenId", u.wxOpenId);
        m.put("wxUserName", u.wxUserName);
        m.put("wxUserAvatar", u.wxUserAvatar);
        m.put("qqOpenid", u.qqOpenid);
        m.put("qqUserName", u.qqUserName);
        m.put("qqUserAvatar", u.qqUserAvatar);
        m.put("aliUserId", u.aliUserId);
        m.put("rewardGold", u.rewardGold);
        m.put("registerTime", u.registerTime);
        m.put("createTime", u.registerTime);
        m.put("loginTime", u.loginTime);
        m.put("status", 0);
        m.put("isVip", 0);
        return m;
    }

    synchronized void bindWx(User u, String openId, String name, String avatar) {
        if (openId == null || openId.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "授权参数缺失");
        }
        for (User x : usersById.values()) {
            if (x != u && openId.equals(x.wxOpenId)) {
                throw new ApiError(FAILED, "该微信已绑定其他账号");
            }
        }
        u.wxOpenId = openId;
        u.wxUserName = name;
        u.wxUserAvatar = avatar;
    }

    synchronized void bindAli(User u, String authCode) {
        if (authCode == null || authCode.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "授权参数缺失");
        }
        u.aliUserId = authCode;
    }

    synchronized void cancelAccount(User u) {
        usersById.remove(u.userId);
        usersByToken.remove(u.token);
        u.token = null;
    }

    synchronized String dailyToken(User u) {
        LocalDate today = today();
        if (!today.equals(u.dailyTokenDate)) {
            u.dailyToken = randomHex(16);
            u.dailyTokenDate = today;
        }
        return u.dailyToken;
    }

    synchronized void setGdtUuid(User u, String uuid) {
        u.gdtUuid = uuid;
    }

    // ---- gold ----

    private void credit(User u, int gold, String title, int type) {
        u.gold += gold;
        Map<String, Object> r = new LinkedHashMap<>();
        long now = now();
        r.put("title", title);
        r.put("name", title);
        r.put("gold", gold);
        r.put("time", now);
        r.put("date", now);
        r.put("type", type);
        u.goldRecords.add(0, r);
    }

    private static int todayGold(User u) {
        LocalDate today = today();
        int sum = 0;
        for (Map<String, Object> r : u.goldRecords) {
            int g = (Integer) r.get("gold");
            if (g > 0 && toDate((Long) r.get("time")).equals(today)) {
                sum += g;
            }
        }
        return sum;
    }

    /** The server's clock: the system property cocoi007.serverDayOffset moves it by whole days (e.g. to the next day). */
    static long now() {
        return System.currentTimeMillis() + Long.getLong("cocoi007.serverDayOffset", 0L) * 24 * 60 * 60 * 1000L;
    }

    static LocalDate today() {
        return toDate(now());
    }

    private static LocalDate toDate(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /** GameUserInfo / GoldInfo shape; currentGold is the amount just earned. */
    synchronized Map<String, Object> goldInfo(User u, int currentGold) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("userName", u.userName);
        m.put("currentGold", currentGold);
        m.put("totalGoldNum", u.gold);
        m.put("todayGoldNum", todayGold(u));
        m.put("todayActivation", 0);
        m.put("createTime", u.registerTime);
        return m;
    }

    synchronized Map<String, Object> goldList(User u, int pageNum, int pageSize) {
        return page(u.goldRecords, pageNum, pageSize);
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.max(0, (Math.max(1, pageNum) - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        m.put("pageNum", Math.max(1, pageNum));
        m.put("pageSize", size);
        m.put("total", all.size());
        return m;
    }

    private int rewardsToday(User u) {
        return u.adWatches.getOrDefault(today(), 0);
    }

    private void useUuid(User u, String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "参数错误");
        }
        if (!u.rewardUuids.add(uuid)) {
            throw new ApiError(FAILED, "奖励已领取");
        }
    }

    synchronized Map<String, Object> redRainGold(User u, String uuid) {
        useUuid(u, uuid);
        return dailyReward(u, 10 + random.nextInt(91), "红包雨奖励", 1);
    }

    /** A reward that counts against the day's limit of ad rewards. */
    private Map<String, Object> dailyReward(User u, int gold, String title, int type) {
        if (rewardsToday(u) >= DAILY_REWARD_LIMIT) {
            throw new ApiError(FAILED, "今日奖励已达上限");
        }
        u.adWatches.merge(today(), 1, Integer::sum);
        credit(u, gold, title, type);
        return goldInfo(u, gold);
    }

    synchronized Map<String, Object> doubleReward(User u, String uuid, boolean arrived) {
        useUuid(u, uuid);
        if (!arrived) {
            throw new ApiError(FAILED, "视频未看完，暂无奖励");
        }
        LocalDate today = today();
        if (today.equals(u.lastSignDate) && !today.equals(u.signDoubleDate)) {
            // The day's first watched video after signing in doubles the sign-in gold, once a day.
            u.signDoubleDate = today;
            return dailyReward(u, signCoin(u.signStreak), "签到翻倍奖励", 4);
        }
        return dailyReward(u, 100 + random.nextInt(201), "看视频奖励", 2);
    }

    synchronized Map<String, Object> quizGold(User u, String groupId, String answer) {
        useUuid(u, "quiz_" + groupId);
        if (answer == null || answer.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "参数错误");
        }
        int gold = 50;
        credit(u, gold, "答题奖励", 3);
        return goldInfo(u, gold);
    }

    synchronized void rewardError(User u) {
        u.rewardErrors++;
    }

    // ---- sign-in ----

    private static int signCoin(int streak) {
        return SIGN_COINS[(streak - 1) % SIGN_COINS.length];
    }

    private static List<Integer> signCoins() {
        List<Integer> list = new ArrayList<>();
        for (int c : SIGN_COINS) {
            list.add(c);
        }
        return list;
    }

    /** Signs today in; the streak goes on when yesterday was signed, else starts again. */
    synchronized Map<String, Object> signIn(User u) {
        LocalDate today = today();
        if (today.equals(u.lastSignDate)) {
            throw new ApiError(FAILED, "今日已签到");
        }
        u.signStreak = today.minusDays(1).equals(u.lastSignDate) ? u.signStreak + 1 : 1;
        u.lastSignDate = today;
        int gold = signCoin(u.signStreak);
        credit(u, gold, "签到奖励", 4);
        Map<String, Object> m = goldInfo(u, gold);
        m.putAll(signInfo(u, false));
        return m;
    }

    /**
     * SignInfo shape. The first fetch of a day signs the user in and answers isSigned=false (the app
     * then shows "signed N days, got X"); later fetches answer isSigned=true.
     */
    synchronized Map<String, Object> fetchSignInfo(User u) {
        if (today().equals(u.lastSignDate)) {
            return signInfo(u, true);
        }
        signIn(u);
        return signInfo(u, false);
    }

    private Map<String, Object> signInfo(User u, boolean signed) {
        Map<String, Object> m = new LinkedHashMap<>();
        int day = (u.signStreak - 1) % SIGN_COINS.length + 1;
        m.put("isSigned", signed);
        m.put("signDays", day);
        m.put("signGold", signCoin(u.signStreak));
        m.put("coins", signCoins());
        return m;
    }

    // ---- tasks ----

    synchronized List<Map<String, Object>> dailyTasks(User u) {
        LocalDate today = today();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tasks) {
            int id = (Integer) t.get("id");
            int total = (Integer) t.get("totalCount");
            boolean done = id == 2 ? u.invitedBy != null
                    : total > 0 ? rewardsToday(u) >= total : today.equals(u.tasksDone.get(id));
            Map<String, Object> m = new LinkedHashMap<>(t);
            m.put("status", done ? 1 : 0);
            list.add(m);
        }
        return list;
    }

    /** Finishes a task reached by a route (one whose route carries taskId), once a day. */
    synchronized Map<String, Object> submitTask(User u, String taskId) {
        Map<String, Object> task = null;
        for (Map<String, Object> t : tasks) {
            if (String.valueOf(t.get("id")).equals(taskId) && String.valueOf(t.get("route")).contains("taskId=")) {
                task = t;
            }
        }
        if (task == null) {
            throw new ApiError(BAD_REQUEST, "任务不存在");
        }
        LocalDate today = today();
        int id = (Integer) task.get("id");
        if (today.equals(u.tasksDone.get(id))) {
            throw new ApiError(FAILED, "今日任务已完成");
        }
        u.tasksDone.put(id, today);
        int gold = (Integer) task.get("gold");
        credit(u, gold, "任务奖励：" + task.get("title"), 5);
        return goldInfo(u, gold);
    }

    // ---- invites ----

    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            String code = sb.toString();
            if (usersById.values().stream().noneMatch(x -> code.equals(x.inviteCode))) {
                return code;
            }
        }
    }

    synchronized void submitInviteCode(User u, String code) {
        code = code == null ? "" : code.replaceAll("\\s", "");
        if (code.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "请输入邀请码");
        }
        if (u.invitedBy != null) {
            throw new ApiError(FAILED, "已填写过邀请码");
        }
        User inviter = null;
        for (User x : usersById.values()) {
            if (code.trim().equalsIgnoreCase(x.inviteCode)) {
                inviter = x;
            }
        }
        if (inviter == null) {
            throw new ApiError(FAILED, "邀请码不存在");
        }
        if (inviter == u) {
            throw new ApiError(FAILED, "不能填写自己的邀请码");
        }
        u.invitedBy = inviter.userId;
        credit(u, INVITEE_GOLD, "填写邀请码奖励", 6);
        credit(inviter, INVITER_GOLD, "邀请好友奖励", 6);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", inviter.userId);
        r.put("inviteUserId", u.userId);
        r.put("rewardGold", INVITER_GOLD);
        r.put("isGetReward", 1);
        r.put("time", System.currentTimeMillis());
        invites.add(0, r);
    }

    synchronized Map<String, Object> inviteStats(User u) {
        int people = 0;
        int rewarded = 0;
        int gold = 0;
        for (Map<String, Object> r : invites) {
            if (u.userId.equals(r.get("userId"))) {
                people++;
                if ((Integer) r.get("isGetReward") == 1) {
                    rewarded++;
                    gold += (Integer) r.get("rewardGold");
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("totalGold", gold);
        m.put("invitePeople", people);
        m.put("rewardPeople", rewarded);
        return m;
    }

    /** InviteRecord items, newest first. */
    synchronized List<Map<String, Object>> inviteList(User u, int pageNum, int pageSize) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> r : invites) {
            if (u.userId.equals(r.get("userId"))) {
                Map<String, Object> m = new LinkedHashMap<>(r);
                User invitee = usersById.get((String) r.get("inviteUserId"));
                m.put("userName", invitee == null ? "已注销用户" : invitee.userName);
                m.put("userAvatar", invitee == null ? "" : invitee.userAvatar);
                m.put("type", 0);
                mine.add(m);
            }
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list = (List<Map<String, Object>>) page(mine, pageNum, pageSize).get("list");
        return list;
    }

    // ---- withdrawals ----

    synchronized List<Map<String, Object>> amountOptions(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : amountOptions) {
            Map<String, Object> m = new LinkedHashMap<>(a);
            m.put("isUnlock", !onceUsed(u, a));
            list.add(m);
        }
        return list;
    }

    private static boolean onceUsed(User u, Map<String, Object> option) {
        if ((Integer) option.get("count") != 1) {
            return false;
        }
        return u.withdrawals.stream().anyMatch(w -> option.get("id").equals(w.get("optionId")));
    }

    synchronized Map<String, Object> withdraw(User u, int gold, int wayType, String uuid) {
        Map<String, Object> option = null;
        for (Map<String, Object> a : amountOptions) {
            if ((Integer) a.get("gold") == gold) {
                option = a;
            }
        }
        if (option == null) {
            throw new ApiError(BAD_REQUEST, "提现金额不可用");
        }
        if (uuid == null || uuid.isEmpty() || !u.withdrawUuids.add(uuid)) {
            throw new ApiError(FAILED, "请勿重复提交");
        }
        if (onceUsed(u, option)) {
            throw new ApiError(FAILED, "该档位仅限提现一次");
        }
        if (u.gold < gold) {
            throw new ApiError(FAILED, "金币不足");
        }
        credit(u, -gold, "提现", 7);
        Map<String, Object> w = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        w.put("id", u.withdrawals.size() + 1);
        w.put("optionId", option.get("id"));
        w.put("gold", gold);
        w.put("money", gold / (double) GOLD_PER_YUAN);
        w.put("wayType", wayType);
        w.put("title", (wayType == 1 ? "支付宝" : "微信") + "提现");
        w.put("name", w.get("title"));
        w.put("date", now);
        w.put("status", 0);
        w.put("time", now);
        u.withdrawals.add(0, w);
        return goldInfo(u, -gold);
    }

    synchronized Map<String, Object> withdrawList(User u, int pageNum, int pageSize) {
        return page(u.withdrawals, pageNum, pageSize);
    }

    // ---- other ----

    synchronized void addFeedback(User u, String title, String content, String contact, List<String> unnamed) {
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(BAD_REQUEST, "请填写反馈内容");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", u == null ? null : u.userId);
        f.put("title", title);
        f.put("content", content);
        f.put("contact", contact);
        f.put("", unnamed);
        f.put("time", System.currentTimeMillis());
        feedback.add(f);
    }

    synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    synchronized void addReport(String kind, User u, Map<String, Object> data) {
        Map<String, Object> r = new LinkedHashMap<>(data);
        r.put("kind", kind);
        r.put("userId", u == null ? null : u.userId);
        r.put("time", System.currentTimeMillis());
        reports.add(r);
        System.out.println("[api] report " + r);
    }

    synchronized List<Map<String, Object>> reports(String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : reports) {
            if (kind.equals(r.get("kind"))) {
                list.add(r);
            }
        }
        return list;
    }

    /**
     * type 1: by total gold; otherwise by today's gold. index counts from 0; the asking user's own
     * entry comes first when known.
     */
    synchronized List<Map<String, Object>> rankList(int type, User me) {
        List<User> users = new ArrayList<>(usersById.values());
        Comparator<User> by = type == 1 ? Comparator.comparingInt(x -> x.gold) : Comparator.comparingInt(ApiStore::todayGold);
        users.sort(by.reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (User x : users.subList(0, Math.min(50, users.size()))) {
            list.add(rankEntry(x, list.size()));
        }
        if (me != null && users.contains(me)) {
            list.add(0, rankEntry(me, users.indexOf(me)));
        }
        return list;
    }

    private static Map<String, Object> rankEntry(User x, int index) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("index", index);
        m.put("userId", x.userId);
        m.put("userName", x.userName);
        m.put("userAvatar", x.userAvatar);
        m.put("totalGoldNum", x.gold);
        m.put("todayGoldNum", todayGold(x));
        m.put("energyNum", todayGold(x));
        m.put("level", 1 + x.gold / GOLD_PER_YUAN);
        return m;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
