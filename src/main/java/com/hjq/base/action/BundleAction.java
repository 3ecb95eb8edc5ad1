/*
 * Reads typed values from the Bundle returned by getBundle, giving false or null when there is no
 * bundle.
 */
package com.hjq.base.action;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 *    desc   : 参数意图
 */
public interface BundleAction {

    @Nullable
    Bundle getBundle();

    default boolean getBoolean(String name) {
        Bundle bundle = getBundle();
        // A missing key and a missing bundle both yield false.
        return bundle != null && bundle.getBoolean(name, false);
    }

    default String getString(String name) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getString(name);
    }

    @SuppressWarnings("unchecked")
    default <S extends Serializable> S getSerializable(String name) {
        Bundle bundle = getBundle();
        // The cast is unchecked: a stored value of another Serializable type passes here and only
        // fails where the caller uses it as S.
        return bundle == null ? null : (S) bundle.getSerializable(name);
    }
}
