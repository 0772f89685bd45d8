/*
 * Names the shared-preference keys the app uses and wraps reads, writes, increments and resets of
 * those keys in static calls on the SpHelper singleton, so most callers never handle raw key
 * strings. Several counters are scoped by appending "_" and a token to a base key. Readers and
 * incrementers take that token from AppInfo, while some writers and resetters receive it as an
 * argument, so both sides must use the same token to reach the same stored value. Each increment
 * reads the stored int with a default of 0, adds one and writes it back. The last three methods
 * group the per-day resets.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ne;

import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.m4.SpHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ConfigSource;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;

import java.util.Random;

public class PrefKeys {

    /**
     * These strings are the stored preference names. Renaming a constant leaves any value saved
     * under the old name unreachable through these methods.
     */
    public static final String RANDOM_KEY_V2 = "RANDOM_KEY_V2";
    public static final String SIMPLE_KEY_V2 = "SIMPLE_KEY_V2";
    public static final String SIGN_PRE_PARAM_V2 = "SIGN_PRE_PARAM_V2";
    public static final String SIGN_SUF_PARAM_V2 = "SIGN_SUF_PARAM_V2";
    public static final String PUBLISH_KEY_V2 = "PUBLISH_KEY_V2";
    public static final String KEY_TIME_V2 = "KEY_TIME_V2";
    public static final String USER_INFO = "USER_INFO";

    /** 与时间相关 */
    public static final String DAY_OF_TIME = "DAY_OF_TIME";

    /** app config **/
    public static final String DT_APP_CONFIG = "DT_APP_CONFIG";

    public static final String IS_AGREE_PRIVACY_PROTOCOL = "IS_AGREE_PRIVACY_PROTOCOL";
    public static final String SHOW_APPLY_AD_PERMISSION = "SHOW_APPLY_AD_PERMISSION";
    public static final String SHOW_APPLY_PHONE_STATE_PERMISSION = "SHOW_APPLY_PHONE_STATE_PERMISSION";
    /** 设置页-接受通知开关 **/
    public static final String SETTING_NOTIFY_SWITCH = "SETTING_NOTIFY_SWITCH";
    /** 设置页-个性化推送开关 **/
    public static final String SETTING_PERSONAL_PUSH_SWITCH = "SETTING_PERSONAL_PUSH_SWITCH";
    /** 设置页-个性化广告开关 **/
    public static final String SETTING_PERSONAL_AD_SHOW = "SETTING_PERSONAL_AD_SHOW";

    public static final String STATISTICS_EXTRA_PARAMS = "STATISTICS_EXTRA_PARAMS";

    public static final String NOVEL_UID = "NOVEL_UID";

    public static final String SENSITIVE_TEXT = "SENSITIVE_TEXT";

    public static final String RANDOM_CHAR = "RANDOM_CHAR";

    public static final String INTERACTION_ERROR_COUNT = "INTERACTION_ERROR_COUNT";
    public static final String INTERACTION_ERROR_LAST_TIME = "INTERACTION_ERROR_LAST_TIME";
    public static final String REWARD_ERROR_COUNT = "REWARD_ERROR_COUNT";
    public static final String REWARD_ERROR_LAST_TIME = "REWARD_ERROR_LAST_TIME";

    public static final String REFRESH_COUNT = "REFRESH_COUNT";

    public static final String SETTING_SWITCH_CJB = "SETTING_SWITCH_CJB";

    public static final String DAY_PUBLISH_QUESTION = "DAY_PUBLISH_QUESTION";

    public static final String UPDATE_USER_INFO_COUNT = "UPDATE_USER_INFO_COUNT";

    public static final String TASK_OPEN_TREASURE_LAST_TIME = "TASK_OPEN_TREASURE_LAST_TIME";

    public static final String TASK_QUIZ_ANSWER_COUNT = "TASK_QUIZ_ANSWER_COUNT";
    /** 答题交互间隔 **/
    public static final String TASK_QUIZ_INTERACTION_INTERVAL = "TASK_QUIZ_INTERACTION_INTERVAL";

    /** 参与红包雨次数 **/
    public static final String TASK_RED_RAIN_COUNT = "TASK_RED_RAIN_COUNT";
    /** 红包雨交互间隔 **/
    public static final String TASK_RED_RAIN_INTERACTION_INTERVAL = "TASK_RED_RAIN_INTERACTION_INTERVAL";
    // 商店里面好评权限
    public static final String TASK_STORE_GOOD_COMMENT = "TASK_STORE_GOOD_COMMENT";
    // 红包雨引导
    public static final String TASK_RED_RAIN_GUIDE = "TASK_RED_RAIN_GUIDE";

    public static final String EGG_DARE_COMPLETED_PERSON = "EGG_DARE_COMPLETED_PERSON";

    public static final String TASK_WATCH_AD_COUNT = "TASK_WATCH_AD_COUNT";

    // 是否展示红包雨入口
    public static final String TASK_SHOW_DP_RED_RAIN_TAB = "TASK_SHOW_DP_RED_RAIN_TAB";

    public static final String TASK_CRAVE_UP_GOLD = "TASK_CRAVE_UP_GOLD";
    // 奖励金币数
    public static final String TASK_REWARD_GOLD_NUM = "TASK_REWARD_GOLD_NUM";

    /**
     * Passes true as SpHelper's third argument, as do saveUserInfo, savePublishKey, saveRandomKey
     * and saveSimpleKey. Every other writer here passes false.
     */
    public static void setAgreePrivacyProtocol(boolean agree) {
        SpHelper.getInstance().putBoolean(IS_AGREE_PRIVACY_PROTOCOL, agree, true);
    }

    /**
     * Returns false until a value has been stored.
     */
    public static boolean isAgreePrivacyProtocol() {
        return SpHelper.getInstance().getBoolean(IS_AGREE_PRIVACY_PROTOCOL, false);
    }

    public static void setShowApplyAdPermission(boolean show) {
        SpHelper.getInstance().putBoolean(SHOW_APPLY_AD_PERMISSION, show, false);
    }

    public static boolean isShowApplyAdPermission() {
        return SpHelper.getInstance().getBoolean(SHOW_APPLY_AD_PERMISSION, false);
    }

    public static void setShowApplyPhoneStatePermission(boolean show) {
        SpHelper.getInstance().putBoolean(SHOW_APPLY_PHONE_STATE_PERMISSION, show, false);
    }

    public static boolean isShowApplyPhoneStatePermission() {
        return SpHelper.getInstance().getBoolean(SHOW_APPLY_PHONE_STATE_PERMISSION, false);
    }

    public static void setNotifySwitch(boolean open) {
        SpHelper.getInstance().putBoolean(SETTING_NOTIFY_SWITCH, open, false);
    }

    /**
     * Defaults to true, like the personal push and personal ad switches, so these read as on until
     * false is stored.
     */
    public static boolean isNotifySwitch() {
        return SpHelper.getInstance().getBoolean(SETTING_NOTIFY_SWITCH, true);
    }

    public static void setPersonalPushSwitch(boolean open) {
        SpHelper.getInstance().putBoolean(SETTING_PERSONAL_PUSH_SWITCH, open, false);
    }

    public static boolean isPersonalPushSwitch() {
        return SpHelper.getInstance().getBoolean(SETTING_PERSONAL_PUSH_SWITCH, true);
    }

    public static void setPersonalAdShow(boolean open) {
        SpHelper.getInstance().putBoolean(SETTING_PERSONAL_AD_SHOW, open, false);
    }

    public static boolean isPersonalAdShow() {
        return SpHelper.getInstance().getBoolean(SETTING_PERSONAL_AD_SHOW, true);
    }

    public static void setStatisticsExtraParams(int statisticsExtraParams) {
        SpHelper.getInstance().putInt(STATISTICS_EXTRA_PARAMS, statisticsExtraParams, false);
    }

    /**
     * A null argument is ignored, so the previously stored user info remains.
     */
    public static void saveUserInfo(String userInfo) {
        if (userInfo == null) return;
        SpHelper.getInstance().putString(USER_INFO, userInfo, true);
    }

    /**
     * Uses the one-argument getString, so the result for a missing key is whatever SpHelper
     * returns by default.
     */
    public static String getUserInfo() {
        return SpHelper.getInstance().getString(USER_INFO);
    }

    public static void setDayPublishQuestion(boolean isPublish) {
        SpHelper.getInstance().putBoolean(DAY_PUBLISH_QUESTION, isPublish, false);
    }

    public static void savePublishKey(String publishKey) {
        SpHelper.getInstance().putString(PUBLISH_KEY_V2, publishKey, true);
    }

    public static String getPublishKey() {
        return SpHelper.getInstance().getString(PUBLISH_KEY_V2);
    }

    public static void saveRandomKey(String randomKey) {
        SpHelper.getInstance().putString(RANDOM_KEY_V2, randomKey, true);
    }

    public static String getRandomKey() {
        return SpHelper.getInstance().getString(RANDOM_KEY_V2, "");
    }

    public static void saveSimpleKey(String simpleKey) {
        SpHelper.getInstance().putString(SIMPLE_KEY_V2, simpleKey, true);
    }

    public static String getSimpleKey() {
        return SpHelper.getInstance().getString(SIMPLE_KEY_V2, "");
    }

    public static void saveSignPreParam(String signPreParam) {
        SpHelper.getInstance().putString(SIGN_PRE_PARAM_V2, signPreParam, false);
    }

    public static void saveSignSufParam(String signSufParam) {
        SpHelper.getInstance().putString(SIGN_SUF_PARAM_V2, signSufParam, false);
    }

    public static void saveKeyTime(long keyTime) {
        SpHelper.getInstance().putLong(KEY_TIME_V2, keyTime, false);
    }

    /**
     * The key combines the passed token, so token "t1" writes "DAY_OF_TIME_t1". getDayOfTime sees
     * this value only if AppInfo holds the same token.
     */
    public static void saveDayOfTime(long dayOfTime, String token) {
        String key = DAY_OF_TIME + "_" + token;
        SpHelper.getInstance().putLong(key, dayOfTime, false);
    }

    public static void saveRandomChar(String randomChar) {
        SpHelper.getInstance().putString(RANDOM_CHAR, randomChar, false);
    }

    public static void saveNovelUid(String uid) {
        SpHelper.getInstance().putString(NOVEL_UID, uid, false);
    }

    /**
     * Returns 0 when nothing is stored for the current AppInfo token. A null token gives the key
     * "DAY_OF_TIME_null" through string concatenation.
     */
    public static long getDayOfTime() {
        String key = DAY_OF_TIME + "_" + AppInfo.getInstance().getToken();
        return SpHelper.getInstance().getLong(key, 0);
    }

    public static long getKeyTime() {
        return SpHelper.getInstance().getLong(KEY_TIME_V2, 0);
    }

    public static String getNovelUid() {
        return SpHelper.getInstance().getString(NOVEL_UID, "");
    }

    public static String getSensitiveText() {
        return SpHelper.getInstance().getString(SENSITIVE_TEXT, "");
    }

    public static String getRandomChar() {
        return SpHelper.getInstance().getString(RANDOM_CHAR, "");
    }

    public static String getSignPreParam() {
        return SpHelper.getInstance().getString(SIGN_PRE_PARAM_V2, "");
    }

    public static String getSignSufParam() {
        return SpHelper.getInstance().getString(SIGN_SUF_PARAM_V2, "");
    }

    /**
     * The fallback is the JSON of a fresh ConfigSource. Java evaluates it before the call, so it
     * is built on every call, even when a config is stored.
     */
    public static String getAppConfig() {
        return SpHelper.getInstance().getString(DT_APP_CONFIG, JsonUtils.toJson(new ConfigSource()));
    }

    public static void saveAppConfig(String until) {
        SpHelper.getInstance().putString(DT_APP_CONFIG, until, false);
    }

    public static void saveSensitiveText(String text) {
        SpHelper.getInstance().putString(SENSITIVE_TEXT, text, false);
    }

    /**
     * Raises the count and records the current epoch milliseconds as the last error time. For
     * example, a stored 2 becomes 3.
     */
    public static void incrementInteractionError() {
        int count = getInteractionErrorCount() + 1;
        SpHelper.getInstance().putInt(INTERACTION_ERROR_COUNT, count, false);
        SpHelper.getInstance().putLong(INTERACTION_ERROR_LAST_TIME, System.currentTimeMillis(), false);
    }

    public static void incrementRewardError() {
        int count = getRewardErrorCount() + 1;
        SpHelper.getInstance().putInt(REWARD_ERROR_COUNT, count, false);
        SpHelper.getInstance().putLong(REWARD_ERROR_LAST_TIME, System.currentTimeMillis(), false);
    }

    /**
     * Unlike the error counters, this count is not time-stamped.
     */
    public static void incrementRedRainCount() {
        int count = getRedRainCount() + 1;
        SpHelper.getInstance().putInt(TASK_RED_RAIN_COUNT, count, false);
    }

    public static void incrementRedRainInterval() {
        int count = getRedRainInterval() + 1;
        SpHelper.getInstance().putInt(TASK_RED_RAIN_INTERACTION_INTERVAL, count, false);
    }

    /**
     * One counter per ad type and token. Type 3 with token "u1" uses "TASK_WATCH_AD_COUNT_3_u1",
     * and its first call stores 1.
     */
    public static void incrementWatchAdCount(int adType) {
        String key = TASK_WATCH_AD_COUNT + "_" + adType + "_" + AppInfo.getInstance().getToken();
        int count = SpHelper.getInstance().getInt(key, 0) + 1;
        SpHelper.getInstance().putInt(key, count, false);
    }

    public static int getInteractionErrorCount() {
        return SpHelper.getInstance().getInt(INTERACTION_ERROR_COUNT, 0);
    }

    /**
     * Clears only the count. INTERACTION_ERROR_LAST_TIME keeps its last stamp.
     */
    public static void resetInteractionError() { SpHelper.getInstance().putInt(INTERACTION_ERROR_COUNT, 0, false); }

    public static long getInteractionErrorLastTime() { return SpHelper.getInstance().getLong(INTERACTION_ERROR_LAST_TIME, 0); }

    public static int getRewardErrorCount() {
        return SpHelper.getInstance().getInt(REWARD_ERROR_COUNT, 0);
    }

    /**
     * Clears only the count. REWARD_ERROR_LAST_TIME keeps its last stamp.
     */
    public static void resetRewardError() { SpHelper.getInstance().putInt(REWARD_ERROR_COUNT, 0, false); }

    public static long getRewardErrorLastTime() { return SpHelper.getInstance().getLong(REWARD_ERROR_LAST_TIME, 0); }

    public static int getRedRainCount() {
        return SpHelper.getInstance().getInt(TASK_RED_RAIN_COUNT, 0);
    }

    public static int getRedRainInterval() {
        return SpHelper.getInstance().getInt(TASK_RED_RAIN_INTERACTION_INTERVAL, 0);
    }

    /**
     * Builds the same key as incrementWatchAdCount, so it reads the counter for the current
     * AppInfo token only.
     */
    public static int getWatchAdCount(int adType) {
        String key = TASK_WATCH_AD_COUNT + "_" + adType + "_" + AppInfo.getInstance().getToken();
        return SpHelper.getInstance().getInt(key, 0);
    }

    /**
     * Takes the token as an argument. The reset reaches the counter read by getWatchAdCount only
     * when this token matches AppInfo's.
     */
    public static void resetWatchAdCount(int adType, String token) {
        String key = TASK_WATCH_AD_COUNT + "_" + adType + "_" + token;
        SpHelper.getInstance().putInt(key, 0, false);
    }

    public static void saveRewardGoldNum(int num) {
        SpHelper.getInstance().putInt(TASK_REWARD_GOLD_NUM, num, false);
    }

    public static int getRewardGoldNum() {
        return SpHelper.getInstance().getInt(TASK_REWARD_GOLD_NUM, 0);
    }

    public static void setShowDpRedRainTab(boolean show) {
        SpHelper.getInstance().putBoolean(TASK_SHOW_DP_RED_RAIN_TAB, show, false);
    }

    public static void resetQuizInteractionInterval() {
        SpHelper.getInstance().putInt(TASK_QUIZ_INTERACTION_INTERVAL, 0, false);
    }

    public static void resetRedRainCount() {
        SpHelper.getInstance().putInt(TASK_RED_RAIN_COUNT, 0, false);
    }

    public static void resetRedRainInterval() {
        SpHelper.getInstance().putInt(TASK_RED_RAIN_INTERACTION_INTERVAL, 0, false);
    }

    /**
     * Despite the name, this writes 5 rather than 0, so the count starts each reset at 5.
     */
    public static void resetRefreshCount() {
        SpHelper.getInstance().putInt(REFRESH_COUNT, 5, false);
    }

    /**
     * Zeroes only the counter stored under the given token's suffixed key.
     */
    public static void resetUpdateUserInfoCount(String token) {
        SpHelper.getInstance().putInt(UPDATE_USER_INFO_COUNT + "_" + token, 0, false);
    }

    public static boolean isStoreGoodComment() {
       return SpHelper.getInstance().getBoolean(TASK_STORE_GOOD_COMMENT, false);
    }

    /**
     * Each call draws a fresh number and overwrites the stored one, so the value changes every
     * time this runs.
     */
    public static void setEggDareCompletedPerson() {
        Random rand = new Random();
        // 随机取 288~387 之间的人数
        int completedCount = 288 + rand.nextInt(100);
        SpHelper.getInstance().putInt(EGG_DARE_COMPLETED_PERSON, completedCount, false);
    }

    /**
     * Zeroes the counter for the given token. incrementCraveUpGold and getCraveUpGold use
     * AppInfo's token, so the two must match.
     */
    public static void resetCraveUpGold(String token) {
        String key = TASK_CRAVE_UP_GOLD + "_" + token;
        SpHelper.getInstance().putInt(key, 0, false);
    }

    /**
     * Reads with a default of 0 and adds one, so the first call for a token stores 1.
     */
    public static void incrementCraveUpGold() {
        String key = TASK_CRAVE_UP_GOLD + "_" + AppInfo.getInstance().getToken();
        int count = SpHelper.getInstance().getInt(key, 0) + 1;
        SpHelper.getInstance().putInt(key, count, false);
    }

    public static int getCraveUpGold() {
        String key = TASK_CRAVE_UP_GOLD + "_" + AppInfo.getInstance().getToken();
        return SpHelper.getInstance().getInt(key, 0);
    }

    public static boolean isRedRainGuide() {
        return SpHelper.getInstance().getBoolean(TASK_RED_RAIN_GUIDE, false);
    }

    public static void setRedRainGuide(boolean show) {
        SpHelper.getInstance().putBoolean(TASK_RED_RAIN_GUIDE, show, false);
    }

    public static void saveOpenTreasureTime(long time) {
        SpHelper.getInstance().putLong(TASK_OPEN_TREASURE_LAST_TIME, time, false);
    }

    public static long getOpenTreasureLastTime() {
        return SpHelper.getInstance().getLong(TASK_OPEN_TREASURE_LAST_TIME, 0L);
    }

    public static final String TASK_TOKEN = "TASK_TOKEN";
    public static final String AD_CALL_COUNT = "AD_CALL_COUNT";
    public static final String DOUBLE_GOLD_CACHED = "DOUBLE_GOLD_CACHED";
    public static final String TREASURE_RECEIVED = "TREASURE_RECEIVED";
    public static final String SIGN_RED_DOT = "SIGN_RED_DOT";
    public static final String TASK_RED_DOT = "TASK_RED_DOT";

    /**
     * TASK_TOKEN is a separate stored value. The per-token keys above take their suffix from
     * AppInfo's token, not from this one.
     */
    public static void saveToken(String token) {
        SpHelper.getInstance().putString(TASK_TOKEN, token, false);
    }

    public static String getToken() {
        return SpHelper.getInstance().getString(TASK_TOKEN, "");
    }

    /**
     * Reads from AppInfo rather than preferences and turns a null name into an empty string.
     */
    public static String getNickName() {
        String name = AppInfo.getInstance().getName();
        return name == null ? "" : name;
    }

    /**
     * Zeroes the per-token AD_CALL_COUNT entry for the given token.
     */
    public static void resetAdCallCount(String token) {
        SpHelper.getInstance().putInt(AD_CALL_COUNT + "_" + token, 0, false);
    }

    public static void setDoubleGoldCached(boolean cached) {
        SpHelper.getInstance().putBoolean(DOUBLE_GOLD_CACHED, cached, false);
    }

    public static void setTreasureReceived(boolean received) {
        SpHelper.getInstance().putBoolean(TREASURE_RECEIVED, received, false);
    }

    /**
     * Writes false instead of removing the key, so later reads see a stored false rather than a
     * default.
     */
    public static void clearSignRedDot() {
        SpHelper.getInstance().putBoolean(SIGN_RED_DOT, false, false);
    }

    public static void clearTaskRedDot() {
        SpHelper.getInstance().putBoolean(TASK_RED_DOT, false, false);
    }

    /** Daily reset of the feed refresh allowance. */
    public static void clearDailyCache() {
        // Restores the refresh count to 5 through resetRefreshCount.
        resetRefreshCount();
    }

    /** Daily reset of the ad error counters. */
    public static void clearDailyRecords() {
        // Zeroes both ad error counts but leaves their last-time stamps in place.
        resetInteractionError();
        resetRewardError();
    }

    /** Daily reset of the red-rain and quiz counters. */
    public static void resetDailyFlags() {
        // The quiz answer count, the watch-ad counters and the other per-token counters are not
        // reset here.
        resetRedRainCount();
        resetRedRainInterval();
        resetQuizInteractionInterval();
    }
}
