/*
 * One episode as a mutable bean filled through setters. The episode list view reads its image,
 * title, counts and flags to bind a page, uses jiesuo to decide whether the episode can play, and
 * uses duration as the length of its timed playback. The view also writes back into it: like and
 * favorite taps flip the flags and adjust the counts in place.
 */
package com.hjq.demo.videoepisode.data;

/**
 *    desc   : 一集：播放地址、封面、解锁状态、点赞与追剧
 */
public class EpisodeItem {

    private int videoId;
    private int episodeId;
    private int episodeNumber;
    private String url;
    private String image;
    private String title;
    private String platform;
    /** 1 = 已解锁（可播放） */
    private int jiesuo;
    /**
     * Length in seconds. The list view multiplies it by 1000 for the completion delay, and a value
     * of zero or less falls back to 60 seconds.
     */
    private int duration;
    /**
     * Shown as the like count. Each like tap moves it by one in the direction the liked flag went,
     * e.g. 10 with liked false becomes 11 with liked true.
     */
    private int likes;
    /**
     * Shown under the favorite icon. A favorite toggle moves it by one on every episode of the
     * list at once.
     */
    private int favorites;
    private int views;
    private int shares;
    private int vid;
    /**
     * Picks the highlighted or plain like icon when the page is bound.
     */
    private boolean liked;
    /**
     * Favorite (following the drama) state. The list view sets it on every loaded episode together
     * because it belongs to the whole drama.
     */
    private boolean favorite;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getJiesuo() {
        return jiesuo;
    }

    public void setJiesuo(int jiesuo) {
        this.jiesuo = jiesuo;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
