package com.jalnetor.yura.commons.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.dialog.DialogHolder;

public class DialogHelper {

	/**
	 * One listener handles both buttons; it tells them apart by the which argument,
	 * BUTTON_POSITIVE or BUTTON_NEGATIVE.
	 */
	public static final void showOkCancel(Context context, String message, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = createBuilder(context, message);
		setButtons(builder, listener);
		AlertDialog d = builder.create();
		d.show();
	}

	public static final void showMessage(Context context, DialogInterface.OnClickListener listener, int resId,
			Object... args) {
		String message = ResourceHelper.getString(resId);
		showMessage(context, listener, message, args);
	}

	public static final void showMessage(Context context, int resId, Object... args) {
		showMessage(context, null, resId, args);
	}

	/**
	 * The text always goes through String.format, so a literal % must be written as %%. For plain
	 * text, use showMessage(Context, String), which skips formatting.
	 */
	public static final void showMessage(Context context, DialogInterface.OnClickListener listener, String format,
			Object... args) {
		String message = String.format(format, args);
		showConfirm(context, message, listener);
	}

	public static final void showMessage(Context context, String format, Object... args) {
		String message = String.format(format, args);
		showConfirm(context, message, null);
	}

	/**
	 * Only the inflated view is returned; the dialog has no buttons and is not returned.
	 */
	public static final View showLayout(Activity activity, int layout) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		View dialoglayout = inflater.inflate(layout, null);
		builder.setView(dialoglayout);
		AlertDialog d = builder.create();
		d.show();
		return dialoglayout;
	}

	public static final DialogHolder createDialog(Activity activity, int layout) {
		return createDialog(activity, layout, -1);
	}

	/**
	 * A theme below 1 uses the default builder; the two-argument overload passes -1 for that.
	 */
	public static final DialogHolder createDialog(Activity activity, int layout, int theme) {
		DialogHolder dialog = new DialogHolder();
		Builder builder2 = null;
		if (theme < 1) {
			builder2 = new Builder(activity);
		} else {
			builder2 = new Builder(activity, theme);
		}
		LayoutInflater inflater = activity.getLayoutInflater();
		dialog.view = inflater.inflate(layout, null);
		builder2.setView(dialog.view);
		dialog.dialog = builder2.create();
		dialog.dialog.show();
		return dialog;
	}

	public static final void showMessage(Context context, String message) {
		showConfirm(context, message, null);
	}

	public static final void showMessage(Context context, String message, DialogInterface.OnClickListener listener) {
		showConfirm(context, message, listener);
	}

	public static final void showConfirm(Context c, String message, DialogInterface.OnClickListener l) {
		AlertDialog.Builder builder = createBuilder(c, message);
		builder.setPositiveButton(ResourceHelper.getOkString(), l);
		AlertDialog d = builder.create();
		d.show();
	}

	/**
	 * Plain list with no buttons; tapping an item calls the listener with its index.
	 */
	public static final void showItems(Context c, CharSequence[] items, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = createBuilder(c, null);
		builder.setItems(items, listener);
		AlertDialog d = builder.create();
		d.show();
	}

	/**
	 * Shows up an alert dialog with OK and Cancel buttons and the given
	 * items; the given items are displayed in the list of choices to choose
	 * from, with nothing selected.
	 * 
	 * @param c
	 *            The root context that may be used to access resources, etc
	 * @param items
	 *            The items to display in the list of choices
	 * @param l
	 *            Listener that will handle all the events that may occur
	 */
	public static final void showItems2(Context c, CharSequence[] items, DialogInterface.OnClickListener l) {
		showSingleChoice(c, items, -1, l);
	}

	/**
	 * Shows up an alert dialog with OK and Cancel buttons and the given
	 * items; the given items are displayed in the list of choices to choose
	 * from.
	 * 
	 * @param c
	 *            The root context that may be used to access resources, etc
	 * @param items
	 *            The items to display in the list of choices
	 * @param checkedItem
	 *            The current selected item in the list (if <code>-1</code> it
	 *            means that nothing is selected)
	 * @param l
	 *            Listener that will handle all the events that may occur
	 */
	public static final void showSingleChoice(Context c, CharSequence[] items, int checkedItem,
			DialogInterface.OnClickListener l) {
		// The same listener gets item taps, with which set to the item index, and button clicks,
		// with the negative BUTTON_ constants. checkedItem -1 selects nothing.
		AlertDialog.Builder b = createBuilder(c, null);
		b.setSingleChoiceItems(items, checkedItem, l);
		setButtons(b, l);
		AlertDialog d = b.create();
		d.show();
	}

	// ----

	private static final void setButtons(AlertDialog.Builder builder, DialogInterface.OnClickListener l) {
		builder.setPositiveButton(ResourceHelper.getOkString(), l);
		builder.setNegativeButton(ResourceHelper.getCancelString(), l);
	}

	/**
	 * A null message leaves the message unset; list dialogs need this, since a message takes the
	 * place of the item list.
	 */
	private static final AlertDialog.Builder createBuilder(Context c, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		if (message != null) {
			builder.setMessage(message);
		}
		return builder;
	}
}
