/*
 * Holds a popup builder whose constructor puts the copy_popup layout in as content; all other
 * behavior comes from BasePopupWindow.Builder.
 */
package com.hjq.demo.ui.popup;

import android.content.Context;

import com.hjq.base.BasePopupWindow;
import com.hjq.demo.R;

public final class CopyPopups {

    public static final class CopyPopupBuilder
            extends BasePopupWindow.Builder<CopyPopupBuilder> {

        public CopyPopupBuilder(Context context) {
            super(context);

            setContentView(R.layout.copy_popup);
        }
    }
}
