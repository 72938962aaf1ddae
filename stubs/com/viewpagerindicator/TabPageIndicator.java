// Stand-in for the ViewPagerIndicator library's tab strip: one tab per pager page titled by the adapter, a tap selects the page, a page change moves the selection.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;

import java.lang.reflect.Field;

/**
 * Tabs take the theme's vpiTabPageIndicatorStyle. The strip becomes the pager's page change
 * listener and passes every call on to the listener that the pager had before.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private final LinearLayout tabLayout;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener pagerListener;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * The pager must already have its adapter.
	 */
	public void setViewPager(ViewPager view) {
		ViewPager.OnPageChangeListener previous = getListener(view);
		if (previous != this)
			pagerListener = previous;
		pager = view;
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the tabs from the adapter's page titles.
	 */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			TabView tab = new TabView(getContext(), i);
			tab.setText(title == null ? "" : title);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		select(pager.getCurrentItem());
	}

	/**
	 * Shows another title on the tab; the adapter's title comes back on the next rebuild.
	 */
	public void setTabName(int index, String name) {
		TabView tab = (TabView) tabLayout.getChildAt(index);
		if (tab != null)
			tab.setText(name);
	}

	/**
	 * Colours the tab's background under its own; a transparent colour removes the highlight.
	 */
	public void setTabColor(int index, int color) {
		TabView tab = (TabView) tabLayout.getChildAt(index);
		if (tab != null)
			tab.setHighlight(color);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pagerListener != null)
			pagerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
		if (pagerListener != null)
			pagerListener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pagerListener != null)
			pagerListener.onPageScrollStateChanged(state);
	}

	private void select(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View tab = tabLayout.getChildAt(i);
			tab.setSelected(i == position);
			if (i == position)
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	/**
	 * This ViewPager keeps a single listener and has no getter for it.
	 */
	private static ViewPager.OnPageChangeListener getListener(ViewPager view) {
		try {
			Field field = ViewPager.class.getDeclaredField("mOnPageChangeListener");
			field.setAccessible(true);
			return (ViewPager.OnPageChangeListener) field.get(view);
		} catch (Exception e) {
			return null;
		}
	}

	private class TabView extends TextView implements View.OnClickListener {
		private final int index;
		private final Drawable styleBackground;

		TabView(Context context, int index) {
			super(context, null, R.attr.vpiTabPageIndicatorStyle);
			this.index = index;
			styleBackground = getBackground();
			setFocusable(true);
			setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(index);
		}

		@SuppressWarnings("deprecation")
		void setHighlight(int color) {
			Drawable background = styleBackground;
			if (color != 0) {
				Drawable highlight = new ColorDrawable(color);
				background = styleBackground == null ? highlight
						: new LayerDrawable(new Drawable[] { highlight, styleBackground });
			}
			int left = getPaddingLeft(), top = getPaddingTop(), right = getPaddingRight(), bottom = getPaddingBottom();
			setBackgroundDrawable(background);
			setPadding(left, top, right, bottom);
		}
	}
}
