/*
 * Extends ViewPager with only its two constructors, so paging, scrolling and touch handling are
 * all the base ViewPager's.
 */
package com.drarotra.mediapro.lockscreen.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the lock's widget pages.
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		super(context);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
