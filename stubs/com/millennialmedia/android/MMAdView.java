// Stand-in for the Millennial Media banner view: a plain empty view whose ad requests fail, as from a network that has no ad.
package com.millennialmedia.android;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.Hashtable;

public class MMAdView extends FrameLayout {
	public interface MMAdListener {
		void MMAdReturned(MMAdView sender);

		void MMAdFailed(MMAdView sender);

		void MMAdClickedToOverlay(MMAdView sender);

		void MMAdOverlayLaunched(MMAdView sender);

		void MMAdRequestIsCaching(MMAdView sender);

		void MMAdCachingCompleted(MMAdView sender, boolean success);
	}

	private MMAdListener listener;

	public MMAdView(Activity activity, String apid, String adType, int refreshInterval,
			Hashtable<String, String> metaValues, boolean accelerate) {
		super(activity);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setListener(MMAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Location for targeting; may be null.
	 */
	public void updateUserLocation(Location location) {
	}

	/**
	 * Requests an ad; the answer, "no ad", reaches the listener on the main thread.
	 */
	public void callForAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.MMAdFailed(MMAdView.this);
			}
		});
	}
}
