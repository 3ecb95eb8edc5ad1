// Stand-in for the drama SDK's widget (com.bytedance.sdk.djx.IDJXWidget): a fragment the app places.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {

    Fragment getFragment();

    /** Episode (from 1) to show; a detail widget only. */
    void setCurrentDramaIndex(int index);

    void destroy();
}
