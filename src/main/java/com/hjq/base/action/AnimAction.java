package com.hjq.base.action;

/**
 *    desc   : 窗口动画样式
 */
public interface AnimAction {

    /** 缩放动画 */
    int ANIM_SCALE = android.R.style.Animation_Dialog;

    /** 顶部弹出（淡入淡出） */
    int ANIM_TOP = android.R.style.Animation_Toast;

    /** 底部弹出 */
    int ANIM_BOTTOM = android.R.style.Animation_InputMethod;
}
