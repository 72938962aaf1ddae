/*
 * Forwards each ViewPager page selection to an IntListener as the page index; scroll progress and
 * scroll-state changes are ignored.
 */
package com.jalnetor.amigoconnect.facebook.tabs;

import android.support.v4.view.ViewPager;

import com.jalnetor.amigoconnect.facebook.callbacks.status.IntListener;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final TabsPagerController controller;
	private final IntListener listener;

	PageChangeListener(TabsPagerController controller, IntListener callback) {
		this.controller = controller;
		this.listener = callback;
	}

	@Override
	public void onPageSelected(int position) {
		// The index passes through unchanged, counting from 0 for the first tab.
		listener.onChanged(position);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
