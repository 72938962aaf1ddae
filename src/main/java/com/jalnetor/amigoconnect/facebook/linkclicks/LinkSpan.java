/*
 * Makes the name of a NamedObject clickable inside text: static helpers put a LinkSpan over the
 * name in a TextView or a SpannableStringBuilder, and a click opens the link through LinkActions.
 * The span holds the link and the activity only weakly, so a click after either has been collected
 * does nothing.
 */
package com.jalnetor.amigoconnect.facebook.linkclicks;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.bars.SpinnerHelper;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.commons.utils.Strings;

import java.lang.ref.WeakReference;

public class LinkSpan extends ClickableSpan {

	/**
	 * Weak references keep text that outlives its screen from keeping the activity or the link
	 * reachable.
	 */
	private WeakReference<NamedObject> link;
	private WeakReference<ActivityWithProgress> progress;

	public LinkSpan(ActivityWithProgress progress, NamedObject link) {
		this.link = new WeakReference(link);
		this.progress = new WeakReference(progress);
	}

	/**
	 * Appends the name and spans exactly the appended range; for example a builder holding "By "
	 * (length 3) plus the name "Ann" gets a span from 3 to 6. With a null activity the name is
	 * added as plain text.
	 */
	public static final void appendLink(SpannableStringBuilder builder, ActivityWithProgress progress, NamedObject link) {
		int length1 = builder.length();
		builder.append(link.name);
		if (progress != null) {
			int length2 = link.name.length();
			LinkSpan span = new LinkSpan(progress, link);
			builder.setSpan(span, length1, length1 + length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	public static final TextView bindLinkToView(View view, int id, ActivityWithProgress progress, NamedObject link) {
		TextView textView = (TextView) view.findViewById(id);
		setLink(textView, progress, link);
		return textView;
	}

	public static final TextView bindLinkById(int id, ActivityWithProgress progress, NamedObject link) {
		TextView textView = (TextView) progress.findViewById(id);
		setLink(textView, progress, link);
		return textView;
	}

	/**
	 * A null link clears the text; a link with an empty name leaves the view's current text
	 * untouched.
	 */
	public static final void setLink(TextView textView, ActivityWithProgress progress, NamedObject link) {
		if (link == null)
			textView.setText(null);
		else if (!Strings.isEmpty(link.name)) {
			SpinnerHelper.applyTextStyle(textView);
			SpannableStringBuilder builder = new SpannableStringBuilder(link.name);
			LinkSpan span = new LinkSpan(progress, link);
			builder.setSpan(span, 0, link.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(builder);
		}
	}

	public static final void linkifyText(TextView textView, ActivityWithProgress progress, NamedObject link, SpannableStringBuilder builder) {
		SpinnerHelper.applyTextStyle(textView);
		// The span covers the first occurrence of the name in the builder's text.
		int index = builder.toString().indexOf(link.name);
		LinkSpan span = new LinkSpan(progress, link);
		builder.setSpan(span, index, index + link.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		NamedObject nobj = link.get();
		ActivityWithProgress act = progress.get();
		if ((nobj == null) || (act == null))
			return;
		LinkActions.openLink(nobj, act);
	}
}
