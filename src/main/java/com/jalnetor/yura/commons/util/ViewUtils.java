/*
 * Static helpers for views: finding views by id, binding click listeners and tags, setting text,
 * switching visibility, converting dip to pixels and enabling clickable links. The Activity and
 * View overloads repeat the same lookups on different roots. Display density is read once when the
 * class loads, from the Context supplied by Injector, so that Context must be registered before
 * any method here is first used.
 */
package com.jalnetor.yura.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.ResourceHelper;

public class ViewUtils {

	private static float density = IoUtils.getContext().getResources().getDisplayMetrics().density;

	/**
	 * Unlike ActivityNav.finishWithExtras, a data intent is always set, and it is empty when the
	 * array is null; entries are key, value pairs, so the count must be even.
	 */
	public static final void finishWithExtras(Activity me, String... tagsAndValues) {
		Intent intent = new Intent();
		if (tagsAndValues != null)
			for (int i = 0; i < tagsAndValues.length; i = i + 2)
				intent.putExtra(tagsAndValues[i], tagsAndValues[i + 1]);
		me.setResult(Activity.RESULT_OK, intent);
		me.finish();
	}

	public static final View findAndBindClick(Activity me, int id, Object tag, OnClickListener listener) {
		View result = me.findViewById(id);
		if (result == null)
			return null;
		// A null tag or listener leaves the view's existing one in place, and a missing id gives
		// null.
		if (tag != null)
			result.setTag(tag);
		if (listener != null)
			result.setOnClickListener(listener);
		return result;
	}

	public static final View findAndBindClick(View me, int id, Object tag, OnClickListener listener) {
		View result = me.findViewById(id);
		if (tag != null)
			result.setTag(tag);
		if (listener != null)
			result.setOnClickListener(listener);
		return result;
	}

	public static final View bindClick(Activity me, int id, Object tag) {
		// The activity itself is the listener, so it must implement OnClickListener or the cast
		// throws ClassCastException.
		return findAndBindClick(me, id, tag, (OnClickListener) me);
	}

	public static final TextView setTextById(View me, int id, String text) {
		TextView result = (TextView) me.findViewById(id);
		if (result != null)
			result.setText(text);
		return result;
	}

	public static final void setTextById(Activity me, int id, String text) {
		TextView result = (TextView) me.findViewById(id);
		if (result != null)
			result.setText(text);
	}

	public static final String getTagString(View me) {
		return (String) me.getTag();
	}

	public static final int getTagInt(View me) {
		// The tag must be a non-null Integer, since it is unboxed.
		return (Integer) me.getTag();
	}

	public static final TextView setTextOrHide(TextView me, CharSequence text) {
		// Empty text only hides the view, and its previous text stays set.
		if (StringUtils.isEmpty(text))
			me.setVisibility(View.GONE);
		else {
			me.setText(text);
			me.setVisibility(View.VISIBLE);
		}
		return me;
	}

	public static final TextView setTextOrHide(View me, int id, CharSequence text) {
		TextView result = (TextView) me.findViewById(id);
		return setTextOrHide(result, text);
	}

	public static final TextView setTextOrHide(Activity me, int id, CharSequence text) {
		TextView result = (TextView) me.findViewById(id);
		return setTextOrHide(result, text);
	}

	public static final void applyVisibility(View view, int visibilityValue) {
		if (view != null)
			view.setVisibility(visibilityValue);
	}

	public static final View setViewVisible(View me, int id, boolean visible) {
		return setViewVisible(me, id, visible, View.GONE);
	}

	/**
	 * elseVisible is the state used when visible is false, such as View.INVISIBLE or View.GONE; a
	 * missing view is skipped and null is returned.
	 */
	public static final View setViewVisible(View me, int id, boolean visible, int elseVisible) {
		View result = me.findViewById(id);
		if (result != null)
			setVisibleElse(result, visible, elseVisible);
		return result;
	}

	public static final View setViewVisible(Activity me, int id, boolean visible) {
		View result = me.findViewById(id);
		setVisibleOrGone(result, visible);
		return result;
	}

	public static final View setVisibleElse(View me, boolean visible, int elseVisible) {
		if (me == null)
			return null;
		if (visible)
			me.setVisibility(View.VISIBLE);
		else
			me.setVisibility(elseVisible);
		return me;
	}

	public static final View setVisibleOrGone(View me, boolean visible) {
		return setVisibleElse(me, visible, View.GONE);
	}

	public static float dipToPx(float dip) {
		// Adding 0.5 makes the int cast in dipToPxInt round to the nearest pixel: density 1.5 and
		// 3 dip give 4.5 + 0.5 = 5.
		return dip * density + 0.5f;
	}

	public static int dipToPxInt(int dip) {
		return (int) dipToPx(dip);
	}

	public static final void setLinkedText(CharSequence changelog, TextView view, int color) {
		// Links are enabled before the text is set, and color goes through ResourceHelper.getColor
		// before it is used as the link color.
		enableLinks(view, color);
		view.setText(changelog);
	}

	public static final void enableLinks(TextView view, int color) {
		view.setMovementMethod(LinkMovementMethod.getInstance());
		view.setLinkTextColor(ResourceHelper.getColor(color));
	}

	public static final LayoutInflater getInflater(Activity me) {
		return (LayoutInflater) me.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

}
