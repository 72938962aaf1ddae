/*
 * Shows a popup list of replacement words when the user taps a suggestion span in the edit text,
 * and applies the word the user picks. A touch listener maps each ACTION_UP to a text offset, and
 * any span found there dispatches through the listener bus. This class's bus subscription defers
 * the tap through runWhenAlive to onSpanTouch, which builds and shows the popup. While the popup
 * is open a back-key listener sits on the edit text, and dismissing the popup removes it.
 */
package com.jalnetor.speller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnetor.LayoutIds;
import com.jalnetor.ViewIds;
import com.jalnetor.activity.MyActivity;

public class SuggestionPopup {

	private LayoutInflater inflater;
	private WindowManager windowManager;
	private com.jalnetor.commons.events.ListenerBus eventBus;
	EditText editText;
	MyActivity activity;
	private com.elmelia.events.SubscriptionOwner callbacks = new com.elmelia.events.SubscriptionOwner();
	private View popupView;
	private SpellChecker checker;

	/**
	 * The popup currently shown, or null before the first tap.
	 */
	PopupWindow popup;

	public SuggestionPopup(MyActivity activity, EditText editText, SpellChecker checker) {
		this.activity = activity;
		this.editText = editText;
		this.checker = checker;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

		// A template row inflated once and measured with unspecified specs. Its natural height and
		// text paint are used only to size later popups.
		popupView = inflater.inflate(LayoutIds.speller_suggestions_list_item, null);

		popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		eventBus = com.jalnetor.commons.inject.Injector.get(com.jalnetor.commons.events.ListenerBus.class);

		attachTouchListener();
		subscribeSpanClicks();
	}

	private void attachTouchListener() {
		editText.setOnTouchListener(new TouchListener(this));
	}

	private void subscribeSpanClicks() {
		com.jalnetor.commons.events.ListenerBus bus = eventBus;
		com.elmelia.events.SubscriptionOwner callbacks = this.callbacks;
		SpanTouchListener listener = new SpanTouchListener(this);
		// Span taps sent through the bus's SpanClickListener dispatcher in
		// SuggestionSpan.handleClick arrive at this listener.
		bus.register(callbacks, listener);
	}

	void onSpanTouch(SuggestionSpan span, MotionEvent event) {
		Suggestion suggestion = span.getSuggestion();
		showPopup(span, suggestion, event);
	}

