/*
 * A horizontal pill with an icon and a two-line text block that slides open and shut beside the
 * icon. The block's width, through the expandWidth property, and its alpha are animated together
 * between 0 and contentWidth. buildTextViews estimates contentWidth once from the longer of the
 * first two default lines. expand and collapse share the expanded flag and one AnimatorSet slot,
 * and each does nothing if the view is already in its target state. collapse reports onCollapsed
 * right away, while expand reports onExpanded when its animation ends. setContent swaps both lines
 * and then runs collapse and expand, so an expanded view replays its opening from width 0.
 */
package com.hjq.demo.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.List;

public class RedPacketView extends LinearLayout {
    /**
     * Replaced on every expand or collapse; cancelAnimations acts on whichever set is current.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    private ImageView iconView;
    /**
     * Estimated pixel width of the open text block. It is set once in buildTextViews and kept when
     * setContent changes the text.
     */
    private int contentWidth = 0;
    /**
     * Field initializers run before the constructor body, so this layout already exists when
     * initViews uses it.
     */
    private final LinearLayout contentLayout = new LinearLayout(getContext());

    private final List<RedPacketItem> items = new ArrayList<>();

    private RedPacketClickListener clickListener;
    private boolean expanded = false;

    /**
     * One view per item, in item order. setContent expects at least two.
     */
    private List<TextView> titleViews  = new ArrayList<>();


    public interface RedPacketClickListener {
        void onCollapsed();

        void onExpanded();
    }

    public class RedPacketItem {
        public String text;
        public int index;

        public RedPacketItem(String text) {
            this.text = text;
        }

    }

    private void buildTextViews() {
        if (items == null || items.isEmpty()) {
            return;
        }

        // Added after iconView, so the text block sits to the right of the icon.
        addView(contentLayout);
        contentLayout.setOrientation(VERTICAL);
        // A width of 0 means the block starts closed; setExpandWidth opens it.
        LayoutParams contentLayoutParams = new LayoutParams(
                0,
                LayoutParams.MATCH_PARENT
        );
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.getLayoutParams();
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);

        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(12);
            textView.setTextColor(Color.WHITE);
            textView.setText(items.get(i).text);
            textView.setMaxLines(1);
            contentLayout.addView(textView);
            titleViews.add(textView);
            // The estimate is text size in pixels times the character count of the longer of the
            // first two items, which needs at least two items. At density 2 and font scale 1: 24px
            // times 6 characters is 144, plus 12dp (24px), giving 168.
            if(i == 0){
                if(items.get(0).text.length() > items.get(1).text.length()){
                    contentWidth += textView.getTextSize() * items.get(0).text.length();
                }else{
                    contentWidth += textView.getTextSize() * items.get(1).text.length();
                }

            }

        }
        contentWidth += dpToPx(12);

        // Kept invisible until expand fades it in.
        contentLayout.setAlpha(0f);

    }


    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items.add(new RedPacketItem("上划一次"));
        items.add(new RedPacketItem("可得0.1元"));
        initViews();
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 25dp at density
        // 1.5 gives 37.5+0.5, which becomes 38.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL); // 垂直居中

        setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bg_777777_small_radiu2, null));

        iconView = new ImageView(getContext());
        addView(iconView);

        LayoutParams imgLayoutParams = new LayoutParams(
                dpToPx(25),
                dpToPx(25)
        );

        iconView.setLayoutParams(imgLayoutParams);

        LinearLayout.LayoutParams imgViewParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        // The 13dp margins on each side plus the 25dp icon add up to 51dp, the fixed height set in
        // onMeasure.
        imgViewParams.setMargins(dpToPx(13), dpToPx(13), dpToPx(13), dpToPx(13));
        iconView.setLayoutParams(imgViewParams);

        iconView.setImageResource(R.mipmap.hongbao);

        buildTextViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 强制设置固定高度
        int fixedHeight = dpToPx(51);
        // The height is forced to 51dp whatever the spec says, while the width keeps super's
        // result.
        setMeasuredDimension(getMeasuredWidth(), fixedHeight);
    }

    /**
     * Marks the view collapsed before animating, so a second call during the animation does
     * nothing.
     */
    public void collapse() {
        if (!expanded) return;
        expanded = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "expandWidth", contentWidth, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(contentLayout, "alpha", 1f, 0f);

        // a fresh set each time: a reused one would replay the earlier animations (and their listener);
        // a running one is cancelled first, so the two never play against each other
        cancelAnimations();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator2);
        animatorSet.setDuration(1000);
        animatorSet.start();
        // Fires as the animation starts, unlike onExpanded, which waits for the end.
        if (clickListener != null) {
            clickListener.onCollapsed();
        }
    }


    /**
     * 取消所有动画
     */
    public void cancelAnimations() {
        // This leaves expanded unchanged. A cancelled expand still counts as expanded, so the next
        // expand() call does nothing.
        animatorSet.removeAllListeners();
        animatorSet.cancel();

    }

    public void expand() {
        if (expanded) return;
        expanded = true;
        // Starts from 0 rather than the current width, so an expand that interrupts a collapse
        // midway snaps shut first.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "expandWidth", 0, contentWidth);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(contentLayout, "alpha", 0f, 1f);

        // a fresh set each time: a reused one would replay the earlier animations (and their listener);
        // a running one is cancelled first, so the two never play against each other
        cancelAnimations();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator2);
        animatorSet.setDuration(1000);
        // Adding the listener after start() still catches the end, which comes about a second
        // later; only the empty start callback is missed.
        animatorSet.start();


        // onExpanded fires when the set ends; cancelAnimations removes this listener first, so a
        // collapse or another expand that cancels it does not fire it.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                if (clickListener != null) {
                    clickListener.onExpanded();
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });

    }


    // 属性动画 "expandWidth" 通过此方法改变文字区域宽度
    public void setExpandWidth(float extent) {
        // The animated value is truncated, so 83.7 becomes 83 pixels. Reassigning the params makes
        // the layout update.
        LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
        params.width = (int) extent;
        contentLayout.setLayoutParams(params);
    }

    public void setClickListener(RedPacketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public  void setContent(String title, String money){
        // Throws if there are fewer than two title views. contentWidth keeps its estimate from the
        // default lines.
        titleViews.get(0).setText(title);
        titleViews.get(1).setText(money);

        collapse();
        expand();
    }

}
