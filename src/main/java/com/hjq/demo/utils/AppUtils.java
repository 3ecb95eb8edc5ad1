package com.hjq.demo.utils;

import com.tencent.mmkv.MMKV;

/**
 *    desc   : 应用相关工具类
 */
public final class AppUtils {

    /**
     * 当前登录用户的 id（登录时存入 MMKV 的 nymaite_userid），未登录为 0
     */
    public static int getUserId() {
        return MMKV.defaultMMKV().getInt("nymaite_userid", 0);
    }
}
