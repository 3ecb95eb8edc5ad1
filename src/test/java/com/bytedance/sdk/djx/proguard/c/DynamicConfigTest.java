/*
 * Tests the DynamicConfig singleton: without a model its ids read as empty strings, and the second
 * rewarded-ad code comes from its own field. The finally block clears the shared model for other
 * tests.
 */
package com.bytedance.sdk.djx.proguard.c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DynamicConfigTest {

    @Test
    public void idsAreEmptyWithoutAModelAndTheSecondRewardCodeIsItsOwn() {
        DynamicConfig config = DynamicConfig.getInstance();
        try {
            config.setDynamicModel(null);
            assertEquals("", config.getInitPartner());
            assertEquals("", config.getDramaRewardedAdCodeId2());

            DynamicModel model = new DynamicModel();
            model.dramaRewardedAdCodeId = "reward-1";
            model.dramaRewardedAdCodeId2 = "reward-2";
            config.setDynamicModel(model);
            assertEquals("reward-2", config.getDramaRewardedAdCodeId2());
        } finally {
            config.setDynamicModel(null);
        }
    }
}
