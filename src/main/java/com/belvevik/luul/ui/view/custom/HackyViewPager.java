/*
 * Extends ViewPager with just the constructor that layout inflation calls, so layouts can name
 * this class.
 */
package com.belvevik.luul.ui.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The gallery's pager of photo views
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
