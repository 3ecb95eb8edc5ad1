/*
 * Builds and shows dialogs in two stages. Builder collects the content view, window size, gravity,
 * animation, cancel and dim settings plus listeners; create() makes the BaseDialog through the
 * overridable createDialog and applies all of them to it and its window. BaseDialog takes the
 * platform's single show and dismiss slots itself and forwards each event to its own lists, so
 * callers can add any number of listeners. Listeners given to the Builder before create are
 * buffered and copied over; later ones go straight to the dialog. show() creates the dialog on
 * first use.
 */
package com.hjq.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.HandlerAction;
import com.hjq.base.action.KeyboardAction;
import com.hjq.base.action.ResourcesAction;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : Dialog 基类，由 {@link Builder} 构建
 */
public class BaseDialog extends AppCompatDialog implements
        DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The dialog fills the single platform show and dismiss slots with itself; a later
        // setOnShowListener or setOnDismissListener call would replace it and stop the forwarding
        // to the lists.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterates over a copy so a listener that adds another listener during the callback does
        // not break the loop with a ConcurrentModificationException.
        for (OnShowListener listener : new ArrayList<>(showListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public interface OnShowListener {

        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {

        void onDismiss(BaseDialog dialog);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements
            ActivityAction, ResourcesAction, ClickAction, KeyboardAction, HandlerAction {

        private final Context context;

        private BaseDialog dialog;

        private View contentView;

        /**
         * -1 means no animation style was chosen; create then leaves the window's animations as
         * the theme set them.
         */
        private int animStyle = -1;
        private int gravity = Gravity.CENTER;
        /**
         * Defaults to WRAP_CONTENT in both directions; setContentView overwrites width and height
         * with the layout root's params.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean dimEnabled = true;

        /**
         * Buffers for listeners added before create. They are copied into the dialog each time
         * create runs.
         */
        private final List<OnShowListener> showListeners = new ArrayList<>();
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置布局（不经过可被子类重写的 View 版本）
         */
        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout with attachToRoot false makes the root's
            // layout_width and layout_height produce LayoutParams, which are read next to size the
            // window; without a parent, getLayoutParams would be null.
            contentView = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            if (params != null) {
                width = params.width;
                height = params.height;
            }
            // When the dialog already exists, the new view is swapped in at once, but the new
            // width and height only reach the window if create runs again.
            if (dialog != null) {
                dialog.setContentView(contentView);
            }
            return (B) this;
        }

        public B setAnimStyle(int id) {
            animStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            dimEnabled = enabled;
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            if (dialog != null) {
                dialog.addOnShowListener(listener);
            } else {
                showListeners.add(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (dialog != null) {
                dialog.addOnDismissListener(listener);
            } else {
                dismissListeners.add(listener);
            }
            return (B) this;
        }

        /**
         * 创建 Dialog 对象（子类可以换成别的 Dialog）
         */
        @NonNull
        public BaseDialog createDialog(Context context, int themeId) {
            return new BaseDialog(context, themeId);
        }

        public BaseDialog create() {
            // Each call makes a fresh dialog and replaces the stored one. Theme id 0 lets
            // AppCompatDialog resolve its default dialog theme from the context.
            dialog = createDialog(context, 0);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            // The one cancelable flag drives both back-key cancel and touch-outside cancel.
            dialog.setCanceledOnTouchOutside(cancelable);
            for (OnShowListener listener : showListeners) {
                dialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the content view's own background and shape
                // show instead of the theme's frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                // Only a style chosen through setAnimStyle overrides the theme's window
                // animations.
                if (animStyle != -1) {
                    params.windowAnimations = animStyle;
                }
                window.setAttributes(params);
                if (dimEnabled) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            return dialog;
        }

        public void show() {
            // Creates the dialog only once; later show calls reuse it, so setters other than
            // setContentView and the listener adders no longer affect it after the first show.
            if (dialog == null) {
                create();
            }
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            // contentView stays null until setContentView is called, so lookups need the layout to
            // be set first.
            return contentView.findViewById(id);
        }
    }
}
