/*
 * Holds one drama as a plain bean: its title, its id and the list of episodes that
 * AUIVideoEpisodeListView copies into its pager when data arrives.
 */
package com.hjq.demo.videoepisode.data;

import java.util.List;

/**
 *    desc   : 一部剧：标题、剧 id 和各集
 */
public class EpisodeData {

    private String title;
    private String id;
    /**
     * May be null; setEpisodeData treats a null list like an empty one and shows the empty view.
     */
    private List<EpisodeItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<EpisodeItem> getList() {
        return list;
    }

    public void setList(List<EpisodeItem> list) {
        this.list = list;
    }
}
