package com.bytedance.sdk.djx.proguard.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DynamicConfigTest {

    @Test
    public void gettersReadTheModelOrFallBackWithoutOne() {
        DynamicConfig config = DynamicConfig.getInstance();
        config.setDynamicModel(null);
        assertEquals("", config.getInitPartner());
        assertEquals("", config.getInitSiteId());

        DynamicModel model = new DynamicModel();
        model.initPartner = "partner";
        model.initSecureKey = "key";
        model.initOldSecureKey = "old-key";
        model.initAppId = "app";
        model.dramaRewardedAdCodeId = "reward-1";
        model.dramaRewardedAdCodeId2 = "reward-2";
        config.setDynamicModel(model);
        assertEquals("partner", config.getInitPartner());
        assertEquals("key", config.getInitSecureKey());
        assertEquals("old-key", config.getInitOldSecureKey());
        assertEquals("app", config.getInitAppId());
        assertNull(config.getInitSiteId());
        assertEquals("reward-2", config.getDramaRewardedAdCodeId2());
    }
}
