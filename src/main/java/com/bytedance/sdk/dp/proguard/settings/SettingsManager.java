/*
 * Holds the SDK's runtime settings in one process-wide instance. Each field starts with a built-in
 * default, and a server response can replace groups of those fields. parseResponse builds an
 * UpdateInfo from six JSON sub-objects, update passes each part to its own apply method, and
 * SyncManager is refreshed once every part has been applied. A part that is absent leaves its
 * fields untouched, so either the defaults or the last applied values remain. Callers read the
 * results through getters, and several of those turn ints into booleans, convert units, or
 * substitute a default for out-of-range values.
 */
package com.bytedance.sdk.dp.proguard.settings;

import com.bytedance.sdk.commonsdk.biz.proguard.channel.ChannelHelper;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.event.PersonalRecEvent;
import com.bytedance.sdk.dp.proguard.event.SyncManager;
import com.bytedance.sdk.dp.proguard.fetch.ConfigListener;
import com.bytedance.sdk.dp.proguard.fetch.EventRegistry;
import com.bytedance.sdk.dp.proguard.model.AppConfig;
import com.bytedance.sdk.dp.proguard.model.CacheConfig;
import com.bytedance.sdk.dp.proguard.model.CommerceConfig;
import com.bytedance.sdk.dp.proguard.model.RefreshConfig;
import com.bytedance.sdk.dp.proguard.model.SwitchConfig;
import com.bytedance.sdk.dp.proguard.model.ThemeConfig;
import com.bytedance.sdk.dp.proguard.model.UpdateInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SPUtils;
import com.bytedance.sdk.dp.utils.StrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SettingsManager implements ConfigListener {

    /**
     * Published through double-checked locking in getInstance. Because the field is volatile, a
     * thread that sees it as non-null also sees the fully constructed object.
     */
    private static volatile SettingsManager instance;
    /**
     * Set only by applyApp, from AppConfig.isEnabled.
     */
    private boolean enabled;

    /**
     * Seven card groups, each a min, max and step triple. applyApp replaces a triple only when
     * that card's entry is present, so a missing group keeps its current values while the others
     * change.
     */
    private int primaryCardMin = 4;
    private int primaryCardMax = 5;
    private int primaryCardStep = 5;
    private int secondaryCardMin = 4;
    private int secondaryCardMax = 5;
    private int secondaryCardStep = 5;
    private int tertiaryCardMin = 4;
    private int tertiaryCardMax = 5;
    private int tertiaryCardStep = 5;
    private int quaternaryCardMin = 3;
    private int quaternaryCardMax = 3;
    private int quaternaryCardStep = 3;
    private int quinaryCardMin = 4;
    private int quinaryCardMax = 5;
    private int quinaryCardStep = 5;
    private int senaryCardMin = 1;
    private int senaryCardMax = 3;
    private int senaryCardStep = 3;
    private int septenaryCardMin = 3;
    private int septenaryCardMax = 3;
    private int septenaryCardStep = 3;
    private int commerceFlag = 0;

    /**
     * Cache sizes are in megabytes. A value of -1 or lower makes the byte getters use 500 MB
     * instead. With the defaults, the image cache gives 524,288,000 bytes, and each 800 MB cache
     * gives 838,860,800 bytes.
     */
    private int imageCacheSizeMb = -1;
    private int videoCacheSizeMb = 800;
    private int audioCacheSizeMb = 800;
    private int fontCacheSizeMb = 800;
    private int fileCacheSizeMb = 800;
    /**
     * getMaxScreenWidth turns a negative width into 1440; zero is returned unchanged.
     */
    private int maxScreenWidth = 1440;
    private int layoutMode = 1;
    /**
     * applyCache restores these defaults whenever the server sends a non-positive page size or a
     * ratio outside (0, 1].
     */
    private int minPageSize = 25;
    private int maxPageSize = 400;
    private double pageLoadRatio = 0.4;
    /**
     * Replaced by applySwitch, not by applyApp like the other timeouts.
     */
    private long requestTimeout = 3000L;

    /**
     * Hex colour strings. applyTheme overwrites thirteen of them together when a colour block is
     * present; fallbackColor comes from the grid block instead.
     */
    private String primaryColor = "#f04142";
    private String secondaryColor = "#f04142";
    private String accentColor = "#f04142";
    private String accentBackgroundColor = "#fff2f2";
    private String linkColor = "#f04142";
    private String titleColor = "#222222";
    private String shadowColor = "#0a202225";
    private String lightTextColor = "#ffffff";
    private String highlightColor = "#ec494c";
    private String darkTextColor = "#222222";
    private String captionColor = "#999999";
    private String hintColor = "#999999";
    private String errorColor = "#FA3E40";
    private String fallbackColor = "#000000";

    private int textSize = 24;
    /**
     * displayMode and nightMode change through the public setters below or through applyApp. The
     * setters ignore negative values.
     */
    private int displayMode = 0;
    private int nightMode = 0;
    private int refreshInterval = 60;
    private int tabStyle = 2;
    private int feedMode = 1;
    private int feedOrder = 0;
    /**
     * Stored in seconds; getFeedRefreshMillis multiplies by 1000.
     */
    private int feedRefreshSeconds = 2;
    private int startupFlag = -1;
    private int commerceTabId = -1;
    private int commerceEntryId = -1;
    private int videoTabId = -1;
    private int newsTabId = -1;
    private int showTabFlag = 1;
    private int tabRefreshSeconds = 60;
    private int loadPolicy = 0;
    /**
     * Set from AppConfig.getLastUpdateTime, not from the update_time value that parseResponse
     * reads into the model.
     */
    private long lastUpdateTime = 0L;
    /**
     * These timeouts, retry settings and flags are all replaced together whenever an AppConfig is
     * present.
     */
    private long connectTimeout = 7000L;
    private long readTimeout = 5000L;
    private long writeTimeout = 7000L;
    private long callTimeout = 12000L;
    private long pollTimeout = 14000L;
    private boolean preloadFlag = false;
    private long retryDelay = 3000L;
    private long retryMaxDelay = 5000L;
    private int maxRetryCount = 16;
    private boolean offlineFlag = false;
    private int privacyMode = 0;
    private int userGroup = -1;
    private int hotListSize = 60;
    private int hotListMinSize = 30;

    /**
     * Replaced as a group by applyTheme when the theme carries a text-size block.
     */
    private int titleTextSize = 17;
    private int subtitleTextSize = 12;
    private int bodyTextSize = 15;
    private int captionTextSize = 15;
    private int tabTextSize = 13;
    private int tabSelectedTextSize = 14;
    private int hintTextSize = 17;
    private int smallTextSize = 12;
    private int tinyTextSize = 12;

    /**
     * Two lookup layers for strings: getStringOverride checks stringOverrides first and falls back
     * to stringCache.
     */
    private Map<String, String> stringCache = new HashMap<>();
    private Map<String, String> stringOverrides = new HashMap<>();

    /**
     * Read from the default preference store when the instance is built, with 1 if nothing is
     * stored. A value saved by setPersonalRecFlag under the same key is therefore picked up here.
     */
    private int personalRecFlag = SPUtils.getDefault().getInt("personalRec", 1);
    private int loginFlag = 0;
    private int loginType = 0;

    private int videoAutoPlay = 1;
    private int videoLoop = 1;
    private int videoMute = 1;
    private int videoPreload = 1;
    private int videoFullscreen = 1;
    private int videoProgressBar = 1;
    private int videoControls = 1;
    private int featureAFlag = 0;
    private int featureBFlag = 1;
    private int featureCFlag = 0;
    private int featureDFlag = 0;
    private int featureEFlag = 0;
    private int contentFlagA = 1;
    private int contentFlagB = 1;
    private int contentFlagC = 1;
    private int logFlag = 0;
    private int cacheFlag = 0;
    private int gridColumns = 4;
    private int gridRows = 4;
    /**
     * Banner values come from CacheConfig through applyCache.
     */
    private int bannerHeight = 16;
    private int bannerSpacing = 5;
    private int bannerRadius = 8;
    private int bannerMargin = 20;
    private int thumbWidth = 70;
    private int thumbHeight = 70;
    private int thumbQuality = 50;
    /**
     * channelId is rewritten by every applySwitch, whatever setChannelId stored before.
     */
    private int channelId = 1;
    private int channelType = 1;
    private int adSlotA = 1;
    private int adSlotB = 1;
    private int adSlotC = 1;
    private int commerceTabMode = 1;
    private int commerceEntryMode = 1;

    /**
     * Both start as the immutable empty list, so adding to what the getters return fails until a
     * list is assigned. applySwitch assigns blockedWords only.
     */
    private List<String> blockedWords = Collections.emptyList();
    private List<String> allowedWords = Collections.emptyList();
    /**
     * Wrapped with Collections.synchronizedList, so single calls such as clear and addAll are
     * atomic, but iterating still needs the list's own lock. The constructor seeds it, and
     * getChannelList returns this same object, so callers see later refills.
     */
    private List<ThemeConfig.Channel> channels = Collections.synchronizedList(new ArrayList<>());

    /**
     * Per-key extra configuration from the cache part; getChannelList looks up JSONObject values
     * here. applyCache replaces the whole map, or resets it to an empty map when that part has no
     * extra block.
     */
    private Map<String, Object> extraParams = new HashMap<>();

    private List<String> eventTagsA = new ArrayList<>();
    private List<String> eventTagsB = new ArrayList<>();

    /**
     * These booleans come straight from SwitchConfig, while the int flags beside them are compared
     * with 1 in their getters.
     */
    private boolean showHeaderFlag = true;
    private boolean showFooterFlag = true;
    private boolean showBannerFlag = true;
    private int debugFlag = 0;
    private int testFlag = 0;
    private int sortMode = 1;
    private int defaultMode = 1;

    /**
     * Registers itself with EventRegistry as a ConfigListener, then seeds the default channels. It
     * runs only once, from getInstance.
     */
    private SettingsManager() {
        EventRegistry.getInstance().register(this);
        registerChannels();
    }

    /**
     * The unlocked check avoids synchronising on every call. The second check inside the lock
     * stops two racing threads from both constructing, and so both registering, an instance.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    // Default channel list, used until the server sends its own
    private void registerChannels() {
        // Entries are passed in this order with the __all__ key first. applyTheme clears and
        // refills the list when the server supplies channels.
        ChannelHelper.addChannel("推荐", "__all__", channels);
        ChannelHelper.addChannel("视频", "video", channels);
        ChannelHelper.addChannel("热点", "news_hot", channels);
        ChannelHelper.addChannel("社会", "news_society", channels);
        ChannelHelper.addChannel("娱乐", "news_entertainment", channels);
        ChannelHelper.addChannel("科技", "news_tech", channels);
        ChannelHelper.addChannel("懂车帝", "news_car", channels);
        ChannelHelper.addChannel("财经", "news_finance", channels);
        ChannelHelper.addChannel("军事", "news_military", channels);
        ChannelHelper.addChannel("体育", "news_sports", channels);
        ChannelHelper.addChannel("宠物", "news_pet", channels);
        ChannelHelper.addChannel("人文", "news_culture", channels);
        ChannelHelper.addChannel("国际", "news_world", channels);
        ChannelHelper.addChannel("时尚", "news_fashion", channels);
        ChannelHelper.addChannel("游戏", "news_game", channels);
        ChannelHelper.addChannel("旅游", "news_travel", channels);
        ChannelHelper.addChannel("历史", "news_history", channels);
        ChannelHelper.addChannel("探索", "news_discovery", channels);
        ChannelHelper.addChannel("美食", "news_food", channels);
        ChannelHelper.addChannel("养生", "news_regimen", channels);
        ChannelHelper.addChannel("健康", "news_health", channels);
        ChannelHelper.addChannel("育儿", "news_baby", channels);
        ChannelHelper.addChannel("故事", "news_story", channels);
        ChannelHelper.addChannel("美文", "news_essay", channels);
        ChannelHelper.addChannel("教育", "news_edu", channels);
        ChannelHelper.addChannel("房产", "news_house", channels);
        ChannelHelper.addChannel("职场", "news_career", channels);
        ChannelHelper.addChannel("摄影", "news_photography", channels);
        ChannelHelper.addChannel("动漫", "news_comic", channels);
        ChannelHelper.addChannel("星座", "news_astrology", channels);
    }

    /**
     * Returns 4 until an AppConfig carrying a primary card entry arrives. No getter checks that
     * min does not exceed max.
     */
    public int getPrimaryCardMin() {
        return primaryCardMin;
    }

    public int getPrimaryCardMax() {
        return primaryCardMax;
    }

    public int getPrimaryCardStep() {
        return primaryCardStep;
    }

    public int getSecondaryCardMin() {
        return secondaryCardMin;
    }

    public int getSecondaryCardMax() {
        return secondaryCardMax;
    }

    /**
     * Applies the parts in a fixed order, and each apply method returns early on a null part, so a
     * partial UpdateInfo changes only the sections it carries. A null argument throws
     * NullPointerException at the first getter call.
     */
    public void update(UpdateInfo settings) {
        applyCommerce(settings.getCommerceConfig());
        applyApp(settings.getAppConfig());
        applyTheme(settings.getThemeConfig());
        applySwitch(settings.getSwitchConfig());
        applyCache(settings.getCacheConfig());
        applyRefresh(settings.getRefreshConfig());
    }

    /**
     * Negative flags are ignored, and the inner check skips rewriting an unchanged value. For
     * example, setDisplayMode(1) makes isDisplayModeOne true, while setDisplayMode(-1) leaves the
     * mode as it was.
     */
    public void setDisplayMode(int flag) {
        if (flag > -1) {
            if (displayMode != flag) {
                displayMode = flag;
            }
        }
    }

    /**
     * Zero is accepted; only negative intervals are dropped.
     */
    public void setRefreshInterval(int interval) {
        if (interval > -1) {
            refreshInterval = interval;
        }
    }

    /**
     * Same rule as setDisplayMode: negative modes are dropped.
     */
    public void setNightMode(int mode) {
        if (mode > -1) {
            if (nightMode != mode) {
                nightMode = mode;
            }
        }
    }

    /**
     * Updates the field, stores the value under the key read at construction, then posts a
     * PersonalRecEvent carrying the new value. Unlike setPersonalRec, this method applies no range
     * check.
     */
    public void setPersonalRecFlag(int flag) {
        personalRecFlag = flag;
        SPUtils.getDefault().put("personalRec", flag);
        EventBus.getInstance().post(new PersonalRecEvent(flag));
    }

    /**
     * The next applySwitch overwrites this with SwitchConfig's channel id.
     */
    @Deprecated
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * An override wins whenever its value is non-null, and a key found in neither map returns
     * null. Example: if the cache maps a to x and overrides map a to y, the result is y; without
     * that override it is x.
     */
    public String getStringOverride(String key) {
        String value = stringOverrides.get(key);
        return value != null ? value : stringCache.get(key);
    }

    /**
     * Storing a null value makes lookups fall through to stringCache, because getStringOverride
     * treats null as missing.
     */
    public void putStringOverride(String key, String value) {
        stringOverrides.put(key, value);
    }

    @Override
    public void parseResponse(JSONObject object) {
        // Maps the JSON sub-objects by key: commerce to CommerceConfig, video to AppConfig, style
        // to ThemeConfig, features to SwitchConfig, content to CacheConfig and log to
        // RefreshConfig.
        UpdateInfo model = new UpdateInfo();
        model.setUpdateTime(JSON.getLong(object, "update_time"));
        model.setCommerceConfig(ConfigParser.parseCommerceConfig(JSON.getJsonObject(object, "commerce")));
        model.setAppConfig(ConfigParser.parseAppConfig(JSON.getJsonObject(object, "video")));
        model.setThemeConfig(ConfigParser.parseThemeConfig(JSON.getJsonObject(object, "style")));
        model.setSwitchConfig(ConfigParser.parseSwitchConfig(JSON.getJsonObject(object, "features")));
        model.setCacheConfig(ConfigParser.parseCacheConfig(JSON.getJsonObject(object, "content")));
        model.setRefreshConfig(ConfigParser.parseRefreshConfig(JSON.getJsonObject(object, "log")));
        update(model);
        // Runs only after update has applied every part, so the refresh observes the new values.
        SyncManager.getInstance().refresh();
    }

    // Falls back to the default channel list when there is no config for the key
    public List<ThemeConfig.Channel> getChannelList(String key) {
        // Only a JSONObject value counts. A missing key, or a value of another type, returns the
        // shared channels list itself rather than a copy. A JSONObject value is parsed by
        // ConfigParser on every call.
        JSONObject object = null;
        if (extraParams.get(key) instanceof JSONObject) {
            object = (JSONObject) extraParams.get(key);
        }
        if (object == null) {
            return channels;
        }
        return ConfigParser.parseChannels(object);
    }

    /**
     * Drops negative values, then persists and broadcasts through setPersonalRecFlag.
     */
    public void setPersonalRec(int i) {
        if (i > -1) {
            setPersonalRecFlag(i);
        }
    }

    /**
     * Fills the fallback layer read by getStringOverride; an override for the same key hides this
     * value.
     */
    public void putStringCache(String key, String value) {
        stringCache.put(key, value);
    }

    private void applyCommerce(CommerceConfig model) {
        if (model == null) {
            return;
        }
        // A null commerce part returns early, so the flag keeps its previous value.
        commerceFlag = model.getFlag();
    }

    /**
     * Card groups are null-checked one by one. Once an AppConfig exists, though, every other field
     * below is overwritten unconditionally, so whatever the model holds for a setting the server
     * did not send replaces the current value.
     */
    private void applyApp(AppConfig model) {
        if (model == null) {
            return;
        }
        if (model.getCardConfig() != null) {
            if (model.getCardConfig().getPrimaryCard() != null) {
                primaryCardMin = model.getCardConfig().getPrimaryCard().getMin();
                primaryCardMax = model.getCardConfig().getPrimaryCard().getMax();
                primaryCardStep = model.getCardConfig().getPrimaryCard().getStep();
            }
            if (model.getCardConfig().getSecondaryCard() != null) {
                secondaryCardMin = model.getCardConfig().getSecondaryCard().getMin();
                secondaryCardMax = model.getCardConfig().getSecondaryCard().getMax();
                secondaryCardStep = model.getCardConfig().getSecondaryCard().getStep();
            }
            if (model.getCardConfig().getTertiaryCard() != null) {
                tertiaryCardMin = model.getCardConfig().getTertiaryCard().getMin();
                tertiaryCardMax = model.getCardConfig().getTertiaryCard().getMax();
                tertiaryCardStep = model.getCardConfig().getTertiaryCard().getStep();
            }
            if (model.getCardConfig().getQuaternaryCard() != null) {
                quaternaryCardMin = model.getCardConfig().getQuaternaryCard().getMin();
                quaternaryCardMax = model.getCardConfig().getQuaternaryCard().getMax();
                quaternaryCardStep = model.getCardConfig().getQuaternaryCard().getStep();
            }
            if (model.getCardConfig().getQuinaryCard() != null) {
                quinaryCardMin = model.getCardConfig().getQuinaryCard().getMin();
                quinaryCardMax = model.getCardConfig().getQuinaryCard().getMax();
                quinaryCardStep = model.getCardConfig().getQuinaryCard().getStep();
            }
            if (model.getCardConfig().getSenaryCard() != null) {
                senaryCardMin = model.getCardConfig().getSenaryCard().getMin();
                senaryCardMax = model.getCardConfig().getSenaryCard().getMax();
                senaryCardStep = model.getCardConfig().getSenaryCard().getStep();
            }
            if (model.getCardConfig().getSeptenaryCard() != null) {
                septenaryCardMin = model.getCardConfig().getSeptenaryCard().getMin();
                septenaryCardMax = model.getCardConfig().getSeptenaryCard().getMax();
                septenaryCardStep = model.getCardConfig().getSeptenaryCard().getStep();
            }
        }
        // Unlike setRefreshInterval, setDisplayMode and setNightMode, nothing here filters out
        // negative values.
        refreshInterval = model.getRefreshInterval();
        displayMode = model.getDisplayMode();
        nightMode = model.getNightMode();
        tabStyle = model.getTabStyle();
        layoutMode = model.getLayoutMode();
        startupFlag = model.getStartupFlag();
        videoTabId = model.getVideoTabId();
        newsTabId = model.getNewsTabId();
        showTabFlag = model.getShowTabFlag();
        tabRefreshSeconds = model.getTabRefreshSeconds();
        commerceTabId = model.getCommerceTabId();
        commerceEntryId = model.getCommerceEntryId();
        privacyMode = model.getPrivacyMode();
        userGroup = model.getUserGroup();
        hotListSize = model.getHotListSize();
        hotListMinSize = model.getHotListMinSize();
        commerceTabMode = model.getCommerceTabMode();
        commerceEntryMode = model.getCommerceEntryMode();
        feedMode = model.getFeedMode();
        feedOrder = model.getFeedOrder();
        feedRefreshSeconds = model.getFeedRefreshSeconds();
        loadPolicy = model.getLoadPolicy();
        lastUpdateTime = model.getLastUpdateTime();
        connectTimeout = model.getConnectTimeout();
        readTimeout = model.getReadTimeout();
        writeTimeout = model.getWriteTimeout();
        callTimeout = model.getCallTimeout();
        pollTimeout = model.getPollTimeout();
        preloadFlag = model.isPreload();
        retryDelay = model.getRetryDelay();
        retryMaxDelay = model.getRetryMaxDelay();
        maxRetryCount = model.getMaxRetryCount();
        offlineFlag = model.isOffline();
        enabled = model.isEnabled();
    }

    /**
     * Colours, channels, text sizes and grid are each replaced only when their block is present,
     * while the two login fields are always taken from the model.
     */
    private void applyTheme(ThemeConfig model) {
        if (model == null) {
            return;
        }
        if (model.getColors() != null) {
            primaryColor = model.getColors().getPrimaryColor();
            secondaryColor = model.getColors().getSecondaryColor();
            accentColor = model.getColors().getAccentColor();
            accentBackgroundColor = model.getColors().getAccentBackgroundColor();
            linkColor = model.getColors().getLinkColor();
            titleColor = model.getColors().getTitleColor();
            shadowColor = model.getColors().getShadowColor();
            lightTextColor = model.getColors().getLightTextColor();
            highlightColor = model.getColors().getHighlightColor();
            darkTextColor = model.getColors().getDarkTextColor();
            captionColor = model.getColors().getCaptionColor();
            hintColor = model.getColors().getHintColor();
            errorColor = model.getColors().getErrorColor();
        }
        if (model.getChannels() != null) {
            // Calling clear then addAll keeps the same list object, so references already handed
            // out by getChannelList see the new channels.
            channels.clear();
            channels.addAll(model.getChannels());
        }
        if (model.getTextSizes() != null) {
            titleTextSize = model.getTextSizes().getTitleTextSize();
            subtitleTextSize = model.getTextSizes().getSubtitleTextSize();
            bodyTextSize = model.getTextSizes().getBodyTextSize();
            tabTextSize = model.getTextSizes().getTabTextSize();
            tabSelectedTextSize = model.getTextSizes().getTabSelectedTextSize();
            captionTextSize = model.getTextSizes().getCaptionTextSize();
            hintTextSize = model.getTextSizes().getHintTextSize();
            smallTextSize = model.getTextSizes().getSmallTextSize();
            tinyTextSize = model.getTextSizes().getTinyTextSize();
        }
        // Besides the grid dimensions, the grid block also supplies featureCFlag and
        // fallbackColor.
        if (model.getGrid() != null) {
            gridColumns = model.getGrid().getColumns();
            gridRows = model.getGrid().getRows();
            featureCFlag = model.getGrid().getFeatureFlag();
            fallbackColor = model.getGrid().getFallbackColor();
        }
        loginFlag = model.getLoginFlag();
        loginType = model.getLoginType();
    }

    /**
     * Every field below is overwritten whenever a SwitchConfig is present. The list fields take
     * the model's own list references.
     */
    private void applySwitch(SwitchConfig config) {
        if (config == null) {
            return;
        }
        videoAutoPlay = config.getVideoAutoPlay();
        videoLoop = config.getVideoLoop();
        videoMute = config.getVideoMute();
        videoPreload = config.getVideoPreload();
        videoFullscreen = config.getVideoFullscreen();
        videoControls = config.getVideoControls();
        videoProgressBar = config.getVideoProgressBar();
        featureAFlag = config.getFeatureA();
        featureBFlag = config.getFeatureB();
        featureDFlag = config.getFeatureD();
        featureEFlag = config.getFeatureE();
        contentFlagA = config.getContentFlagA();
        contentFlagB = config.getContentFlagB();
        contentFlagC = config.getContentFlagC();
        logFlag = config.getLogFlag();
        eventTagsA = config.getEventTagsA();
        eventTagsB = config.getEventTagsB();
        channelId = config.getChannelId();
        channelType = config.getChannelType();
        requestTimeout = config.getRequestTimeout();
        textSize = config.getTextSize();
        blockedWords = config.getBlockedWords();
        adSlotB = config.getAdSlotB();
        adSlotA = config.getAdSlotA();
        adSlotC = config.getAdSlotC();
        showHeaderFlag = config.isShowHeader();
        showFooterFlag = config.isShowFooter();
        debugFlag = config.getDebugFlag();
        defaultMode = config.getDefaultMode();
        showBannerFlag = config.isShowBanner();
        testFlag = config.getTestFlag();
    }

    /**
     * Layout, cache and paging values; of these, only the paging values are validated.
     */
    private void applyCache(CacheConfig config) {
        if (config == null) {
            return;
        }
        bannerHeight = config.getBannerHeight();
        bannerSpacing = config.getBannerSpacing();
        bannerRadius = config.getBannerRadius();
        bannerMargin = config.getBannerMargin();
        imageCacheSizeMb = config.getImageCacheSize();
        videoCacheSizeMb = config.getVideoCacheSize();
        audioCacheSizeMb = config.getAudioCacheSize();
        fontCacheSizeMb = config.getFontCacheSize();
        fileCacheSizeMb = config.getFileCacheSize();
        maxScreenWidth = config.getMaxScreenWidth();
        cacheFlag = config.getCacheFlag();
        sortMode = config.getSortMode();
        // Non-positive sizes fall back: minPageSize 0 becomes 25, maxPageSize -3 becomes 400, and
        // 50 stays 50.
        minPageSize = config.getMinPageSize() > 0 ? config.getMinPageSize() : 25;
        maxPageSize = config.getMaxPageSize() > 0 ? config.getMaxPageSize() : 400;
        // The ratio must lie in (0, 1]: 1.0 is kept, while 0.0 or 1.5 becomes 0.4.
        pageLoadRatio = config.getPageLoadRatio() > 0.0 && config.getPageLoadRatio() <= 1.0 ? config.getPageLoadRatio() : 0.4;
        // Without an extra block the map is reset, so getChannelList then serves the default
        // channels for every key.
        if (config.getExtra() != null) {
            extraParams = config.getExtra().getParams();
        } else {
            extraParams = new HashMap<>();
        }
    }

    /**
     * Only the thumbnail block is read from this part; if it is missing, the previous thumbnail
     * values stay.
     */
    private void applyRefresh(RefreshConfig config) {
        if (config == null) {
            return;
        }
        if (config.getThumbConfig() != null) {
            thumbWidth = config.getThumbConfig().getWidth();
            thumbHeight = config.getThumbConfig().getHeight();
            thumbQuality = config.getThumbConfig().getQuality();
        }
    }

    /**
     * Colour getters pass StrUtils.getOrDefault the same literal the field starts with, so any
     * fallback it applies yields the built-in colour.
     */
    public String getLinkColor() {
        return StrUtils.getOrDefault(linkColor, "#f04142");
    }

    public String getTitleColor() {
        return StrUtils.getOrDefault(titleColor, "#222222");
    }

    public String getShadowColor() {
        return StrUtils.getOrDefault(shadowColor, "#0a202225");
    }

    public String getLightTextColor() {
        return StrUtils.getOrDefault(lightTextColor, "#ffffff");
    }

    public String getHighlightColor() {
        return StrUtils.getOrDefault(highlightColor, "#ec494c");
    }

    public String getDarkTextColor() {
        return StrUtils.getOrDefault(darkTextColor, "#222222");
    }

    public String getCaptionColor() {
        return StrUtils.getOrDefault(captionColor, "#999999");
    }

    public String getHintColor() {
        return StrUtils.getOrDefault(hintColor, "#999999");
    }

    public String getErrorColor() {
        return StrUtils.getOrDefault(errorColor, "#FA3E40");
    }

    public String getFallbackColor() {
        return StrUtils.getOrDefault(fallbackColor, "#000000");
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getSubtitleTextSize() {
        return subtitleTextSize;
    }

    public int getTabTextSize() {
        return tabTextSize;
    }

    public int getTabSelectedTextSize() {
        return tabSelectedTextSize;
    }

    public int getBodyTextSize() {
        return bodyTextSize;
    }

    public int getCaptionTextSize() {
        return captionTextSize;
    }

    public int getHintTextSize() {
        return hintTextSize;
    }

    public int getSmallTextSize() {
        return smallTextSize;
    }

    public int getTinyTextSize() {
        return tinyTextSize;
    }

    /**
     * True only when feedMode is exactly 1.
     */
    public boolean isTabVisible() {
        return feedMode == 1;
    }

    public int getFeedOrder() {
        return feedOrder;
    }

    /**
     * Converts seconds to milliseconds: the default 2 gives 2000.
     */
    public int getFeedRefreshMillis() {
        return feedRefreshSeconds * 1000;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public boolean isTabStyleTwo() {
        return tabStyle == 2;
    }

    public boolean isDisplayModeOne() {
        return displayMode == 1;
    }

    public int getStartupFlag() {
        return startupFlag;
    }

    /**
     * The lettered feature getters read fields in order. A to G read the video switches in their
     * declaration order, and H to L read featureAFlag to featureEFlag. Each is true only for the
     * value 1.
     */
    public boolean isFeatureAOn() {
        return videoAutoPlay == 1;
    }

    public boolean isFeatureBOn() {
        return videoLoop == 1;
    }

    public boolean isFeatureCOn() {
        return videoMute == 1;
    }

    public boolean isFeatureDOn() {
        return videoPreload == 1;
    }

    public boolean isFeatureEOn() {
        return videoFullscreen == 1;
    }

    public boolean isFeatureFOn() {
        return videoProgressBar == 1;
    }

    public boolean isFeatureGOn() {
        return videoControls == 1;
    }

    public boolean isFeatureHOn() {
        return featureAFlag == 1;
    }

    public boolean isFeatureIOn() {
        return featureBFlag == 1;
    }

    /**
     * featureCFlag comes from the theme's grid block, not from SwitchConfig like its neighbours.
     */
    public boolean isFeatureJOn() {
        return featureCFlag == 1;
    }

    public boolean isFeatureKOn() {
        return featureDFlag == 1;
    }

    public boolean isFeatureLOn() {
        return featureEFlag == 1;
    }

    public boolean isContentFlagAOn() {
        return contentFlagA == 1;
    }

    public boolean isContentFlagBOn() {
        return contentFlagB == 1;
    }

    /**
     * Inverted test: true only when contentFlagC is 0, so its default of 1 gives false.
     */
    public boolean isContentFlagCOff() {
        return contentFlagC == 0;
    }

    public boolean isLogFlagOn() {
        return logFlag == 1;
    }

    public int getGridColumns() {
        return gridColumns;
    }

    public int getGridRows() {
        return gridRows;
    }

    public int getBannerRadius() {
        return bannerRadius;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public int getThumbQuality() {
        return thumbQuality;
    }

    /**
     * A size of -1 or lower means 500 MB, or 524,288,000 bytes. Otherwise the megabytes are
     * multiplied by 1024 twice in int arithmetic, so 800 gives 838,860,800.
     */
    public int getImageCacheBytes() {
        if (imageCacheSizeMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return imageCacheSizeMb * 1024 * 1024;
    }

    /**
     * Same rule as the image cache; the default 800 MB gives 838,860,800 bytes.
     */
    public int getVideoCacheBytes() {
        if (videoCacheSizeMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return videoCacheSizeMb * 1024 * 1024;
    }

    public int getAudioCacheBytes() {
        if (audioCacheSizeMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return audioCacheSizeMb * 1024 * 1024;
    }

    public int getFontCacheBytes() {
        if (fontCacheSizeMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return fontCacheSizeMb * 1024 * 1024;
    }

    public int getCommerceTabId() {
        return commerceTabId;
    }

    public boolean isShowTabFlag() {
        return showTabFlag == 1;
    }

    public int getTabRefreshSeconds() {
        return tabRefreshSeconds;
    }

    public int getCommerceEntryId() {
        return commerceEntryId;
    }

    public int getVideoTabId() {
        return videoTabId;
    }

    public int getLoadPolicy() {
        return loadPolicy;
    }

    public int getNewsTabId() {
        return newsTabId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public long getCallTimeout() {
        return callTimeout;
    }

    public long getPollTimeout() {
        return pollTimeout;
    }

    public boolean isPreloadFlag() {
        return preloadFlag;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public long getRetryMaxDelay() {
        return retryMaxDelay;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public boolean isOfflineFlag() {
        return offlineFlag;
    }

    public int getUserGroup() {
        return userGroup;
    }

    public int getHotListSize() {
        return hotListSize;
    }

    public int getHotListMinSize() {
        return hotListMinSize;
    }

    /**
     * These two return commerceTabMode and commerceEntryMode, both taken from AppConfig.
     */
    public int getTabMode() {
        return commerceTabMode;
    }

    public int getEntryMode() {
        return commerceEntryMode;
    }

    /**
     * isDebugFlagOn and isDebugOn both test debugFlag against 1.
     */
    public boolean isDebugFlagOn() {
        return debugFlag == 1;
    }

    public boolean isLoginFlagOn() {
        return loginFlag == 1;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * Same -1 rule as the other cache getters, with 800 MB by default.
     */
    public int getFileCacheBytes() {
        if (fileCacheSizeMb <= -1) {
            return 500 * 1024 * 1024;
        }
        return fileCacheSizeMb * 1024 * 1024;
    }

    /**
     * Only negative widths fall back to 1440; zero is returned unchanged.
     */
    public int getMaxScreenWidth() {
        if (maxScreenWidth < 0) {
            return 1440;
        }
        return maxScreenWidth;
    }

    /**
     * Reads the same field as isFeatureCOn.
     */
    public boolean isVideoMuted() {
        return videoMute == 1;
    }

    public boolean isSortModeOne() {
        return sortMode == 1;
    }

    public boolean isLayoutModeTwo() {
        return layoutMode == 2;
    }

    public int getPersonalRec() {
        return personalRecFlag;
    }

    public List<String> getBlockedWords() {
        return blockedWords;
    }

    public List<String> getAllowedWords() {
        return allowedWords;
    }

    public int getMinPageSize() {
        return minPageSize;
    }

    public int getMaxPageSize() {
        return maxPageSize;
    }

    public double getPageLoadRatio() {
        return pageLoadRatio;
    }

    public int getChannelType() {
        return channelType;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Unlike slots B and C, any non-zero value turns slot A on: a value of 2 gives true here but
     * false for B and C.
     */
    public boolean isAdSlotAOn() {
        return adSlotA != 0;
    }

    public boolean isAdSlotBOn() {
        return adSlotB == 1;
    }

    public boolean isAdSlotCOn() {
        return adSlotC == 1;
    }

    public boolean isDebugOn() {
        return debugFlag == 1;
    }

    public boolean isTestOn() {
        return testFlag == 1;
    }

    public boolean isShowHeaderOn() {
        return showHeaderFlag;
    }

    public boolean isShowFooterOn() {
        return showFooterFlag;
    }

    public boolean isShowBannerOn() {
        return showBannerFlag;
    }

    public int getSecondaryCardStep() {
        return secondaryCardStep;
    }

    public int getTertiaryCardMin() {
        return tertiaryCardMin;
    }

    public int getTertiaryCardMax() {
        return tertiaryCardMax;
    }

    public int getTertiaryCardStep() {
        return tertiaryCardStep;
    }

    public int getQuaternaryCardMin() {
        return quaternaryCardMin;
    }

    public int getQuaternaryCardMax() {
        return quaternaryCardMax;
    }

    public int getQuaternaryCardStep() {
        return quaternaryCardStep;
    }

    public int getQuinaryCardMin() {
        return quinaryCardMin;
    }

    public int getQuinaryCardMax() {
        return quinaryCardMax;
    }

    public int getQuinaryCardStep() {
        return quinaryCardStep;
    }

    public int getSenaryCardMin() {
        return senaryCardMin;
    }

    public int getSenaryCardMax() {
        return senaryCardMax;
    }

    public int getSenaryCardStep() {
        return senaryCardStep;
    }

    /**
     * The septenary triple defaults to 3, 3, 3, the same as the quaternary one.
     */
    public int getSeptenaryCardMin() {
        return septenaryCardMin;
    }

    public int getSeptenaryCardMax() {
        return septenaryCardMax;
    }

    public int getSeptenaryCardStep() {
        return septenaryCardStep;
    }

    /**
     * Like the other colour getters, passes the field's initial literal as the default to
     * getOrDefault.
     */
    public String getPrimaryColor() {
        return StrUtils.getOrDefault(primaryColor, "#f04142");
    }

    public String getSecondaryColor() {
        return StrUtils.getOrDefault(secondaryColor, "#f04142");
    }

    public String getAccentColor() {
        return StrUtils.getOrDefault(accentColor, "#f04142");
    }

    public String getAccentBackgroundColor() {
        return StrUtils.getOrDefault(accentBackgroundColor, "#fff2f2");
    }
}
