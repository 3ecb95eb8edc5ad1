package com.hjq.demo.auivideolistcommon.listener;

/**
 *    desc   : 视频列表的刷新与重试回调
 */
public interface VideoListListener {

    /**
     * 没有内容时点击重试
     */
    void onRetry();

    /**
     * 请求刷新列表
     */
    void onRefresh();
}
