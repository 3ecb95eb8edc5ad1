package com.bytedance.sdk.dp.proguard.settingsmodel;

import org.json.JSONObject;

/** Stand-in for the dp SDK's page settings: grid sizes. */
public class PageConfig extends ConfigSection {

    public PageConfig(JSONObject json) {
        super(json);
    }

    public GridSizes getGridSizes() {
        return section("grid_sizes", GridSizes::new);
    }

    public static class GridSizes extends ConfigSection {

        public GridSizes(JSONObject json) {
            super(json);
        }

        public int getSizeA() {
            return json.optInt("size_a");
        }

        public int getSizeB() {
            return json.optInt("size_b");
        }

        public int getSizeC() {
            return json.optInt("size_c");
        }
    }
}
