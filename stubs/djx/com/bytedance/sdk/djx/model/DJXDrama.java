// Stand-in for the drama SDK's drama (com.bytedance.sdk.djx.model.DJXDrama).
package com.bytedance.sdk.djx.model;

public class DJXDrama {

    public final long id;
    public final String title;
    /** Number of episodes. */
    public final int total;
    /** Current episode, from 1. */
    public int index = 1;

    public DJXDrama(long id, String title, int total) {
        this.id = id;
        this.title = title;
        this.total = total;
    }

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", total=" + total + ", index=" + index + "}";
    }
}
