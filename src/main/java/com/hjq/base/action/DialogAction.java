package com.hjq.base.action;

/**
 *    desc   : 对话框相关常量
 */
public interface DialogAction {

    /** 背景变暗 */
    boolean DIM_ENABLED = true;
}
