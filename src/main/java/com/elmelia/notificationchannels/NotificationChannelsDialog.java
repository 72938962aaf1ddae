/*
 * Dialog for editing the shared notification settings. A mode spinner offers preset channel
 * combinations, and four checkboxes switch channels one by one. Both controls write straight into
 * the loaded NotificationSettings object, and syncUi redraws both from it. The updating flag keeps
 * those programmatic changes from re-entering the listeners. show snapshots the four flags;
 * cancelling or the negative button restores them, and the positive button saves the object.
 */
package com.elmelia.notificationchannels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.commons.utils.ContextUtils;
import com.elmelia.RuleStrings;

public class NotificationChannelsDialog {
	/**
	 * Mode values equal spinner positions, and both applyMode and updateSpinner rely on this
	 * order.
	 */
	private static final int MODE_ALL = 0;
	private static final int MODE_NONE = 1;
	private static final int MODE_NO_SOUND = 2;
	private static final int MODE_NO_SOUND_OR_VIBRATION = 3;
	private static final int MODE_CUSTOM = 4;
	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	/**
	 * True while syncUi sets the widgets, so the listeners it fires return at once instead of
	 * recursing.
	 */
	private boolean updating;
	private ChannelViews views = new ChannelViews();
	/**
	 * Flags captured by show in the order sound, vibration, light, icon; null until the first
	 * show.
	 */
	private boolean[] savedFlags;
	/**
	 * The object returned by getInstance, so edits reach later getInstance callers even before OK,
	 * until save replaces the instance.
	 */
	com.elmelia.newmail.NotificationSettings settings;

	public NotificationChannelsDialog(Context context) {
		setUp(context);
	}

	private void setUp(Context context) {
		context = ContextUtils.wrap(context);

		// Must be loaded before bindViews, whose syncUi reads these settings.
		settings = loadSettings();

		builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setTitle(context.getString(R.string.notification_channels_title));
		// The negative button and cancelling restore the values held when the dialog was shown.
		builder.setNegativeButton(RuleStrings.getSecondaryLabel(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				restoreSettings();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				restoreSettings();
			}
		});
		builder.setPositiveButton(RuleStrings.getPrimaryLabel(), new OkClickListener(this));

		View view = View.inflate(context, R.layout.notification_channels_dialog, null);
		builder.setView(view);

