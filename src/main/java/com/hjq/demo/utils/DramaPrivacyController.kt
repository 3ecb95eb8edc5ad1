/*
 * Privacy settings for the drama SDK: teenager mode is always off.
 */
package com.hjq.demo.utils

import com.bytedance.sdk.djx.IDJXPrivacyController

class DramaPrivacyController : IDJXPrivacyController() {

    override fun isTeenagerMode(): Boolean {
        return false
    }
}
