// Stand-in for TagFlexboxLayout's tag holder (com.bigkoo.tagflexboxlayout), which no registry
// serves: the frame that holds one tag's view and is handed to the adapter as its parent.
package com.bigkoo.tagflexboxlayout;

import android.content.Context;
import android.widget.FrameLayout;

public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }
}