		bindViews(view);
	}

	private void bindViews(View view) {
		views.modeSpinner = (Spinner) view.findViewById(R.id.spinner);
		views.soundCheck = (CheckBox) view.findViewById(R.id.sound);
		views.vibrationCheck = (CheckBox) view.findViewById(R.id.vibration);
		views.lightCheck = (CheckBox) view.findViewById(R.id.light);
		views.iconCheck = (CheckBox) view.findViewById(R.id.icon);

		CheckChangeListener checkChangeListener = new CheckChangeListener(this);

		views.soundCheck.setOnCheckedChangeListener(checkChangeListener);
		views.vibrationCheck.setOnCheckedChangeListener(checkChangeListener);
		views.lightCheck.setOnCheckedChangeListener(checkChangeListener);
		views.iconCheck.setOnCheckedChangeListener(checkChangeListener);

		views.modeSpinner.setOnItemSelectedListener(new ModeSpinnerListener(this));

		// The updating guard keeps the checkbox listeners from saving while this first sync fills
		// the boxes.
		syncUi();
	}

	/**
	 * Applies a preset and then ticks the boxes to match: position 2 (MODE_NO_SOUND) turns sound
	 * off and the other three on. MODE_CUSTOM changes nothing, and any other value throws.
	 */
	void applyMode(int mode) {
		// Ignores selections fired while syncUi is setting the spinner.
		if (updating)
			return;

		if (mode == MODE_ALL) {
			settings.soundEnabled = true;
			settings.vibrateEnabled = true;
			settings.ledEnabled = true;
			settings.iconEnabled = true;
		} else if (mode == MODE_NONE) {
			settings.soundEnabled = false;
			settings.vibrateEnabled = false;
			settings.ledEnabled = false;
			settings.iconEnabled = false;
		} else if (mode == MODE_NO_SOUND) {
			settings.soundEnabled = false;
			settings.vibrateEnabled = true;
			settings.ledEnabled = true;
			settings.iconEnabled = true;
		} else if (mode == MODE_NO_SOUND_OR_VIBRATION) {
			settings.soundEnabled = false;
			settings.vibrateEnabled = false;
			settings.ledEnabled = true;
			settings.iconEnabled = true;
		} else if (mode == MODE_CUSTOM) {
			// custom mode keeps the current checkbox choices
		} else {
			throw new RuntimeException("Unexpected mask.");
		}

		syncUi();
	}

	/**
	 * Reads all four boxes, not just the one that changed, then resyncs so the spinner shows the
	 * matching preset; unticking sound from all-on selects MODE_NO_SOUND.
	 */
	final void saveSettings() {
		if (updating)
			return;

		this.settings.soundEnabled = views.soundCheck.isChecked();
		this.settings.vibrateEnabled = views.vibrationCheck.isChecked();
		this.settings.ledEnabled = views.lightCheck.isChecked();
		this.settings.iconEnabled = views.iconCheck.isChecked();

		syncUi();
	}

	/**
	 * Sets the checkboxes before the spinner, both from settings; nested calls from the listeners
	 * return early.
	 */
	private void syncUi() {
		if (updating)
			return;

		updating = true;

		updateCheckboxes();
		updateSpinner();

		updating = false;
	}

	private void updateCheckboxes() {
		views.soundCheck.setChecked(this.settings.soundEnabled);
		views.vibrationCheck.setChecked(this.settings.vibrateEnabled);
		views.lightCheck.setChecked(this.settings.ledEnabled);
		views.iconCheck.setChecked(this.settings.iconEnabled);
	}

	/**
	 * Picks the preset whose four flags match exactly; any other mix, such as sound on with icon
	 * off, shows MODE_CUSTOM.
	 */
	private void updateSpinner() {
		if (this.settings.soundEnabled && this.settings.vibrateEnabled && this.settings.ledEnabled && this.settings.iconEnabled) {
			views.modeSpinner.setSelection(MODE_ALL);
		} else if (!this.settings.soundEnabled && !this.settings.vibrateEnabled && !this.settings.ledEnabled && !this.settings.iconEnabled) {
			views.modeSpinner.setSelection(MODE_NONE);
		} else if (!this.settings.soundEnabled && this.settings.vibrateEnabled && this.settings.ledEnabled && this.settings.iconEnabled) {
			views.modeSpinner.setSelection(MODE_NO_SOUND);
		} else if (!this.settings.soundEnabled && !this.settings.vibrateEnabled && this.settings.ledEnabled && this.settings.iconEnabled) {
			views.modeSpinner.setSelection(MODE_NO_SOUND_OR_VIBRATION);
		} else {
			views.modeSpinner.setSelection(MODE_CUSTOM);
		}
	}

	/**
	 * The dialog is built once and reused, but the flags are captured on every show, so a cancel
	 * returns to the state at that show.
	 */
	public void show() {
		if (dialog == null) {
			dialog = builder.create();
		}
		savedFlags = new boolean[] { settings.soundEnabled, settings.vibrateEnabled, settings.ledEnabled, settings.iconEnabled };
		dialog.show();
	}

	/**
	 * Does nothing before the first show, and restores only the shared object; nothing is written
	 * to preferences.
	 */
	private void restoreSettings() {
		if (savedFlags == null)
			return;
		settings.soundEnabled = savedFlags[0];
		settings.vibrateEnabled = savedFlags[1];
		settings.ledEnabled = savedFlags[2];
		settings.iconEnabled = savedFlags[3];
		syncUi();
	}

	protected void setSettings(com.elmelia.newmail.NotificationSettings settings) {
		// Caches the object as the shared instance and persists it to AppPreferences.
		com.elmelia.newmail.NotificationSettings.save(settings);
	}

	private com.elmelia.newmail.NotificationSettings loadSettings() {
		return com.elmelia.newmail.NotificationSettings.getInstance();
	}
}
