// Stand-in for the Adfonic banner view: a plain empty view that, once shown with a request, reports no ad, as a network that has none.
package com.adfonic.android;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.adfonic.android.api.Request;

public class AdfonicView extends FrameLayout {
	private Request request;
	private AdListener listener;

	public AdfonicView(Activity activity) {
		super(activity);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	/**
	 * The request is sent when the view is shown; the answer reaches the listener afterwards.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (request != null) {
			post(new Runnable() {
				@Override
				public void run() {
					if (listener != null)
						listener.onFailedToReceiveAd("No ad for slot " + request.slotId);
				}
			});
		}
	}
}
