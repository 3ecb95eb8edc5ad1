/*
 * Holds only the VideoBean value type: a video's path, duration and size, where two beans count as
 * equal when their paths match.
 */
package com.hjq.demo.ui.activity;

import java.util.Objects;

/**
 *    desc   : 视频选择：只有选择列表（VideoSelectAdapter）读取的视频信息，选择界面本身无人打开
 */
public final class VideoSelectActivity {

    public static final class VideoBean {

        private final String videoPath;
        private final long videoDuration;
        private final long videoSize;

        public VideoBean(String path, long duration, long size) {
            videoPath = path;
            videoDuration = duration;
            videoSize = size;
        }

        public String getVideoPath() {
            return videoPath;
        }

        /** 时长（毫秒） */
        public long getVideoDuration() {
            return videoDuration;
        }

        /** 大小（字节） */
        public long getVideoSize() {
            return videoSize;
        }

        /** 同一路径即同一个视频（选中列表用 contains 判断） */
        @Override
        public boolean equals(Object o) {
            // Duration and size are ignored, so two beans with the same path but different sizes
            // are equal, and a null path equals only another null path.
            return o instanceof VideoBean && Objects.equals(videoPath, ((VideoBean) o).videoPath);
        }

        @Override
        public int hashCode() {
            // Hashes the path alone, which keeps it consistent with equals; a null path hashes to
            // 0.
            return Objects.hashCode(videoPath);
        }
    }
}
