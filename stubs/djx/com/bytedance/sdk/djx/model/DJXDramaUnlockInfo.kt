// Stand-in for the drama SDK's unlock answer (com.bytedance.sdk.djx.model.DJXDramaUnlockInfo): Kotlin,
// as its Kotlin callers name the last argument.
package com.bytedance.sdk.djx.model

class DJXDramaUnlockInfo @JvmOverloads constructor(
    val dramaId: Long,
    /** Episodes unlocked from the locked one on. */
    val lockSet: Int,
    val method: DJXDramaUnlockMethod,
    val showToast: Boolean = false,
    val extra: String? = null,
    /** True when the user declined: nothing is unlocked. */
    val cancelUnlock: Boolean = false,
    val unlockModeType: DJXUnlockModeType = DJXUnlockModeType.UNLOCKTYPE_DEFAULT
)
