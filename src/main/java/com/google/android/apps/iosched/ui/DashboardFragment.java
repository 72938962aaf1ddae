package com.google.android.apps.iosched.ui;

import android.annotation.SuppressLint;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.activity.start.unseen.UnseenCounts;
import com.jalnetor.amigoconnect.facebook.activity.start.unseen.UnseenNotifier;
import com.jalnetor.commons.utils.DrawableUtils;
import com.jalnetor.yura.commons.ResourceHelper;

/**
 * Home grid of six buttons. A button's index in _buttons matches its entry in
 * UnseenNotifier.TITLES and is also its tag, so a click listener can tell which one was pressed.
 */
public class DashboardFragment extends Fragment {
	public static final int[] ENABLE_STATE_SET = { android.R.attr.state_enabled };
	public static final int[] ENABLED_PRESSED_STATE_SET = { android.R.attr.state_enabled, android.R.attr.state_pressed };
	public static final int[] ENABLED_FOCUSED_STATE_SET = { android.R.attr.state_enabled, android.R.attr.state_focused };

	// make it not Nullable
	@SuppressWarnings("null")
	private Button[] _buttons;

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dashboard, container);

		_buttons = new Button[6];

		// This order fixes the indexes used by setOnClickListener, setText and
		// UnseenNotifier.TITLES.
		int[] ids = { R.id.home_btn_messages, R.id.home_btn_photos, R.id.home_btn_friends, R.id.home_btn_groups, R.id.home_btn_events, R.id.home_btn_wall };

		for (int i = 0; i < ids.length; i++)
			_buttons[i] = (Button) view.findViewById(ids[i]);

		setIcon(view, R.id.home_btn_messages, R.drawable.home_btn_messages_default);
		setIcon(view, R.id.home_btn_photos, R.drawable.home_btn_photos_default);
		setIcon(view, R.id.home_btn_friends, R.drawable.home_btn_friends_default);
		setIcon(view, R.id.home_btn_groups, R.drawable.home_btn_groups_default);
		setIcon(view, R.id.home_btn_events, R.drawable.home_btn_events_default);
		setIcon(view, R.id.home_btn_wall, R.drawable.home_btn_wall_default);

		return view;
	}

	/**
	 * Only valid after onCreateView has filled _buttons.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		for (int i = 0; i < _buttons.length; i++) {
			Button btn = getButtonByIndex(i);
			btn.setOnClickListener(onClickListener);
			btn.setTag(i);
			btn.setText(UnseenNotifier.TITLES[i]);
		}
	}

	public void setText(int i, UnseenCounts counts) {
		Button b = getButtonByIndex(i);
		// Any unseen item switches the title colour. The unread count is appended, e.g. title
		// "Messages" with unread 3 shows "Messages (3)", and unread 0 shows the bare title.
		b.setTextColor(counts.unseen > 0 ? ResourceHelper.getColor(R.color.color_start_unseen) : ResourceHelper.getColor(R.color.accent_1));

		String title = UnseenNotifier.TITLES[i];
		String text = counts.unread > 0 ? String.format("%s (%d)", title, counts.unread) : title;
		b.setText(text);
	}

	private Drawable createDashboardIcon(int imageId) {
		Drawable enabledIcon = ResourceHelper.getDrawable(imageId);
		Drawable disabledIcon = createGrayOutDrawable(imageId);

		StateListDrawable stateListDrawable = new StateListDrawable();
		// StateListDrawable uses the first matching entry, so the pressed and focused entries must
		// stay ahead of the wildcard.
		stateListDrawable.addState(ENABLED_FOCUSED_STATE_SET, disabledIcon);
		stateListDrawable.addState(ENABLED_PRESSED_STATE_SET, disabledIcon);
		stateListDrawable.addState(StateSet.WILD_CARD, enabledIcon);
		stateListDrawable.setBounds(0, 0, stateListDrawable.getIntrinsicWidth(), stateListDrawable.getIntrinsicHeight());
		return stateListDrawable;
	}

	private Drawable createGrayOutDrawable(int imageId) {
		// mutate keeps the colour filter off other users of the same drawable resource.
		Drawable drawable = ResourceHelper.getDrawable(imageId).mutate();
		Drawable grayOut = grayOut(drawable);
		return DrawableUtils.convert(grayOut);
	}

	private Drawable grayOut(Drawable drawable) {
		// Multiplies each colour channel by 0xCC/0xFF (about 80%) and adds 1 to blue, dimming the
		// icon.
		drawable.setColorFilter(new LightingColorFilter(0xFFCCCCCC, 1));
		return drawable;
	}

	private Button getButtonByIndex(int i) {
		return _buttons[i];
	}

	/**
	 * Looks the button up by id again rather than through _buttons.
	 */
	private void setIcon(View root, int id, int drawable) {
		Button btn = (Button) root.findViewById(id);
		btn.setCompoundDrawablesWithIntrinsicBounds(null, createDashboardIcon(drawable), null, null);
	}
}
