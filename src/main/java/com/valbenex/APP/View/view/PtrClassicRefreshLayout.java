/*
 * Pull-to-refresh layout that tracks whether a child has asked it not to intercept touches. While
 * that flag is set, dispatchTouchEvent sends events through the inherited dispatchTouchEventSupper
 * instead of the parent's own dispatchTouchEvent.
 */
package com.valbenex.APP.View.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PtrClassicRefreshLayout extends PtrClassicFrameLayout {
	public PtrClassicRefreshLayout(Context context) {
		super(context);
	}

	public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PtrClassicRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}



	private boolean disallowInterceptTouchEvent = false;

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		disallowInterceptTouchEvent = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Clearing the flag at ACTION_UP means each new gesture starts with normal handling unless
		// a child asks again.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			requestDisallowInterceptTouchEvent(false);
		}
		if (disallowInterceptTouchEvent) {
			return dispatchTouchEventSupper(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
