/*
 * Builds a PopupWindow lazily. The Builder stores a content view, gravity and animation style. The
 * first call to getPopupWindow creates the BasePopupWindow with wrap-content size, a transparent
 * background, outside-touch dismissal and focus, and every later call returns that same instance.
 * Settings changed after that first call are not applied to the existing window.
 */
package com.hjq.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.ResourcesAction;

/**
 *    desc   : PopupWindow 基类，由 {@link Builder} 构建
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ActivityAction, ResourcesAction {

        private final Context context;

        private BasePopupWindow popupWindow;

        private View contentView;

        /**
         * -1 means no style was chosen, so the platform's default popup animation stays.
         */
        private int animStyle = -1;
        private int gravity = Gravity.NO_GRAVITY;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a temporary FrameLayout with attachToRoot false lets the root's
            // layout attributes produce LayoutParams without attaching the view.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int id) {
            animStyle = id;
            return (B) this;
        }

        /**
         * 获取 PopupWindow（第一次调用时创建）
         */
        public BasePopupWindow getPopupWindow() {
            if (popupWindow == null) {
                popupWindow = new BasePopupWindow(context);
                // contentView is read only here, so setContentView must come before the first
                // getPopupWindow call.
                popupWindow.setContentView(contentView);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Transparent, so the content view draws its own background.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                if (animStyle != -1) {
                    popupWindow.setAnimationStyle(animStyle);
                }
            }
            return popupWindow;
        }


        public void dismiss() {
            // Does nothing if getPopupWindow was never called.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        @Override
        public Context getContext() {
            return context;
        }
    }
}
