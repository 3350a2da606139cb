/*
 * ViewPager whose touch handlers both return false, so it never intercepts gestures from its
 * children and never handles a swipe itself. Pages change only from code.
 */
package com.galtabex.xy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页 ViewPager：不能滑动翻页，只由选项卡调用 setCurrentItem 切换，
 * 这样选项卡的选中状态始终与页面一致。
 */
public class HomeViewPager extends ViewPager {

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch event with the child views instead of the pager
        // claiming a drag.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
