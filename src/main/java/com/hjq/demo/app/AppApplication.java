package com.hjq.demo.app;

import android.app.Application;

import com.sw135.dj.mygreendao.db.DaoMaster;
import com.sw135.dj.mygreendao.db.DaoSession;
import com.tencent.mmkv.MMKV;

/**
 *    desc   : 应用入口
 */
public final class AppApplication extends Application {

    public static AppApplication instance;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "drama.db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
