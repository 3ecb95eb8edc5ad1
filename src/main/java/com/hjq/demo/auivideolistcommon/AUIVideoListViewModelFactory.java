/*
 * Factory that builds an AUIVideoListViewModel with the stored loader whatever class is requested,
 * so it should only be used to get that view model. The raw unchecked cast means a different
 * requested class fails where the result is used.
 */
package com.hjq.demo.auivideolistcommon;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 *    desc   : 带加载器的 AUIVideoListViewModel 工厂
 */
public class AUIVideoListViewModelFactory implements ViewModelProvider.Factory {

    private final AUIVideoListViewModel.EpisodeLoader<?> mLoader;

    public AUIVideoListViewModelFactory(AUIVideoListViewModel.EpisodeLoader<?> loader) {
        mLoader = loader;
    }

    @NonNull
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new AUIVideoListViewModel(mLoader);
    }
}
