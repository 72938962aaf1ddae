/*
 * Builds state-list backgrounds for buttons, plus tab highlights. Each call creates a fresh
 * StateListDrawable that pairs a shared pressed/focused drawable with a default background chosen
 * per call. A value of -1 gives a transparent default.
 */
package com.jalnetor.amigoconnect.facebook.bars;

import static com.jalnetor.yura.commons.ResourceHelper.getDrawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.viewpagerindicator.TabPageIndicator;

public class ButtonStyles {
	/**
	 * The color argument is handed on as a resource id for getDrawable, not as an ARGB value.
	 * Returns visible, so callers can use the result directly.
	 */
	public static boolean setUnseenHighlight(View button, boolean visible, int color) {
		if (visible) {
			setBackgroundStyle(button, color);
		} else {
			setBackgroundStyle(button, -1);
		}
		return visible;
	}

	public static boolean setUnseenState(View button, boolean visible) {
		return setUnseenHighlight(button, visible, R.color.color_unseen);
	}

	public static void setTabHighlight(TabPageIndicator indicator, int tabIndex, boolean highlight) {
		// These are ARGB literals: opaque green when highlighted, fully transparent (alpha 0)
		// otherwise.
		int color = highlight ? 0xFF00FF00 : 0x00000000;
		indicator.setTabColor(tabIndex, color);
	}

	public static void setBackgroundStyle(View view, int color) {
		if (view != null) {
			StateListDrawable buttonStates = createButtonDrawable(color);
			view.setBackgroundDrawable(buttonStates);
		}
	}

	// -1 means a transparent background in the default state
	public static StateListDrawable createButtonDrawable(int id) {
		StateListDrawable res = new StateListDrawable();
		Drawable over = getDrawable(R.drawable.simple_button_focused_holo);
		res.addState(new int[] { android.R.attr.state_pressed }, over);
		res.addState(new int[] { android.R.attr.state_focused }, over);
		// The empty state set matches every state, and a StateListDrawable uses the first matching
		// entry. So this default must come after the pressed and focused entries, or it would hide
		// them.
		if (id == -1) {
			res.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
		} else {
			res.addState(new int[] {}, getDrawable(id));
		}
		return res;
	}
}
