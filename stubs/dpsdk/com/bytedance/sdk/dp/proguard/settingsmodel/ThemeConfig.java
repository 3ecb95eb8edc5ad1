package com.bytedance.sdk.dp.proguard.settingsmodel;

import com.bytedance.sdk.dp.proguard.settings.ConfigParser;

import java.util.List;

import org.json.JSONObject;

/** Stand-in for the dp SDK's theme settings: colours, channels, navigation sizes and margins. */
public class ThemeConfig extends ConfigSection {

    public ThemeConfig(JSONObject json) {
        super(json);
    }

    public ColorPalette getColorPalette() {
        return section("color_palette", ColorPalette::new);
    }

    public NavStyle getNavStyle() {
        return section("nav_style", NavStyle::new);
    }

    public MarginConfig getMarginConfig() {
        return section("margin_config", MarginConfig::new);
    }

    /** Null when the section names no channels. */
    public List<ChannelItem> getChannels() {
        return json.has("channels") ? ConfigParser.parseChannels(json) : null;
    }

    public int getFeatureFlagA() {
        return json.optInt("feature_flag_a");
    }

    public int getFeatureLevel() {
        return json.optInt("feature_level");
    }

    public static class ColorPalette extends ConfigSection {

        public ColorPalette(JSONObject json) {
            super(json);
        }

        public String getColorPrimary() {
            return string("color_primary");
        }

        public String getColorSecondary() {
            return string("color_secondary");
        }

        public String getColorTertiary() {
            return string("color_tertiary");
        }

        public String getColorBackground() {
            return string("color_background");
        }

        public String getColorAccent() {
            return string("color_accent");
        }

        public String getColorText() {
            return string("color_text");
        }

        public String getColorShadow() {
            return string("color_shadow");
        }

        public String getColorWhite() {
            return string("color_white");
        }

        public String getColorRed() {
            return string("color_red");
        }

        public String getColorDark() {
            return string("color_dark");
        }

        public String getColorGray() {
            return string("color_gray");
        }

        public String getColorGrayLight() {
            return string("color_gray_light");
        }

        public String getColorHighlight() {
            return string("color_highlight");
        }
    }

    public static class NavStyle extends ConfigSection {

        public NavStyle(JSONObject json) {
            super(json);
        }

        public int getTabHeight() {
            return json.optInt("tab_height");
        }

        public int getTabWidth() {
            return json.optInt("tab_width");
        }

        public int getIconSizeA() {
            return json.optInt("icon_size_a");
        }

        public int getIconSizeB() {
            return json.optInt("icon_size_b");
        }

        public int getIconSizeC() {
            return json.optInt("icon_size_c");
        }

        public int getIconSizeD() {
            return json.optInt("icon_size_d");
        }

        public int getBadgeSize() {
            return json.optInt("badge_size");
        }

        public int getDotSize() {
            return json.optInt("dot_size");
        }

        public int getDotOffset() {
            return json.optInt("dot_offset");
        }
    }

    public static class MarginConfig extends ConfigSection {

        public MarginConfig(JSONObject json) {
            super(json);
        }

        public int getListTopMargin() {
            return json.optInt("list_top_margin");
        }

        public int getListBottomMargin() {
            return json.optInt("list_bottom_margin");
        }

        public int getFeatureFlagK() {
            return json.optInt("feature_flag_k");
        }

        public String getColorBlack() {
            return string("color_black");
        }
    }

    public static class ChannelItem {

        private final String name;
        private final String category;

        public ChannelItem(String name, String category) {
            this.name = name;
            this.category = category;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }
    }
}
