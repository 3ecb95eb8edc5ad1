// Stand-in for the drama SDK's listener of its own ads (com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener):
// the stand-in shows no ads of its own, so nothing is reported.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
