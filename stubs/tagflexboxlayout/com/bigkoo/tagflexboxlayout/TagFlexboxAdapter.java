// Stand-in for TagFlexboxLayout's adapter (com.bigkoo.tagflexboxlayout), which no registry
// serves: the tags' data, and the view the caller makes for each of them.
package com.bigkoo.tagflexboxlayout;

import android.view.View;

import java.util.List;

public abstract class TagFlexboxAdapter<T> {

    private final List<T> data;

    public TagFlexboxAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(TagView parent, T item, int position);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }
}
