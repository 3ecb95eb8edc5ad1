/*
 * Plain data holder for dynamically delivered configuration: every field is a public, mutable
 * String with no default, so it reads null until some other code assigns it. The class never
 * validates, derives or writes any value itself. Fields are grouped by placement (initialization,
 * feed, outer feed, draw, grid, card, staggered grid, live), and each group is independent.
 * toString is the only behavior and prints every field in declaration order.
 */
package com.bytedance.sdk.dp.proguard.model;

/**
 * 动态下发 model
 */
public class DynamicModel {
    /**
     * Has no initializer, so it stays null until a caller sets it; nothing in this class fills it
     * in.
     */
    public String mInitPartner;
    /**
     * Stored as a plain String like every other field; toString prints it between single quotes.
     */
    public String mInitSecureKey;

    // 初始化
    public String mInitAppId;
    /**
     * Belongs to the initialization group with mInitAppId; toString lists it straight after that
     * field, following declaration order.
     */
    public String mInitSiteId;
    // feed 小图
    public String mFeedNewsListCodeId;
    /**
     * Independent of mFeedNewsListCodeId: setting one leaves the other unchanged, and it may still
     * be null.
     */
    public String mFeedRelatedCodeId;
    /**
     * First and Second ids are separate fields, so one can be set while the other stays null.
     */
    public String mFeedNewsFirstCodeId;
    public String mFeedNewsSecondCodeId;
    // feed 大图视频
    public String mFeedVideoFirstCodeId;
    /**
     * Pairs with mFeedVideoFirstCodeId; neither is derived from the other.
     */
    public String mFeedVideoSecondCodeId;
    // feed 竖版视频 竖版图片 图片
    public String mFeedNewsDrawCodeId;
    /**
     * The Native variant sits beside the draw id but is a separate value, so either may be set
     * alone.
     */
    public String mFeedNewsDrawNativeCodeId;
    /**
     * Interstitial id for the same feed group; like the others, it has no fallback when null.
     */
    public String mFeedNewsInterstitialCodeId;
    // 外漏 新闻 feed 小图
    public String mFeedNewsOuterListCodeId;
    /**
     * The outer ids mirror the non-outer feed ids above but are separate fields, so setting one
     * group does not fill the other.
     */
    public String mFeedNewsOuterFirstCodeId;
    public String mFeedNewsOuterSecondCodeId;
    // 外漏 视频 feed
    public String mFeedOuterVideoSecondCodeId;
    /**
     * Outer feed id; any null field here prints as the text null in toString.
     */
    public String mFeedOuterRelatedCodeId;
    // 外漏 feed 竖版视频 竖版图片 图片
    public String mFeedNewsOuterDrawCodeId;
    public String mFeedNewsOuterDrawNativeCodeId;
    /**
     * Last of the outer feed group, printed in toString just before mSmallDrawCodeId.
     */
    public String mFeedNewsOuterInterstitialCodeId;

    // draw 竖版视频
    public String mSmallDrawCodeId;
    // draw 竖版图片
    public String mSmallDrawNativeCodeId;
    // small draw 插屏广告
    public String mSmallDrawInterstitialCodeId;
    // small draw 笔记广告
    public String mSmallDrawNoteCodeId;
    // 双列
    public String mSmallGridCodeId;
    // 双列 draw
    public String mSmallGridDrawCodeId;
    // 双列 draw 图文
    public String mSmallGridDrawNativeCodeId;
    // 单列
    public String mSmallCardCodeId;
    // 单列 draw
    public String mSmallCardDrawCodeId;
    // 单列 draw 图文
    public String mSmallCardDrawNativeCodeId;
    // 瀑布流
    public String mSmallStaggeredGridCodeId;
    // 瀑布流 draw
    public String mSmallStaggeredGridDrawCodeId;
    // 瀑布流 draw 图文
    public String mSmallStaggeredGridDrawNativeCodeId;
    // small draw 半屏插屏
    public String mSmallDrawHalfScreenInterstitialCodeId;
    // small draw 全屏插屏
    public String mSmallDrawFullScreenInterstitialCodeId;
    // draw 底部 banner
    public String mDrawBannerCodeId;
    // 直播 小图
    public String mLiveCardAdCodeId;
    // 直播预览页沉浸式广告
    public String mLivePreviewDrawAdCodeId;
    // 直播预览页沉浸式图文广告
    public String mLivePreviewDrawNativeAdCodeId;

