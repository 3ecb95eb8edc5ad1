/*
 * Demo fragment whose page setup is empty; its only behavior is onDialogConfirm, which shows a
 * fixed toast when a caller invokes it.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;

/**
 *    desc   : 示例 Fragment：对话框确定后的回调（MineDialogListener、MineBrowseDialogListener 交给它）
 */
public final class MineFragment extends AppFragment<AppActivity> {

    @Override
    protected int getLayoutId() {
        return R.layout.demo_fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    public void onDialogConfirm(BaseDialog dialog) {
        toast("确定了");
    }
}
