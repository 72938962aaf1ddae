// Stand-in for the Amazon ads banner view: a plain empty view whose ad loads fail, as from a network that has no ad.
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout {
	public enum AdSize {
		AD_SIZE_320x50
	}

	private AdListener listener;

	public AdLayout(Activity activity, AdSize size) {
		super(activity);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Requests an ad; the answer, "no fill", reaches the listener on the main thread.
	 */
	public void loadAd(AdTargetingOptions options) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.a(AdLayout.this, new AdError(AdError.ErrorCode.NO_FILL, "No ad to show"));
			}
		});
	}

	public void destroy() {
		listener = null;
		removeAllViews();
	}
}
