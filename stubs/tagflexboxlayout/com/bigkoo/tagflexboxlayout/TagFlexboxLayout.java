// Stand-in for TagFlexboxLayout (com.bigkoo.tagflexboxlayout), which no registry serves: the
// served FlexboxLayout laying the adapter's tags out in rows that wrap.
package com.bigkoo.tagflexboxlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class TagFlexboxLayout extends FlexboxLayout {

    public TagFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setAdapter(TagFlexboxAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(tagOf(adapter, i));
        }
    }

    private <T> TagView tagOf(TagFlexboxAdapter<T> adapter, int position) {
        TagView tag = new TagView(getContext());
        tag.addView(adapter.getView(tag, adapter.getItem(position), position));
        return tag;
    }
}