    /**
     * Builds a debug string from all fields and changes no state.
     */
    @Override
    public String toString() {
        // Each field appears as name='value'. A null field prints as mInitAppId='null', so the
        // output cannot tell null apart from the text null. The result has no line breaks where
        // the source wraps the concatenation.
        return "DynamicModel{" +
                "mInitPartner='" + mInitPartner + '\'' +
                ", mInitSecureKey='" + mInitSecureKey + '\'' +
                ", mInitAppId='" + mInitAppId + '\'' +
                ", mInitSiteId='" + mInitSiteId + '\'' +
                ", mFeedNewsListCodeId='" + mFeedNewsListCodeId + '\'' +
                ", mFeedRelatedCodeId='" + mFeedRelatedCodeId + '\'' +
                ", mFeedNewsFirstCodeId='" + mFeedNewsFirstCodeId + '\'' +
                ", mFeedNewsSecondCodeId='" + mFeedNewsSecondCodeId + '\'' +
                ", mFeedVideoFirstCodeId='" + mFeedVideoFirstCodeId + '\'' +
                ", mFeedVideoSecondCodeId='" + mFeedVideoSecondCodeId + '\'' +
                ", mFeedNewsDrawCodeId='" + mFeedNewsDrawCodeId + '\'' +
                ", mFeedNewsDrawNativeCodeId='" + mFeedNewsDrawNativeCodeId + '\'' +
                ", mFeedNewsInterstitialCodeId='" + mFeedNewsInterstitialCodeId + '\'' +
                ", mFeedNewsOuterListCodeId='" + mFeedNewsOuterListCodeId + '\'' +
                ", mFeedNewsOuterFirstCodeId='" + mFeedNewsOuterFirstCodeId + '\'' +
                ", mFeedNewsOuterSecondCodeId='" + mFeedNewsOuterSecondCodeId + '\'' +
                ", mFeedOuterVideoSecondCodeId='" + mFeedOuterVideoSecondCodeId + '\'' +
                ", mFeedOuterRelatedCodeId='" + mFeedOuterRelatedCodeId + '\'' +
                ", mFeedNewsOuterDrawCodeId='" + mFeedNewsOuterDrawCodeId + '\'' +
                ", mFeedNewsOuterDrawNativeCodeId='" + mFeedNewsOuterDrawNativeCodeId + '\'' +
                ", mFeedNewsOuterInterstitialCodeId='" + mFeedNewsOuterInterstitialCodeId + '\'' +
                ", mSmallDrawCodeId='" + mSmallDrawCodeId + '\'' +
                ", mSmallDrawNativeCodeId='" + mSmallDrawNativeCodeId + '\'' +
                ", mSmallDrawInterstitialCodeId='" + mSmallDrawInterstitialCodeId + '\'' +
                ", mSmallDrawNoteCodeId='" + mSmallDrawNoteCodeId + '\'' +
                ", mSmallGridCodeId='" + mSmallGridCodeId + '\'' +
                ", mSmallGridDrawCodeId='" + mSmallGridDrawCodeId + '\'' +
                ", mSmallGridDrawNativeCodeId='" + mSmallGridDrawNativeCodeId + '\'' +
                ", mSmallCardCodeId='" + mSmallCardCodeId + '\'' +
                ", mSmallCardDrawCodeId='" + mSmallCardDrawCodeId + '\'' +
                ", mSmallCardDrawNativeCodeId='" + mSmallCardDrawNativeCodeId + '\'' +
                ", mSmallStaggeredGridCodeId='" + mSmallStaggeredGridCodeId + '\'' +
                ", mSmallStaggeredGridDrawCodeId='" + mSmallStaggeredGridDrawCodeId + '\'' +
                ", mSmallStaggeredGridDrawNativeCodeId='" + mSmallStaggeredGridDrawNativeCodeId
                + '\'' +
                ", mSmallDrawHalfScreenInterstitialCodeId='" + mSmallDrawHalfScreenInterstitialCodeId
                + '\'' +
                ", mSmallDrawFullScreenInterstitialCodeId='" + mSmallDrawFullScreenInterstitialCodeId +
                '\'' +
                ", mDrawBannerCodeId='" + mDrawBannerCodeId + '\'' +
                ", mLiveCardAdCodeId='" + mLiveCardAdCodeId + '\'' +
                ", mLivePreviewDrawAdCodeId='" + mLivePreviewDrawAdCodeId + '\'' +
                ", mLivePreviewDrawNativeAdCodeId='" + mLivePreviewDrawNativeAdCodeId + '\'' +
                '}';
    }
}
