/*
 * Declares the share callback contract. Only onSucceed, onError and onCancel are abstract; the
 * rest default to no-ops. ShareHelper.share calls onPlatformStart, onSucceed and onEnd.
 */
package com.hjq.umeng;

/**
 *    desc   : 友盟分享
 */
public final class UmengShare {

    private UmengShare() {}

    /**
     * 分享监听：分享弹窗和 ShareHelper 都通过它回调
     */
    public interface ShareListener {

        /** 选中了分享平台，分享即将开始 */
        default void onStart() {}

        /** 平台分享开始 */
        default void onPlatformStart(SharePlatform platform) {}

        void onSucceed(SharePlatform platform);

        void onError(SharePlatform platform, Throwable t);

        void onCancel(SharePlatform platform);

        /** 平台分享结束 */
        default void onEnd() {}

        /** 点击了保存图片（海报） */
        default void onPosterClick() {}

        /** 点击了分享图片 */
        default void onShareImage() {}
    }
}
