// Stand-in for the YOC banner view: a plain empty view that, once shown, reports no ad through b(Exception), as a network that has none.
package com.yoc.android.yocperformance.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
	private int spaceIdPortrait = -1;
	private int spaceIdLandscape = -1;

	public BannerAdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSpaceIdPortrait(int spaceId) {
		spaceIdPortrait = spaceId;
	}

	public void setAdSpaceIdLandscape(int spaceId) {
		spaceIdLandscape = spaceId;
	}

	/**
	 * An ad arrived; text is its content.
	 */
	public void a(String text) {
	}

	/**
	 * No ad arrived.
	 */
	public void b(Exception error) {
	}

	/**
	 * The ad is requested when the view is shown.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			@Override
			public void run() {
				b(new Exception(String.format("No ad for space %d/%d", spaceIdPortrait, spaceIdLandscape)));
			}
		});
	}
}
