/*
 * Sets up app-wide services when the process starts and exposes the instance through a static
 * field. In order, it starts key-value storage, opens a database session on drama.db, initialises
 * the activity manager and toasts with the app style, and sets the HTTP server plus a saved token
 * header. It also finds or creates today's row for tracking watch time.
 */
package com.hjq.demo.app;

import android.app.Application;

import com.hjq.demo.auivideolistcommon.bean.TimeBean;
import com.hjq.demo.manager.AppActivityManager;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.AppToastStyle;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyConfig;
import com.hjq.toast.Toaster;
import com.sw135.dj.mygreendao.db.DaoMaster;
import com.sw135.dj.mygreendao.db.DaoSession;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 *    desc   : 应用入口
 */
public final class AppApplication extends Application {

    public static AppApplication instance;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the later initialisers can already reach
        // AppApplication.instance.
        instance = this;
        MMKV.initialize(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "drama.db").getWritableDb()).newSession();
        AppActivityManager.getInstance().init(this);
        Toaster.init(this, new AppToastStyle());
        // 网络请求：后台地址，以及上次登录保存的 token
        EasyConfig.getInstance().setServer(AppConfig.getHostUrl());
        String token = (String) SpUtils.get(this, "nymaite_token", "");
        // The token header is added only when a saved token exists.
        if (!token.isEmpty()) {
            EasyConfig.getInstance().addHeader("token", token);
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 今天的观看计时行：todayBeans 是调用方查出的今天的行；没有时（当天第一次，或观看中跨过了零点）
     * 新建一行存入并加进 todayBeans
     */
    public TimeBean getTodayTimeBean(List<TimeBean> todayBeans) {
        if (todayBeans.isEmpty()) {
            TimeBean timeBean = new TimeBean();
            timeBean.setTime(DateUtils.getUserStamp());
            daoSession.getTimeBeanDao().insert(timeBean);
            todayBeans.add(timeBean);
        }
        // With a non-empty list, the first row is returned and nothing is written. With an empty
        // list, the newly inserted row is returned, and the caller's list now holds it.
        return todayBeans.get(0);
    }
}
