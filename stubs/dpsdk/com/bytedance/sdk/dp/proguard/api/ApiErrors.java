package com.bytedance.sdk.dp.proguard.api;

/** Stand-in for the dp SDK's error texts. */
public final class ApiErrors {

    private ApiErrors() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case -1:
                return "网络错误";
            case -2:
                return "数据解析失败";
            default:
                return "服务异常(" + code + ")";
        }
    }
}