	/**
	 * Converts a touch to a text offset. Subtracting total padding gives content coordinates, and
	 * adding the scroll gives layout coordinates. For example, y 120 with top padding 20 and
	 * scroll 300 gives layout y 400, which the layout then maps to a line and an offset.
	 */
	protected void handleTouch(TextView widget, MotionEvent event) {

		Spannable buffer = widget.getEditableText();
		int action = event.getAction();

		// ACTION_DOWN goes through the same mapping, but only ACTION_UP triggers a click.
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_DOWN) {

			int x = (int) event.getX();
			int y = (int) event.getY();

			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// Touches below the text still map to the last line, so this check rejects them.
			boolean isOverText = y <= layout.getLineBottom(line);

			if (isOverText) {
				// A zero-length range returns the spans that cover or touch the offset; only the
				// first one found is used.
				SuggestionSpan[] spans = buffer.getSpans(off, off,
						SuggestionSpan.class);

				boolean found = spans.length != 0;
				if (found && action == MotionEvent.ACTION_UP) {
					SuggestionSpan span = spans[0];
					span.handleClick(widget, event);
				}
			}
		}

	}

	private void showPopup(SuggestionSpan span, Suggestion suggestion,
			MotionEvent event) {
		// Only one popup is kept at a time; an open one is closed before it is replaced.
		if (popup != null) {
			popup.dismiss();
		}

		View view = inflater.inflate(LayoutIds.speller_suggestions, null);

		int width = 50;
		int height = 50;

		// The 50x50 size is replaced at once by WRAP_CONTENT, and the final width is set after the
		// popup is shown.
		popup = new PopupWindow(view, width, height);
		popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the list take clicks and keys, and outside touches can dismiss the popup.
		popup.setFocusable(true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		Drawable background = getActivity().getResources().getDrawable(
				android.R.drawable.alert_light_frame);

		popup.setBackgroundDrawable(background);

		ListView list = (ListView) view.findViewById(ViewIds.list);
		ListAdapter adapter = new SuggestionAdapter(getActivity(), suggestion.words);
		list.setAdapter(adapter);
		AdapterView.OnItemClickListener listener = new SuggestionClickListener(this, span, suggestion);
		list.setOnItemClickListener(listener);
		// While the popup is open, the back key on the edit text closes it; DismissListener
		// removes this listener again.
		editText.setOnKeyListener(new BackKeyListener(this));
		PopupWindow.OnDismissListener dismissListener = new DismissListener(this);
		popup.setOnDismissListener(dismissListener);

		float y = event.getY();
		float x = event.getX();
		float rawY = event.getRawY();

		x = (int) x;
		y = (int) y;

		// The popup is anchored below the edit text's bottom edge, so this offset of touch y minus
		// the view's height moves it up to the touched row. For example, height 300 and touch y
		// 120 give -180.
		int fixedYOffset = editText.getHeight() - (int) y;
		fixedYOffset *= -1;

		// In the lower half of the screen the popup opens above the touch point.
		int screenHeight = getScreenHeight();
		int popupYOffset;
		// In the upper half of the screen the popup starts 10 pixels below the touch point; in the
		// lower half it moves up by its estimated height.
		if (rawY > (screenHeight / 2)) {
			int lineHeight = 2;
			popupYOffset = fixedYOffset - measurePopupHeight(suggestion.words.length, background, lineHeight);
		} else {
			popupYOffset = fixedYOffset + 10;
		}

		// The width adjustment below needs the popup's window to exist, so it runs after showing.
		popup.showAsDropDown(editText, (int) x, popupYOffset);
		// The template row's paint measures the words in the text style of the same row layout the
		// list uses.
		TextView t = (TextView) popupView.findViewById(ViewIds.text);
		TextPaint paint = t.getPaint();

		int popupWidth = measurePopupWidth(suggestion.words, background, paint);
		setPopupWidth(view, popupWidth);
	}

	private int measurePopupHeight(int count, Drawable background, int lineHeight) {
		// Each word takes the template row's height plus lineHeight, and the background's minimum
		// height is added once. For example, rows of 40 with lineHeight 2, three words and a
		// background of 20 give 42 * 3 + 20 = 146.
		int itemHeight = popupView.getMeasuredHeight() + lineHeight;
		int popupHeight = (itemHeight) * count + background.getMinimumHeight();
		return popupHeight;
	}

	/**
	 * The span's bounds are read at click time, so the replacement lands on the span's current
	 * range even after earlier edits. which must be a valid index into words.
	 */
	protected void applySuggestion(SuggestionSpan span, Suggestion suggestion, int which) {
		String text = suggestion.words[which];
		Editable editable = editText.getText();
		int start = editable.getSpanStart(span);
		int end = editable.getSpanEnd(span);
		editable.replace(start, end, text);
		editable.removeSpan(span);
		popup.dismiss();
	}

	private int getScreenHeight() {
		// The display height in pixels, compared in showPopup against the raw screen y of the
		// touch.
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		return screenHeight;
	}

	private void setPopupWidth(View view, int popupWidth) {
		// Only valid after the popup is shown; the window's root view carries the window's layout
		// params.
		View f = view.getRootView();
		ViewGroup.LayoutParams lp = f.getLayoutParams();
		// The cast relies on the root view being the popup's window, which carries WindowManager
		// layout params.
		WindowManager.LayoutParams lpWin = (WindowManager.LayoutParams) lp;
		lpWin.width = popupWidth;
		// Not-touch-modal lets touches outside the popup reach the windows behind it.
		lpWin.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		windowManager.updateViewLayout(f, lpWin);
	}

	private int measurePopupWidth(String[] words, Drawable background, TextPaint paint) {
		int maxWidth = measureMaxTextWidth(words, paint);
		// The widest word plus the background's minimum width; for example, 120 + 30 = 150.
		int popupWidth = maxWidth + (background).getMinimumWidth();
		return popupWidth;
	}

	private int measureMaxTextWidth(String[] words, TextPaint paint) {
		// Starting at -1 means an empty words array returns -1.
		int maxWidth = -1;
		for (String word : words) {
			int width = (int) paint.measureText(word);
			maxWidth = width > maxWidth ? width : maxWidth;
		}

		return maxWidth;
	}

	protected Activity getActivity() {
		return activity;
	}

	/**
	 * Starts a fresh check, which first removes every existing suggestion span.
	 */
	public void refresh() {
		checker.check();
	}

}
