// Stand-in for the DP content SDK's remote settings models (not served): plain holders that
// ConfigParser fills from the settings JSON.
package com.bytedance.sdk.dp.proguard.model

class UpdateInfo {
    var updateTime: Long = 0
    var commerceConfig: CommerceConfig? = null
    var appConfig: AppConfig? = null
    var themeConfig: ThemeConfig? = null
    var switchConfig: SwitchConfig? = null
    var cacheConfig: CacheConfig? = null
    var refreshConfig: RefreshConfig? = null
}

class CommerceConfig {
    var flag = 0
}

class CardRange {
    var min = 0
    var max = 0
    var step = 0
}

class CardConfig {
    var primaryCard: CardRange? = null
    var secondaryCard: CardRange? = null
    var tertiaryCard: CardRange? = null
    var quaternaryCard: CardRange? = null
    var quinaryCard: CardRange? = null
    var senaryCard: CardRange? = null
    var septenaryCard: CardRange? = null
}

class AppConfig {
    var cardConfig: CardConfig? = null
    var refreshInterval = 60; var displayMode = 0; var nightMode = 0; var tabStyle = 2; var layoutMode = 1
    var startupFlag = -1; var videoTabId = -1; var newsTabId = -1; var showTabFlag = 1; var tabRefreshSeconds = 60
    var commerceTabId = -1; var commerceEntryId = -1; var privacyMode = 0; var userGroup = -1
    var hotListSize = 60; var hotListMinSize = 30; var commerceTabMode = 1; var commerceEntryMode = 1
    var feedMode = 1; var feedOrder = 0; var feedRefreshSeconds = 2; var loadPolicy = 0
    var lastUpdateTime = 0L; var connectTimeout = 7000L; var readTimeout = 5000L; var writeTimeout = 7000L
    var callTimeout = 12000L; var pollTimeout = 14000L; var retryDelay = 3000L; var retryMaxDelay = 5000L
    var maxRetryCount = 16; var isPreload = false; var isOffline = false; var isEnabled = false
}

class ThemeConfig {
    var colors: Colors? = null
    var channels: List<Channel>? = null
    var textSizes: TextSizes? = null
    var grid: Grid? = null
    var loginFlag = 0
    var loginType = 0

    class Channel(var name: String?, var category: String?)

    class Colors {
        var primaryColor: String? = null; var secondaryColor: String? = null; var accentColor: String? = null
        var accentBackgroundColor: String? = null; var linkColor: String? = null; var titleColor: String? = null
        var shadowColor: String? = null; var lightTextColor: String? = null; var highlightColor: String? = null
        var darkTextColor: String? = null; var captionColor: String? = null; var hintColor: String? = null
        var errorColor: String? = null
    }

    class TextSizes {
        var titleTextSize = 17; var subtitleTextSize = 12; var bodyTextSize = 15; var tabTextSize = 13
        var tabSelectedTextSize = 14; var captionTextSize = 15; var hintTextSize = 17; var smallTextSize = 12
        var tinyTextSize = 12
    }

    class Grid {
        var columns = 4; var rows = 4; var featureFlag = 0; var fallbackColor: String? = null
    }
}

class SwitchConfig {
    var videoAutoPlay = 1; var videoLoop = 1; var videoMute = 1; var videoPreload = 1; var videoFullscreen = 1
    var videoControls = 1; var videoProgressBar = 1; var featureA = 0; var featureB = 1; var featureD = 0
    var featureE = 0; var contentFlagA = 1; var contentFlagB = 1; var contentFlagC = 1; var logFlag = 0
    var eventTagsA: List<String> = ArrayList(); var eventTagsB: List<String> = ArrayList()
    var channelId = 1; var channelType = 1; var requestTimeout = 3000L; var textSize = 24
    var blockedWords: List<String> = ArrayList(); var adSlotA = 1; var adSlotB = 1; var adSlotC = 1
    var isShowHeader = true; var isShowFooter = true; var isShowBanner = true
    var debugFlag = 0; var defaultMode = 1; var testFlag = 0
}

class CacheConfig {
    var bannerHeight = 16; var bannerSpacing = 5; var bannerRadius = 8; var bannerMargin = 20
    var imageCacheSize = -1; var videoCacheSize = 800; var audioCacheSize = 800; var fontCacheSize = 800
    var fileCacheSize = 800; var maxScreenWidth = 1440; var cacheFlag = 0; var sortMode = 1
    var minPageSize = 25; var maxPageSize = 400; var pageLoadRatio = 0.4
    var extra: Extra? = null

    class Extra(val params: MutableMap<String, Any>)
}

class RefreshConfig {
    var thumbConfig: ThumbConfig? = null

    class ThumbConfig {
        var width = 70; var height = 70; var quality = 50
    }
}
