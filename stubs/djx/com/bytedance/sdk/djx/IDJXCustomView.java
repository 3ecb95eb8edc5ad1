// Stand-in for the drama SDK's custom item view (com.bytedance.sdk.djx.IDJXCustomView).
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {

    interface IDJXNotifyListener {
        void notifyDelete();
    }

    void createHolder(int position, int viewType);

    View bindHolder(int position, int viewType);

    void selectHolder(int position, int viewType);

    void notifyListener(IDJXNotifyListener listener);

    void onDestroy();
}
