/*
 * Holds a popup builder whose constructor puts the copy_popup layout in as content, so the popup's
 * behavior comes from BasePopupWindow.Builder.
 */
package com.hjq.demo.ui.popup;

import android.content.Context;

import com.hjq.base.BasePopupWindow;
import com.hjq.demo.R;

public final class CopyPopupsVariant  {
    public static final class CopyPopupVariantBuilder
                extends BasePopupWindow.Builder<CopyPopupVariantBuilder> {

        public CopyPopupVariantBuilder(Context context) {
            super(context);

            setContentView(R.layout.copy_popup);
        }
    }
}
