/*
 * Holds the remote app configuration as a Serializable object split into nested groups for tasks,
 * ads, stores, updates, plugins and server-worded texts. The task, ad, store, update and plugin
 * groups start null, so callers must check them before reading. sensitive and key start filled in,
 * and fields with initializers keep their defaults until a parsed config replaces them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config;

import java.io.Serializable;

/** The remote app configuration (/task/getAppConfig), with the defaults used before it arrives. */
public class ConfigSource implements Serializable {
    /**
     * Stays null until a config is set; the defaults declared in TaskConfig only apply once an
     * instance exists.
     */
    public TaskConfig task;
    public AdConfig ad;
    public StoreConfig store;
    public UpdateConfig update;
    public PluginConfig plugin;
    /**
     * Created eagerly, unlike the other groups, so its texts read as empty strings rather than
     * null before any config arrives.
     */
    public SensitiveConfig sensitive = new SensitiveConfig();
    public String key = "";
    public boolean taskEnable;

    public static class TaskConfig implements Serializable {
        public boolean isRefresh = true;
        public boolean isForce;
        public boolean showCarveUp = true;
        public long openTreasureTime;
    }

    /**
     * All fields start at 0 or false until a config sets them.
     */
    public static class AdConfig implements Serializable {
        public boolean isLoadSplash;
        public int maxRewardErrorCount;
        public int maxInteractionErrorCount;
        public long requestAdIntervalTime;
        public int reloadInteractionIntervalTime;
        public int reloadRewardIntervalTime;
        public int showInteractionAdInterval;
        public int showRedRainRewardAdInterval;
    }

    /**
     * Every store flag and publishEnable start true and checkRoot starts false until a parsed
     * config sets them.
     */
    public static class StoreConfig implements Serializable {
        public boolean huaweiEnable = true;
        public boolean oppoEnable = true;
        public boolean xiaomiEnable = true;
        public boolean vivoEnable = true;
        public boolean meizuEnable = true;
        public boolean otherEnable = true;
        public boolean checkRoot;
        public boolean publishEnable = true;
    }

    /**
     * Unlike StoreConfig, every store flag here starts false, and version starts at 0.
     */
    public static class UpdateConfig implements Serializable {
        public int version;
        public String subTitle;
        public String content;
        public boolean forceEnable;
        public String downUrl;
        public String oppoDownUrl;
        public boolean huaweiEnable;
        public boolean oppoEnable;
        public boolean xiaomiEnable;
        public boolean vivoEnable;
        public boolean meizuEnable;
        public boolean otherEnable;
    }

    public static class PluginConfig implements Serializable {
        public int pixelCount;
        public String packageNames;
    }

    /** Texts that the server words (amounts, units, reward hints). */
    public static class SensitiveConfig implements Serializable {
        /**
         * Every text starts as an empty string, not null, so it can be shown or concatenated
         * before the server sends it.
         */
        public String ai_carve_gold = "";
        public String ai_click_go_withdraw = "";
        public String ai_go_withdraw = "";
        public String ai_gold = "";
        public String ai_good_comment_content = "";
        public String ai_good_comment_tip = "";
        public String ai_invite_code_content = "";
        public String ai_invite_rule_desc = "";
        public String ai_less_tip = "";
        public String ai_login_reward = "";
        public String ai_logout_desc = "";
        public String ai_my_gold = "";
        public String ai_new_user_welfare = "";
        public String ai_script_tip = "";
        public String ai_success_earn = "";
        public String ai_task_reward = "";
        public String ai_tomorrow_double_reward = "";
        public String ai_unit = "";
        public String ai_watch_ad_double_reward = "";
        public String ai_withdraw = "";
        public String ai_withdraw_success = "";
    }
}
