/*
 * Holds dynamic configuration as public mutable strings with no validation or defaults, so any
 * field can be null. The init fields and dramaRewardedAdCodeId2 have getters in DynamicConfig. The
 * other code ids are read by fetching the model through getDynamicModel. toString lists every
 * field under a label with an "m" prefix.
 */
package com.bytedance.sdk.djx.proguard.c;

/**
 * 动态数据
 */
public class DynamicModel {

    /**
     * 初始化
     */
    public String initPartner;
    /**
     * Read through DynamicConfig.getInitSecureKey; initOldSecureKey below has its own getter too.
     */
    public String initSecureKey;
    public String initOldSecureKey;
    public String initAppId;
    public String initSiteId;

    /**
     * No getter in DynamicConfig covers this id or the grid, card and staggered-grid ids that
     * follow.
     */
    public String smallDrawCodeId;
    public String smallDrawNativeCodeId;
    public String smallDrawInterstitialCodeId;
    public String smallDrawNoteCodeId;
    public String smallGridCodeId;
    public String smallGridDrawCodeId;
    public String smallGridDrawNativeCodeId;
    public String smallCardCodeId;
    public String smallCardDrawCodeId;
    public String smallCardDrawNativeCodeId;
    public String smallStaggeredGridCodeId;
    public String smallStaggeredGridDrawCodeId;
    public String smallStaggeredGridDrawNativeCodeId;
    /**
     * 插屏广告
     */
    public String smallDrawHalfScreenInterstitialCodeId;
    public String smallDrawFullScreenInterstitialCodeId;
    public String drawBannerCodeId;
    /**
     * 激励广告
     */
    public String dramaRewardedAdCodeId;
    /**
     * Unlike dramaRewardedAdCodeId, this id has a DynamicConfig getter.
     */
    public String dramaRewardedAdCodeId2;
    public String reservedCodeId;

    @Override
    public String toString() {
        // String concatenation prints a null field as the text "null".
        return "DynamicModel{" +
                "mInitPartner='" + initPartner + '\'' +
                ", mInitSecureKey='" + initSecureKey + '\'' +
                ", mInitOldSecureKey='" + initOldSecureKey + '\'' +
                ", mInitAppId='" + initAppId + '\'' +
                ", mInitSiteId='" + initSiteId + '\'' +
                ", mSmallDrawCodeId='" + smallDrawCodeId + '\'' +
                ", mSmallDrawNativeCodeId='" + smallDrawNativeCodeId + '\'' +
                ", mSmallDrawInterstitialCodeId='" + smallDrawInterstitialCodeId + '\'' +
                ", mSmallDrawNoteCodeId='" + smallDrawNoteCodeId + '\'' +
                ", mSmallGridCodeId='" + smallGridCodeId + '\'' +
                ", mSmallGridDrawCodeId='" + smallGridDrawCodeId + '\'' +
                ", mSmallGridDrawNativeCodeId='" + smallGridDrawNativeCodeId + '\'' +
                ", mSmallCardCodeId='" + smallCardCodeId + '\'' +
                ", mSmallCardDrawCodeId='" + smallCardDrawCodeId + '\'' +
                ", mSmallCardDrawNativeCodeId='" + smallCardDrawNativeCodeId + '\'' +
                ", mSmallStaggeredGridCodeId='" + smallStaggeredGridCodeId + '\'' +
                ", mSmallStaggeredGridDrawCodeId='" + smallStaggeredGridDrawCodeId + '\'' +
                ", mSmallStaggeredGridDrawNativeCodeId='" + smallStaggeredGridDrawNativeCodeId + '\'' +
                ", mSmallDrawHalfScreenInterstitialCodeId='" + smallDrawHalfScreenInterstitialCodeId + '\'' +
                ", mSmallDrawFullScreenInterstitialCodeId='" + smallDrawFullScreenInterstitialCodeId + '\'' +
                ", mDrawBannerCodeId='" + drawBannerCodeId + '\'' +
                ", mDramaRewardedAdCodeId='" + dramaRewardedAdCodeId + '\'' +
                ", mDramaRewardedAdCodeId2='" + dramaRewardedAdCodeId2 + '\'' +
                '}';
    }
}
