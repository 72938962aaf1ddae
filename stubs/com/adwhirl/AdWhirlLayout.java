// Stand-in for the AdWhirl ad-mediation banner: shows a plain placeholder, has no ad networks to rotate through, and shows the views that the app's custom events hand it.
package com.adwhirl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdWhirlLayout extends FrameLayout {
	/**
	 * Posts ad views onto the main thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final AdWhirlManager adWhirlManager = new AdWhirlManager();
	private AdWhirlInterface adWhirlInterface;

	/**
	 * The app's receiver of the mediation's custom events.
	 */
	public interface AdWhirlInterface {
	}

	/**
	 * Shows an ad view that a network delivered.
	 */
	public static class ViewAdRunnable implements Runnable {
		private final AdWhirlLayout layout;
		private final View adView;

		public ViewAdRunnable(AdWhirlLayout layout, View adView) {
			this.layout = layout;
			this.adView = adView;
		}

		@Override
		public void run() {
			layout.pushSubView(adView);
		}
	}

	public AdWhirlLayout(Activity activity, String key) {
		super(activity);
		rollover();
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		this.adWhirlInterface = adWhirlInterface;
	}

	/**
	 * Replaces the shown view.
	 */
	public void pushSubView(View view) {
		removeAllViews();
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * A network had no ad. No other network is configured, so the placeholder is shown.
	 */
	public void rollover() {
		TextView placeholder = new TextView(getContext());
		placeholder.setText("Ad");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(Color.DKGRAY);
		placeholder.setBackgroundColor(Color.LTGRAY);
		pushSubView(placeholder);
	}

	/**
	 * Would schedule the next network; there is none.
	 */
	public void rotateThreadedDelayed() {
	}
}
