/*
 * Holds one process-wide set of settings for the content SDK: layout sizes, colours, cache sizes,
 * network timeouts, feature switches and a feed channel list, each starting from a hard-coded
 * default. As a ConfigListener it receives a JSONObject in parseFromJson, which ConfigParser turns
 * into an UpdateConfig, and update() copies each non-null section into the fields. After that,
 * ConfigSyncer is told to sync. Getters read the fields directly, and some apply a fallback or a
 * conversion as they read. The personal-recommendation value is the one setting read from and
 * written to PreferenceUtils, and each change to it is posted on DpEventBus.
 */
package com.bytedance.sdk.dp.proguard.settings;

import com.bytedance.sdk.dp.proguard.eventbus.DpEventBus;
import com.bytedance.sdk.dp.proguard.settingsevent.ConfigSyncer;
import com.bytedance.sdk.dp.proguard.settingsevent.PersonalRecEvent;
import com.bytedance.sdk.dp.proguard.settingsfetch.ConfigListener;
import com.bytedance.sdk.dp.proguard.settingsfetch.EventDispatcher;
import com.bytedance.sdk.dp.proguard.settingsmodel.CacheConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.FeatureConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.PageConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.StyleConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.ThemeConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.UpdateConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.VersionInfo;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DpConfig implements ConfigListener {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile DpConfig instance;
    private boolean enabledByConfig;
    private int headerTextSize = 4;
    private int headerLineHeight = 5;
    private int headerPadding = 5;
    private int bodyTextSize = 4;
    private int bodyLineHeight = 5;
    private int bodyPadding = 5;
    private int footerTextSize = 4;
    private int footerLineHeight = 5;
    private int footerPadding = 5;
    private int tagTextSize = 3;
    private int tagLineHeight = 3;
    private int tagPadding = 3;
    private int captionTextSize = 4;
    private int captionLineHeight = 5;
    private int captionPadding = 5;
    private int panelStyleA = 1;
    private int panelStyleB = 3;
    private int panelStyleC = 3;
    private int panelStyleD = 3;
    private int panelStyleE = 3;
    private int panelStyleF = 3;
    private int versionCode = 0;
    /**
     * A value of -1 or lower makes getImageCacheBytes return a 500 MiB default instead of
     * converting from KB. The initial -1 means that default applies until a cache section arrives.
     */
    private int imageCacheKb = -1;
    private int videoCacheKb = 800;
    private int audioCacheKb = 800;
    private int fileCacheKb = 800;
    private int dataCacheKb = 800;
    /**
     * Negative values are replaced by 1440 in getPageWidthLimit, so this field can hold a negative
     * value that callers never see.
     */
    private int pageWidthLimit = 1440;
    private int layoutMode = 1;
    /**
     * These initial page values match the fallbacks used in applyCacheConfig. A missing or
     * non-positive value from the server therefore gives the same result as never updating.
     */
    private int pageSize = 25;
    private int pageSizeMax = 400;
    private double loadThreshold = 0.4;
    private long timeoutMs = 3000;
    private String colorPrimary = "#f04142";
    private String colorSecondary = "#f04142";
    private String colorTertiary = "#f04142";
    private String colorBackground = "#fff2f2";
    private String colorAccent = "#f04142";
    private String colorText = "#222222";
    private String colorShadow = "#0a202225";
    private String colorWhite = "#ffffff";
    private String colorRed = "#ec494c";
    private String colorDark = "#222222";
    private String colorGray = "#999999";
    private String colorGrayLight = "#999999";
    private String colorHighlight = "#FA3E40";
    private String colorBlack = "#000000";
    private int titleTextSize = 24;
    private int switchA = 0;
    private int switchB = 0;
    private int pageTimeout = 60;
    private int layoutVersion = 2;
    private int updateType = 1;
    private int updateMode = 0;
    /**
     * Stored in seconds; getUpdateIntervalMs multiplies by 1000 when it is read.
     */
    private int updateIntervalSec = 2;
    private int cacheKeyA = -1;
    private int cacheKeyB = -1;
    private int cacheKeyC = -1;
    private int refreshLevel = -1;
    private int refreshCount = -1;
    private int preloadFlag = 1;
    private int preloadTimeout = 60;
    private int retryCount = 0;
    private long cacheDurationMs = 0;
    private long requestTimeoutMs = 7000;
    private long connectTimeoutMs = 5000;
    private long readTimeoutMs = 7000;
    private long writeTimeoutMs = 12000;
    private long idleTimeoutMs = 14000;
    private boolean allowCellular = false;
    private long delayMs = 3000;
    private long maxDelayMs = 5000;
    private int maxItems = 16;
    private boolean showAd = false;
    private int adMode = 0;
    private int adPosition = -1;
    private int listSizeA = 60;
    private int listSizeB = 30;
    private int tabHeight = 17;
    private int tabWidth = 12;
    private int iconSizeA = 15;
    private int iconSizeB = 15;
    private int iconSizeC = 13;
    private int iconSizeD = 14;
    private int badgeSize = 17;
    private int dotSize = 12;
    private int dotOffset = 12;
    /**
     * Filled only through putStringValue and read through getStringValue. An absent key reads as
     * null, and the update path never clears it.
     */
    private Map<String, String> stringMap = new HashMap<>();
    private Map<String, String> extraMap = new HashMap<>();
    /**
     * Read from the default preferences under "personalRec" when the singleton is created, with 1
     * used if nothing is stored. Because setPersonalRecommend writes the same key, the last value
     * chosen survives into the next process.
     */
    private int personalRecommend = PreferenceUtils.getDefault().getInt("personalRec", 1);

    private int featureFlagA = 0;
    private int featureLevel = 0;
    private int featureFlagB = 1;
    private int featureFlagC = 1;
    private int featureFlagD = 1;
    private int featureFlagE = 1;
    private int featureFlagF = 1;
    private int featureFlagG = 1;
    private int featureFlagH = 1;
    private int featureFlagI = 0;
    private int featureFlagJ = 1;
    private int featureFlagK = 0;
    private int featureFlagL = 0;
    private int featureFlagM = 0;
    private int featureFlagN = 1;
    private int featureFlagO = 1;
    private int featureFlagP = 1;
    private int featureFlagQ = 0;
    private int debugFlag = 0;

    private int listTopMargin = 4;
    private int listBottomMargin = 4;
    private int listPaddingA = 16;
    private int listPaddingB = 5;
    private int listPaddingC = 8;
    private int listPaddingD = 20;
    private int gridSizeA = 70;
    private int gridSizeB = 70;
    private int gridSizeC = 50;
    private int sortMode = 1;
    private int scrollMode = 1;
    private int maxRetry = 1;
    private int reportFlag = 1;
    private int reloadFlag = 1;
    private int preloadCount = 1;
    private int preloadSize = 1;

    private List<String> tabNames = Collections.emptyList();
    private List<String> tabIds = Collections.emptyList();

    /**
     * A synchronized list that is refilled in place rather than replaced. Callers that keep the
     * reference from getChannels therefore see later updates.
     */
    private List<ThemeConfig.ChannelItem> channels = Collections.synchronizedList(new ArrayList<>());

    /**
     * Replaced on every cache-section update, and getChannels looks up keys in it. It starts
     * empty, so before the first update every lookup falls back to the default channel list.
     */
    private Map<String, Object> rawConfig = new HashMap<>();
    private List<String> blockedList = new ArrayList<>();
    private List<String> allowedList = new ArrayList<>();

    private boolean syncEnabled = true;
    private boolean cacheEnabled = true;
    private boolean logEnabled = true;

    private int stateA = 0;
    private int stateB = 0;
    private int stateC = 1;
    private int stateD = 1;

    /**
     * The constructor registers this object with the EventDispatcher singleton before seeding the
     * default channels. The private constructor makes getInstance the only way to get an instance.
     */
    private DpConfig() {
        EventDispatcher.getInstance().register(this);
        initChannels();
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the check
     * inside the class lock stops two threads from each building an instance.
     */
    public static DpConfig getInstance() {
        if (instance == null) {
            synchronized (DpConfig.class) {
                if (instance == null) {
                    instance = new DpConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Seeds the 30 built-in channels, each a display label paired with an id. The first entry uses
     * the id "__all__". This list stays in use until a theme section supplies a non-null channel
     * list.
     */
    private void initChannels() {
        channels.add(new ThemeConfig.ChannelItem("推荐", "__all__"));
        channels.add(new ThemeConfig.ChannelItem("视频", "video"));
        channels.add(new ThemeConfig.ChannelItem("热点", "news_hot"));
        channels.add(new ThemeConfig.ChannelItem("社会", "news_society"));
        channels.add(new ThemeConfig.ChannelItem("娱乐", "news_entertainment"));
        channels.add(new ThemeConfig.ChannelItem("科技", "news_tech"));
        channels.add(new ThemeConfig.ChannelItem("懂车帝", "news_car"));
        channels.add(new ThemeConfig.ChannelItem("财经", "news_finance"));
        channels.add(new ThemeConfig.ChannelItem("军事", "news_military"));
        channels.add(new ThemeConfig.ChannelItem("体育", "news_sports"));
        channels.add(new ThemeConfig.ChannelItem("宠物", "news_pet"));
        channels.add(new ThemeConfig.ChannelItem("人文", "news_culture"));
        channels.add(new ThemeConfig.ChannelItem("国际", "news_world"));
        channels.add(new ThemeConfig.ChannelItem("时尚", "news_fashion"));
        channels.add(new ThemeConfig.ChannelItem("游戏", "news_game"));
        channels.add(new ThemeConfig.ChannelItem("旅游", "news_travel"));
        channels.add(new ThemeConfig.ChannelItem("历史", "news_history"));
        channels.add(new ThemeConfig.ChannelItem("探索", "news_discovery"));
        channels.add(new ThemeConfig.ChannelItem("美食", "news_food"));
        channels.add(new ThemeConfig.ChannelItem("养生", "news_regimen"));
        channels.add(new ThemeConfig.ChannelItem("健康", "news_health"));
        channels.add(new ThemeConfig.ChannelItem("育儿", "news_baby"));
        channels.add(new ThemeConfig.ChannelItem("故事", "news_story"));
        channels.add(new ThemeConfig.ChannelItem("美文", "news_essay"));
        channels.add(new ThemeConfig.ChannelItem("教育", "news_edu"));
        channels.add(new ThemeConfig.ChannelItem("房产", "news_house"));
        channels.add(new ThemeConfig.ChannelItem("职场", "news_career"));
        channels.add(new ThemeConfig.ChannelItem("摄影", "news_photography"));
        channels.add(new ThemeConfig.ChannelItem("动漫", "news_comic"));
        channels.add(new ThemeConfig.ChannelItem("星座", "news_astrology"));
    }

    /**
     * Each colour getter passes the stored string to ColorUtils.orDefault together with the
     * field's initial default. A theme update can store whatever the palette returns, so this is
     * where a fallback colour can come back in.
     */
    public String getColorAccent() {
        return ColorUtils.orDefault(colorAccent, "#f04142");
    }

    public String getColorText() {
        return ColorUtils.orDefault(colorText, "#222222");
    }

    public String getColorShadow() {
        return ColorUtils.orDefault(colorShadow, "#0a202225");
    }

    public String getColorWhite() {
        return ColorUtils.orDefault(colorWhite, "#ffffff");
    }

    public String getColorRed() {
        return ColorUtils.orDefault(colorRed, "#ec494c");
    }

    public String getColorDark() {
        return ColorUtils.orDefault(colorDark, "#222222");
    }

    public String getColorGray() {
        return ColorUtils.orDefault(colorGray, "#999999");
    }

    public String getColorGrayLight() {
        return ColorUtils.orDefault(colorGrayLight, "#999999");
    }

    public String getColorHighlight() {
        return ColorUtils.orDefault(colorHighlight, "#FA3E40");
    }

    public String getColorBlack() {
        return ColorUtils.orDefault(colorBlack, "#000000");
    }

    public int getTabHeight() {
        return tabHeight;
    }

    public int getTabWidth() {
        return tabWidth;
    }

    public int getIconSizeC() {
        return iconSizeC;
    }

    public int getIconSizeD() {
        return iconSizeD;
    }

    public int getIconSizeA() {
        return iconSizeA;
    }

    public int getIconSizeB() {
        return iconSizeB;
    }

    public int getBadgeSize() {
        return badgeSize;
    }

    public int getDotSize() {
        return dotSize;
    }

    public int getDotOffset() {
        return dotOffset;
    }

    /**
     * True when updateType is 1, its initial value. A style update can overwrite updateType with
     * any value.
     */
    public boolean isSortEnabled() {
        return updateType == 1;
    }

    public int getUpdateMode() {
        return updateMode;
    }

    /**
     * Converts the stored seconds to milliseconds with int arithmetic. The default of 2 gives
     * 2000.
     */
    public int getUpdateIntervalMs() {
        return updateIntervalSec * 1000;
    }

    public int getPageTimeout() {
        return pageTimeout;
    }

    public boolean isLayoutV2() {
        return layoutVersion == 2;
    }

    public boolean isSwitchA() {
        return switchA == 1;
    }

    public int getRefreshLevel() {
        return refreshLevel;
    }

    public boolean isFeatureFlagB() {
        return featureFlagB == 1;
    }

    public boolean isFeatureFlagC() {
        return featureFlagC == 1;
    }

    public boolean isFeatureFlagD() {
        return featureFlagD == 1;
    }

    public boolean isFeatureFlagE() {
        return featureFlagE == 1;
    }

    public boolean isFeatureFlagF() {
        return featureFlagF == 1;
    }

    public boolean isFeatureFlagG() {
        return featureFlagG == 1;
    }

    public boolean isFeatureFlagH() {
        return featureFlagH == 1;
    }

    public boolean isFeatureFlagI() {
        return featureFlagI == 1;
    }

    public boolean isFeatureFlagJ() {
        return featureFlagJ == 1;
    }

    public boolean isFeatureFlagK() {
        return featureFlagK == 1;
    }

    public boolean isFeatureFlagL() {
        return featureFlagL == 1;
    }

    public boolean isFeatureFlagM() {
        return featureFlagM == 1;
    }

    public boolean isFeatureFlagN() {
        return featureFlagN == 1;
    }

    public boolean isFeatureFlagO() {
        return featureFlagO == 1;
    }

    /**
     * Unlike the neighbouring flag getters, this one is true when the stored value is 0. With the
     * initial value of 1 it returns false.
     */
    public boolean isFeatureFlagP() {
        return featureFlagP == 0;
    }

    public boolean isFeatureFlagQ() {
        return featureFlagQ == 1;
    }

    public int getListTopMargin() {
        return listTopMargin;
    }

    public int getListBottomMargin() {
        return listBottomMargin;
    }

    public int getListPaddingC() {
        return listPaddingC;
    }

    public int getGridSizeA() {
        return gridSizeA;
    }

    public int getGridSizeB() {
        return gridSizeB;
    }

    public int getGridSizeC() {
        return gridSizeC;
    }

    /**
     * The KB value is converted as value * 1024. For example, 800 KB gives 819200 bytes. Any value
     * of -1 or lower gives 500 * 1024 * 1024 = 524288000 bytes.
     */
    public int getImageCacheBytes() {
        if (imageCacheKb <= -1) {
            return 500 * 1024 * 1024;
        }
        return imageCacheKb * 1024;
    }

    /**
     * Same rule as the image cache: a value of -1 or lower gives 524288000 bytes, and the default
     * 800 KB gives 819200.
     */
    public int getVideoCacheBytes() {
        if (videoCacheKb <= -1) {
            return 500 * 1024 * 1024;
        }
        return videoCacheKb * 1024;
    }

    public int getAudioCacheBytes() {
        if (audioCacheKb <= -1) {
            return 500 * 1024 * 1024;
        }
        return audioCacheKb * 1024;
    }

    public int getFileCacheBytes() {
        if (fileCacheKb <= -1) {
            return 500 * 1024 * 1024;
        }
        return fileCacheKb * 1024;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public boolean isPreloadEnabled() {
        return preloadFlag == 1;
    }

    public int getPreloadTimeout() {
        return preloadTimeout;
    }

    public int getCacheKeyB() {
        return cacheKeyB;
    }

    public int getCacheKeyC() {
        return cacheKeyC;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getCacheDurationMs() {
        return cacheDurationMs;
    }

    public long getRequestTimeoutMs() {
        return requestTimeoutMs;
    }

    public long getConnectTimeoutMs() {
        return connectTimeoutMs;
    }

    public long getReadTimeoutMs() {
        return readTimeoutMs;
    }

    public long getWriteTimeoutMs() {
        return writeTimeoutMs;
    }

    public long getIdleTimeoutMs() {
        return idleTimeoutMs;
    }

    public boolean isAllowCellular() {
        return allowCellular;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public long getMaxDelayMs() {
        return maxDelayMs;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getListSizeA() {
        return listSizeA;
    }

    public int getListSizeB() {
        return listSizeB;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    public int getPreloadSize() {
        return preloadSize;
    }

    public boolean isSwitchB() {
        return switchB == 1;
    }

    public boolean isFeatureFlagA() {
        return featureFlagA == 1;
    }

    public int getFeatureLevel() {
        return featureLevel;
    }

    public int getHeaderTextSize() {
        return headerTextSize;
    }

    public int getHeaderLineHeight() {
        return headerLineHeight;
    }

    public int getHeaderPadding() {
        return headerPadding;
    }

    public int getBodyTextSize() {
        return bodyTextSize;
    }

    public int getBodyLineHeight() {
        return bodyLineHeight;
    }

    public int getBodyPadding() {
        return bodyPadding;
    }

    public int getFooterTextSize() {
        return footerTextSize;
    }

    public int getFooterLineHeight() {
        return footerLineHeight;
    }

    public int getFooterPadding() {
        return footerPadding;
    }

    public int getTagTextSize() {
        return tagTextSize;
    }

    public int getTagLineHeight() {
        return tagLineHeight;
    }

    public int getTagPadding() {
        return tagPadding;
    }

    public int getCaptionTextSize() {
        return captionTextSize;
    }

    public int getCaptionLineHeight() {
        return captionLineHeight;
    }

    public int getCaptionPadding() {
        return captionPadding;
    }

    public int getPanelStyleA() {
        return panelStyleA;
    }

    public int getPanelStyleB() {
        return panelStyleB;
    }

    public int getPanelStyleC() {
        return panelStyleC;
    }

    public int getPanelStyleD() {
        return panelStyleD;
    }

    public int getPanelStyleE() {
        return panelStyleE;
    }

    public int getPanelStyleF() {
        return panelStyleF;
    }

    public String getStringValue(String key) {
        return stringMap.get(key);
    }

    /**
     * Same KB-to-bytes rule as the other cache getters, with the same 524288000-byte fallback for
     * -1 or lower.
     */
    public int getDataCacheBytes() {
        if (dataCacheKb <= -1) {
            return 500 * 1024 * 1024;
        }
        return dataCacheKb * 1024;
    }

    /**
     * A negative stored value reads as 1440, so -5 returns 1440. A value of 0 is returned as is.
     */
    public int getPageWidthLimit() {
        return pageWidthLimit < 0 ? 1440 : pageWidthLimit;
    }

    public boolean isDebugFlag() {
        return debugFlag == 1;
    }

    public boolean isStateC() {
        return stateC == 1;
    }

    public boolean isLayoutModeTwo() {
        return layoutMode == 2;
    }

    public int getPersonalRecommend() {
        return personalRecommend;
    }

    /**
     * Returns the list object itself. Each feature update replaces the field with the list from
     * FeatureConfig, so a reference kept from an earlier call can go stale.
     */
    public List<String> getBlockedList() {
        return blockedList;
    }

    public List<String> getAllowedList() {
        return allowedList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageSizeMax() {
        return pageSizeMax;
    }

    public double getLoadThreshold() {
        return loadThreshold;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    /**
     * Any non-zero value counts as enabled, negatives included. Only 0 turns this off.
     */
    public boolean isMaxRetryEnabled() {
        return maxRetry != 0;
    }

    public boolean isReportFlag() {
        return reportFlag == 1;
    }

    public boolean isReloadFlag() {
        return reloadFlag == 1;
    }

    public boolean isStateA() {
        return stateA == 1;
    }

    public boolean isStateB() {
        return stateB == 1;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Negative values are ignored, and an equal value leaves the field untouched. For example, -1
     * keeps the current state, and 1 sets it.
     */
    public void setSwitchA(int value) {
        if (value > -1 && switchA != value) {
            switchA = value;
        }
    }

    /**
     * Filters out negative values before delegating to setSwitchB. setSwitchB applies the same
     * check again, together with its equality check.
     */
    public void updateSwitchB(int value) {
        if (value > -1) {
            setSwitchB(value);
        }
    }

    public void setSwitchB(int value) {
        if (value > -1 && switchB != value) {
            switchB = value;
        }
    }

    /**
     * The in-memory field is set before the value is persisted and before the event is posted.
     * Subscribers that call getPersonalRecommend while handling PersonalRecEvent therefore read
     * the new value.
     */
    public void setPersonalRecommend(int value) {
        this.personalRecommend = value;
        PreferenceUtils.getDefault().put("personalRec", value);
        DpEventBus.getInstance().post(new PersonalRecEvent(value));
    }

    /**
     * Writes only the field. No getter for sortMode is defined here, and applyFeatureConfig
     * overwrites it on the next feature update.
     */
    @Deprecated
    public void setSortMode(int value) {
        this.sortMode = value;
    }

    public void updateSwitchA(int value) {
        if (value > -1) {
            setSwitchA(value);
        }
    }

    public void putExtra(String key, String value) {
        extraMap.put(key, value);
    }

    public void putStringValue(String key, String value) {
        stringMap.put(key, value);
    }

    /**
     * When rawConfig holds a JSONObject under the key, a fresh list is parsed from it by
     * ConfigParser.parseChannels. For a missing key, a non-JSONObject value or an empty rawConfig,
     * the shared channels list itself is returned.
     */
    public List<ThemeConfig.ChannelItem> getChannels(String key) {
        JSONObject obj = rawConfig.get(key) instanceof JSONObject ? (JSONObject) rawConfig.get(key) : null;
        if (obj == null) {
            return channels;
        }
        return ConfigParser.parseChannels(obj);
    }

    /**
     * Applies the sections in a fixed order: version, style, cache, feature, page, theme. Each
     * apply method returns early on a null section, so a partial config only changes the fields
     * its sections cover. None of the sections writes to fields written by another.
     */
    public void update(UpdateConfig config) {
        applyVersionInfo(config.getVersionInfo());
        applyStyleConfig(config.getStyleConfig());
        applyCacheConfig(config.getCacheConfig());
        applyFeatureConfig(config.getFeatureConfig());
        applyPageConfig(config.getPageConfig());
        applyThemeConfig(config.getThemeConfig());
    }

    private void applyVersionInfo(VersionInfo versionInfo) {
        if (versionInfo == null) {
            return;
        }
        versionCode = versionInfo.getVersionCode();
    }

    /**
     * Inside the text formats, each sub-block (header, body, footer, tag, caption, two panels)
     * only replaces its three values when that block is non-null. The scalar settings after it are
     * all overwritten whenever styleConfig itself is non-null.
     */
    private void applyStyleConfig(StyleConfig styleConfig) {
        if (styleConfig == null) {
            return;
        }
        StyleConfig.HeaderFormat headerFormat = styleConfig.getTextFormats();
        if (headerFormat != null) {
            if (headerFormat.getHeader() != null) {
                headerTextSize = headerFormat.getHeader().getTextSize();
                headerLineHeight = headerFormat.getHeader().getLineHeight();
                headerPadding = headerFormat.getHeader().getPadding();
            }
            if (headerFormat.getBody() != null) {
                bodyTextSize = headerFormat.getBody().getTextSize();
                bodyLineHeight = headerFormat.getBody().getLineHeight();
                bodyPadding = headerFormat.getBody().getPadding();
            }
            if (headerFormat.getFooter() != null) {
                footerTextSize = headerFormat.getFooter().getTextSize();
                footerLineHeight = headerFormat.getFooter().getLineHeight();
                footerPadding = headerFormat.getFooter().getPadding();
            }
            if (headerFormat.getTag() != null) {
                tagTextSize = headerFormat.getTag().getTextSize();
                tagLineHeight = headerFormat.getTag().getLineHeight();
                tagPadding = headerFormat.getTag().getPadding();
            }
            if (headerFormat.getCaption() != null) {
                captionTextSize = headerFormat.getCaption().getTextSize();
                captionLineHeight = headerFormat.getCaption().getLineHeight();
                captionPadding = headerFormat.getCaption().getPadding();
            }
            // Panel blocks reuse the text-size, line-height and padding getters. For the first
            // panel these feed panelStyleA, B and C in that order, and the second panel feeds D, E
            // and F.
            if (headerFormat.getPanelFirst() != null) {
                panelStyleA = headerFormat.getPanelFirst().getTextSize();
                panelStyleB = headerFormat.getPanelFirst().getLineHeight();
                panelStyleC = headerFormat.getPanelFirst().getPadding();
            }
            if (headerFormat.getPanelSecond() != null) {
                panelStyleD = headerFormat.getPanelSecond().getTextSize();
                panelStyleE = headerFormat.getPanelSecond().getLineHeight();
                panelStyleF = headerFormat.getPanelSecond().getPadding();
            }
        }
        pageTimeout = styleConfig.getPageTimeout();
        // Assigned directly, without the negative-value and equality checks in setSwitchA and
        // setSwitchB. A negative value from the style section is stored as given.
        switchA = styleConfig.getSwitchA();
        switchB = styleConfig.getSwitchB();
        layoutVersion = styleConfig.getLayoutVersion();
        layoutMode = styleConfig.getLayoutMode();
        cacheKeyA = styleConfig.getCacheKeyA();
        refreshLevel = styleConfig.getRefreshLevel();
        refreshCount = styleConfig.getRefreshCount();
        preloadFlag = styleConfig.getPreloadFlag();
        preloadTimeout = styleConfig.getPreloadTimeout();
        cacheKeyB = styleConfig.getCacheKeyB();
        cacheKeyC = styleConfig.getCacheKeyC();
        adMode = styleConfig.getAdMode();
        adPosition = styleConfig.getAdPosition();
        listSizeA = styleConfig.getListSizeA();
        listSizeB = styleConfig.getListSizeB();
        preloadCount = styleConfig.getPreloadCount();
        preloadSize = styleConfig.getPreloadSize();
        updateType = styleConfig.getUpdateType();
        updateMode = styleConfig.getUpdateMode();
        updateIntervalSec = styleConfig.getUpdateIntervalSec();
        retryCount = styleConfig.getRetryCount();
        cacheDurationMs = styleConfig.getCacheDurationMs();
        requestTimeoutMs = styleConfig.getRequestTimeoutMs();
        connectTimeoutMs = styleConfig.getConnectTimeoutMs();
        readTimeoutMs = styleConfig.getReadTimeoutMs();
        writeTimeoutMs = styleConfig.getWriteTimeoutMs();
        idleTimeoutMs = styleConfig.getIdleTimeoutMs();
        allowCellular = styleConfig.isAllowCellular();
        delayMs = styleConfig.getDelayMs();
        maxDelayMs = styleConfig.getMaxDelayMs();
        maxItems = styleConfig.getMaxItems();
        showAd = styleConfig.isShowAd();
        // enabledByConfig is written here and has no getter.
        enabledByConfig = styleConfig.isEnabled();
    }

    /**
     * Colours, channels, navigation sizes and margins are each replaced only when their sub-object
     * is non-null. featureFlagA and featureLevel are overwritten whenever the theme section itself
     * is present.
     */
    private void applyThemeConfig(ThemeConfig themeConfig) {
        if (themeConfig == null) {
            return;
        }
        ThemeConfig.ColorPalette palette = themeConfig.getColorPalette();
        if (palette != null) {
            // The palette values are stored without checks. The colour getters apply a fallback
            // when reading; colorPrimary, colorSecondary, colorTertiary and colorBackground have
            // no getter here.
            colorPrimary = palette.getColorPrimary();
            colorSecondary = palette.getColorSecondary();
            colorTertiary = palette.getColorTertiary();
            colorBackground = palette.getColorBackground();
            colorAccent = palette.getColorAccent();
            colorText = palette.getColorText();
            colorShadow = palette.getColorShadow();
            colorWhite = palette.getColorWhite();
            colorRed = palette.getColorRed();
            colorDark = palette.getColorDark();
            colorGray = palette.getColorGray();
            colorGrayLight = palette.getColorGrayLight();
            colorHighlight = palette.getColorHighlight();
        }
        List<ThemeConfig.ChannelItem> newChannels = themeConfig.getChannels();
        if (newChannels != null) {
            // The list is refilled in place rather than replaced, so references already returned
            // by getChannels see the new entries. A null list keeps the current channels, and an
            // empty list leaves none. Holding the list's lock makes the refill one step for
            // readers that synchronize on it.
            synchronized (channels) {
                channels.clear();
                channels.addAll(newChannels);
            }
        }
        ThemeConfig.NavStyle navStyle = themeConfig.getNavStyle();
        if (navStyle != null) {
            tabHeight = navStyle.getTabHeight();
            tabWidth = navStyle.getTabWidth();
            iconSizeA = navStyle.getIconSizeA();
            iconSizeC = navStyle.getIconSizeC();
            iconSizeD = navStyle.getIconSizeD();
            iconSizeB = navStyle.getIconSizeB();
            badgeSize = navStyle.getBadgeSize();
            dotSize = navStyle.getDotSize();
            dotOffset = navStyle.getDotOffset();
        }
        // Besides the two list margins, this block also carries featureFlagK and colorBlack. So
        // the colour returned by getColorBlack comes from here, not from the palette.
        ThemeConfig.MarginConfig marginConfig = themeConfig.getMarginConfig();
        if (marginConfig != null) {
            listTopMargin = marginConfig.getListTopMargin();
            listBottomMargin = marginConfig.getListBottomMargin();
            featureFlagK = marginConfig.getFeatureFlagK();
            colorBlack = marginConfig.getColorBlack();
        }
        featureFlagA = themeConfig.getFeatureFlagA();
        featureLevel = themeConfig.getFeatureLevel();
    }

    /**
     * Overwrites every feature field whenever the section is present, including the two lists and
     * tabNames, which are replaced by reference. featureFlagK and tabIds are not set here.
     */
    private void applyFeatureConfig(FeatureConfig featureConfig) {
        if (featureConfig == null) {
            return;
        }
        featureFlagB = featureConfig.getFeatureFlagB();
        featureFlagC = featureConfig.getFeatureFlagC();
        featureFlagD = featureConfig.getFeatureFlagD();
        featureFlagE = featureConfig.getFeatureFlagE();
        featureFlagF = featureConfig.getFeatureFlagF();
        featureFlagH = featureConfig.getFeatureFlagH();
        featureFlagG = featureConfig.getFeatureFlagG();
        featureFlagI = featureConfig.getFeatureFlagI();
        featureFlagJ = featureConfig.getFeatureFlagJ();
        featureFlagL = featureConfig.getFeatureFlagL();
        featureFlagM = featureConfig.getFeatureFlagM();
        featureFlagN = featureConfig.getFeatureFlagN();
        featureFlagO = featureConfig.getFeatureFlagO();
        featureFlagP = featureConfig.getFeatureFlagP();
        featureFlagQ = featureConfig.getFeatureFlagQ();
        blockedList = featureConfig.getBlockedList();
        allowedList = featureConfig.getAllowedList();
        sortMode = featureConfig.getSortMode();
        scrollMode = featureConfig.getScrollMode();
        timeoutMs = featureConfig.getTimeoutMs();
        titleTextSize = featureConfig.getTitleTextSize();
        tabNames = featureConfig.getTabNames();
        reportFlag = featureConfig.getReportFlag();
        maxRetry = featureConfig.getMaxRetry();
        reloadFlag = featureConfig.getReloadFlag();
        syncEnabled = featureConfig.isSyncEnabled();
        cacheEnabled = featureConfig.isCacheEnabled();
        stateA = featureConfig.getStateA();
        stateD = featureConfig.getStateD();
        logEnabled = featureConfig.isLogEnabled();
        stateB = featureConfig.getStateB();
    }

    /**
     * The cache sizes are stored in KB and converted by the getters. Page size, maximum page size
     * and load threshold are range-checked here instead, so their fields always hold usable values
     * after an update.
     */
    private void applyCacheConfig(CacheConfig cacheConfig) {
        if (cacheConfig == null) {
            return;
        }
        listPaddingA = cacheConfig.getListPaddingA();
        listPaddingB = cacheConfig.getListPaddingB();
        listPaddingC = cacheConfig.getListPaddingC();
        listPaddingD = cacheConfig.getListPaddingD();
        imageCacheKb = cacheConfig.getImageCacheKb();
        videoCacheKb = cacheConfig.getVideoCacheKb();
        audioCacheKb = cacheConfig.getAudioCacheKb();
        fileCacheKb = cacheConfig.getFileCacheKb();
        dataCacheKb = cacheConfig.getDataCacheKb();
        pageWidthLimit = cacheConfig.getPageWidthLimit();
        debugFlag = cacheConfig.getDebugFlag();
        stateC = cacheConfig.getStateC();
        // 分页默认值
        pageSize = cacheConfig.getPageSize() > 0 ? cacheConfig.getPageSize() : 25;
        // A non-positive maximum becomes 400. For example, 0 gives 400 and 600 is kept.
        pageSizeMax = cacheConfig.getPageSizeMax() > 0 ? cacheConfig.getPageSizeMax() : 400;
        // The threshold must lie in (0, 1]. For example, 0.0 or 1.5 becomes 0.4, while 1.0 is kept
        // as is.
        loadThreshold = cacheConfig.getLoadThreshold() > 0.0 && cacheConfig.getLoadThreshold() <= 1.0 ? cacheConfig.getLoadThreshold() : 0.4;
        // A null raw object resets rawConfig to an empty map rather than keeping the previous one,
        // so getChannels falls back to the shared channel list for every key.
        if (cacheConfig.getRawConfig() != null) {
            rawConfig = cacheConfig.getRawConfig().toMap();
        } else {
            rawConfig = new HashMap<>();
        }
    }

    /**
     * Only the three grid sizes come from this section, and they change only when the grid-size
     * block is present.
     */
    private void applyPageConfig(PageConfig pageConfig) {
        if (pageConfig == null) {
            return;
        }
        if (pageConfig.getGridSizes() != null) {
            gridSizeA = pageConfig.getGridSizes().getSizeA();
            gridSizeB = pageConfig.getGridSizes().getSizeB();
            gridSizeC = pageConfig.getGridSizes().getSizeC();
        }
    }

    /**
     * Entry point for a settings payload. Six sections are read by key ("commerce", "video",
     * "style", "features", "content", "log") and passed to ConfigParser. The results are added to
     * a new UpdateConfig along with the "update_time" value read through JSON.getLong.
     */
    @Override
    public void parseFromJson(JSONObject json) {
        UpdateConfig config = new UpdateConfig();
        config.setUpdateTime(JSON.getLong(json, "update_time"));
        config.put(ConfigParser.parseCommerce(JSON.getJsonObject(json, "commerce")));
        config.put(ConfigParser.parseVideo(JSON.getJsonObject(json, "video")));
        config.put(ConfigParser.parseStyle(JSON.getJsonObject(json, "style")));
        config.put(ConfigParser.parseFeatures(JSON.getJsonObject(json, "features")));
        config.put(ConfigParser.parseContent(JSON.getJsonObject(json, "content")));
        config.put(ConfigParser.parseLog(JSON.getJsonObject(json, "log")));
        // The fields are updated before ConfigSyncer.sync runs, so anything the sync reads from
        // this singleton already reflects the new payload.
        update(config);
        ConfigSyncer.getInstance().sync();
    }
}
