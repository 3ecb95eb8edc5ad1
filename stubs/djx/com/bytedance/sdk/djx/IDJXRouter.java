// Stand-in for the drama SDK's router to the app's own pages (com.bytedance.sdk.djx.IDJXRouter).
package com.bytedance.sdk.djx;

public interface IDJXRouter {

    void onLogin(IDJXService.IDJXCallback<Boolean> callback);
}
