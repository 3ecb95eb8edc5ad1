// Stand-in for the drama SDK's extra result data (com.bytedance.sdk.djx.model.DJXOthers): the stand-in has none.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
