/*
 * Shows the guide pages in a ViewPager2 with a circle indicator. On the last page the indicator is
 * swapped for a pulsing complete button. The page callback shows or hides the button each time
 * scrolling settles, and hides it again as soon as a drag starts on the last page. Tapping the
 * button opens HomeActivity and closes this screen. initData registers the callback and onDestroy
 * unregisters it.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.adapter.GuideAdapter;

import me.relex.circleindicator.CircleIndicator3;

/**
 *    desc   : 引导页界面
 */

public final class GuideActivity extends AppActivity {

    private ViewPager2 viewPager;
    private CircleIndicator3 indicator;
    private View completeView;

    private GuideAdapter adapter;

    /**
     * Keeps the indicator and the complete button in step with the current page.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // The layout is updated only once the pager has settled.
            if (state !=  ViewPager2.SCROLL_STATE_IDLE) {return;}


            //currentItem当前item项
            //itemCount项目计数
            // -1下标从0开始
            boolean isLast = viewPager.getCurrentItem() == ( adapter.getCount() -1);
            // INVISIBLE keeps each view's space in the layout, so swapping the two does not shift
            // the other content.
            indicator.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
            completeView.setVisibility(isLast ? View.VISIBLE : View.INVISIBLE);
            if (isLast) {
                //ScaleAnimation 缩放动画
                //fromX 和 fromY: 动画之前在坐标轴X,Y的缩放尺寸,1表示不变 ；
                //toX 和 toY: 动画之后控件X,Y坐标轴的缩放尺寸 ，参数值大于1时表示放大、值为小于1大于0的数时表示缩小 ；
                //pivotXType 可能值为ABSOLUTE、RELATIVE_TO_SELF、RELATIVE_TO_PARENT；这个值表示来指定 pivotXValue 所参照的对象；
                //pivotXValue 表示动画在X轴相对于物件位置类型；
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1f, 1.1f,
                        1f, 1.1f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                // The button grows to 110% around its centre over 350 ms and shrinks back. REVERSE
                // and INFINITE repeat this until onPageScrolled calls clearAnimation.
                scaleAnimation.setDuration(350);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                completeView.startAnimation(scaleAnimation);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While the current item is still the last page, a positive pixel offset means a drag
            // has begun. The indicator comes back and the pulse stops at once, without waiting for
            // idle.
            if (viewPager.getCurrentItem()  == (  adapter.getCount()  -1)  && positionOffsetPixels > 0) {
                indicator.setVisibility(View.VISIBLE);
                completeView.setVisibility(View.INVISIBLE);
                completeView.clearAnimation();
            }
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.guide_activity;
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .navigationBarColor(R.color.white);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id. vp_guide_pager);
        indicator = findViewById(R.id. cv_guide_indicator);
        completeView = findViewById(R.id. btn_guide_complete);
        setOnClickListener(completeView);
    }

    @Override
    public void initData() {
        adapter = new GuideAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        indicator.setViewPager(viewPager);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == completeView) {
            // Leaving the guide always leads to HomeActivity, which opens on HomeFragment.
            HomeActivity.start(getContext());
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the pager from keeping a callback that refers to this destroyed
        // activity's views.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }
}
