/*
 * Small working replacement for the SlidingMenu library, which no registry here serves: a
 * FrameLayout that holds the activity's content and, over it, the menu with its shadow on the
 * right and the behind offset left free. toggle() shows or hides the menu; nothing slides.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	protected View menu;
	protected LinearLayout behind;
	protected View shadow;

	public SlidingMenu(Context context) {
		super(context);
		behind = new LinearLayout(context);
		behind.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind.setVisibility(GONE);
		shadow = new View(context);
		behind.addView(shadow, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Nothing slides or fades, so the mode, the touch mode and the fade degree are not used.
	 */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchModeAbove) {
	}

	public void setFadeDegree(float fadeDegree) {
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	public void setShadowWidthRes(int resId) {
		shadow.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
	}

	public void setBehindOffsetRes(int resId) {
		((LayoutParams) behind.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(resId);
	}

	/**
	 * Unlike the library, which replaces an earlier menu, each call here adds another at index 0.
	 */
	public void setMenu(int layoutId) {
		menu = LayoutInflater.from(getContext()).inflate(layoutId, behind, false);
		behind.addView(menu, 0, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public View getMenu() {
		return menu;
	}

	/**
	 * Moves the activity's current content into this view, under the menu, and puts this view in
	 * its place. Called again after each setContentView.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored and reattaching works; the library throws on an unknown style or
		// when already attached.
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = parent.getChildAt(0);
		removeAllViews();
		parent.removeView(content);
		addView(content);
		addView(behind);
		parent.addView(this);
	}

	public void toggle() {
		behind.setVisibility(behind.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}
}
