/*
 * View model that starts its first load in the constructor and loads again on refresh. The first
 * load's result goes to episodeLiveData and each refresh result goes to refreshLiveData.
 */
package com.hjq.demo.auivideolistcommon;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 *    desc   : 视频列表数据：创建时加载一次，refresh 时再加载
 */
public class AUIVideoListViewModel<T> extends ViewModel {

    /** 首次加载的数据 */
    public final MutableLiveData<T> episodeLiveData = new MutableLiveData<>();
    /** 刷新得到的数据 */
    public final MutableLiveData<T> refreshLiveData = new MutableLiveData<>();

    private final EpisodeLoader<T> mLoader;

    public AUIVideoListViewModel(EpisodeLoader<T> loader) {
        mLoader = loader;
        refresh(false);
    }

    /**
     * 加载数据，isRefresh 为真时交给 refreshLiveData
     */
    public void refresh(boolean isRefresh) {
        // postValue lets the loader call back from any thread; if several values are posted before
        // the main thread runs, only the last one is delivered.
        mLoader.load(data -> (isRefresh ? refreshLiveData : episodeLiveData).postValue(data));
    }

    /**
     * 数据加载器：取到数据后交给回调
     */
    public interface EpisodeLoader<T> {
        void load(ListCallback<T> callback);
    }

    public interface ListCallback<T> {
        void onLoaded(T data);
    }
}
