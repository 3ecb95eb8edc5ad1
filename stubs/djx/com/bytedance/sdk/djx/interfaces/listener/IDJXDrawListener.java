// Stand-in for the drama SDK's draw feed listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener).
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXDrawListener extends IDJXDramaListener {
}
