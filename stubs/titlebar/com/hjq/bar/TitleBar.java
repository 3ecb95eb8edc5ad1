package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.demo.R;

/**
 * Stand-in for getActivity's TitleBar (not served by any registry): a bar with a back button on
 * the left, the title in the middle and an optional text on the right, each reporting its clicks
 * to the {@link OnTitleBarListener}. Layouts set the texts with app:title and app:rightTitle.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, "返回");
        mTitleView = addText(Gravity.CENTER, null);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, null);
        // Only the title and right text are read from the layout here, while the library's
        // TitleBar also takes its left text, icons, colors and bottom line from layout attributes;
        // any of those set in a layout are ignored by this stub.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(array.getText(R.styleable.TitleBar_title));
        mRightView.setText(array.getText(R.styleable.TitleBar_rightTitle));
        array.recycle();
    }

    private TextView addText(int gravity, CharSequence text) {
        TextView view = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, gravity == Gravity.CENTER ? 17 : 15);
        view.setText(text);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    /** Not kept: the stand-in draws every bar in one plain look. */
    public static void setDefaultStyle(ITitleBarStyle style) {
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else {
            mListener.onRightClick(view);
        }
    }
}
