/*
 * Stand-in for the SlidingMenu library, which no registry reached here serves. It holds only the
 * members that MainActivity calls: the menu layout is laid over the activity's content, starts
 * hidden and is shown or hidden by toggle(). It lies along the left edge, draws no shadow and
 * slides on no gesture, so the mode, the shadow width and the touch mode change nothing.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(View.GONE);
		// Taps beside the open menu stay off the content below.
		setClickable(true);
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchMode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	/** The part of the content that stays in sight beside the open menu. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	/** How much the content beside the open menu is darkened, from 0 to 1. */
	public void setFadeDegree(float degree) {
		setBackgroundColor(Color.argb((int) (degree * 255), 0, 0, 0));
	}

	/**
	 * Ignores slideStyle, unlike the library, which with SLIDING_CONTENT takes the activity's
	 * content into itself.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		activity.addContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		View menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, Gravity.LEFT);
		params.rightMargin = behindOffset;
		addView(menu, params);
	}

	public boolean isMenuShowing() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * Shows or hides at once here; the library's toggle() slides the menu with an animation.
	 */
	public void toggle() {
		setVisibility(isMenuShowing() ? View.GONE : View.VISIBLE);
	}
}
