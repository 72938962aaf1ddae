/*
 * Wraps the invited-guests panel of an event screen. It finds the guest list, friends-only
 * checkbox, both mode bars, search field and status spinner in the holder's activity, fills the
 * spinner and attaches the handlers. The spinner rows are built from the statuses array in the
 * same order, so getSelectedStatus maps a row position straight back to a GuestStatus. showMode
 * switches between the search bar and the normal bar, and isNormalMode reports which one is
 * visible.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.listeners.DoneListener;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.widgets.Adapters;
import com.jalnetor.yura.commons.util.InputHelper;
import com.jalnetor.yura.commons.util.ViewUtils;
import com.jalnetor.yura.commons.views.ActivityHolder;

import java.util.List;

public class EventForm extends ActivityHolder {
	/**
	 * Field initialisers run before the constructor body, so fillStatusSpinner can already read
	 * this. Row i of the spinner is statuses[i].
	 */
	private final GuestStatus[]	statuses	= getStatuses();

	final DoneListener		doneListener;

	public final ListView	invitedList;
	public final CheckBox	friendsOnlyCheckBox;
	final View				searchModeBar;
	final View				normalModeBar;
	public final EditText	searchEdit;
	ImageButton				closeSearchButton;
	ImageButton				searchButton;
	public Spinner			statusSpinner;

	public EventForm(ActivityWithProgress activity, DoneListener doneListener) {
		super(activity);
		this.doneListener = doneListener;

		invitedList = (ListView) findView(R.id.invited);
		friendsOnlyCheckBox = (CheckBox) findView(R.id.show_my_friends_only);
		searchModeBar = findView(R.id.search_mode_bar);
		normalModeBar = findView(R.id.normal_mode_bar);
		searchEdit = (EditText) findView(R.id.search_edit);
		closeSearchButton = (ImageButton) findView(R.id.close_search_mode);
		searchButton = (ImageButton) findView(R.id.search_button);
		statusSpinner = (Spinner) findView(R.id.filter_by_status);

		fillStatusSpinner();
		// Starts in normal mode, then binds the handlers once every view field has been assigned.
		showMode(normalModeBar);
		bindListeners();
	}

	private void fillStatusSpinner() {
		GuestStatus[] statuses = this.statuses;

		List<String> items = Lists.newArrayList();

		for (GuestStatus status : statuses)
			items.add(EventListUtils.getInviteStatusText(status));

		ArrayAdapter<String> adapter = Adapters.create(getActivity(), items);
		statusSpinner.setAdapter(adapter);
	}

	private void bindListeners() {
		closeSearchButton.setOnClickListener(searchClickListener);
		searchButton.setOnClickListener(searchClickListener);

		statusSpinner.setOnItemSelectedListener(statusSelectedListener);

		searchEdit.addTextChangedListener(searchWatcher);
		friendsOnlyCheckBox.setOnCheckedChangeListener(friendsOnlyListener);
	}

	final void showMode(View view) {
		// Any view other than searchModeBar, including null, selects normal mode. Entering search
		// mode also hides the keyboard for searchEdit.
		boolean searchMode = searchModeBar == view;
		ViewUtils.setVisibleOrGone(searchModeBar, searchMode);
		ViewUtils.setVisibleOrGone(normalModeBar, !searchMode);

		if (searchMode)
			InputHelper.hideKeyboard(getActivity(), searchEdit);
	}

	public boolean isNormalMode() {
		return normalModeBar.getVisibility() == View.VISIBLE;
	}

	public GuestStatus getSelectedStatus() {
		// The position indexes statuses directly, so a row must be selected. Spinner's
		// INVALID_POSITION (-1) is out of range.
		int position = statusSpinner.getSelectedItemPosition();
		GuestStatus status = statuses[position];
		return status;
	}

	private GuestStatus[] getStatuses() {
		// Six statuses in display order. Reordering them changes which spinner row maps to which
		// status.
		return new GuestStatus[] { //
		GuestStatus.Invited, //
				GuestStatus.Attending, //
				GuestStatus.Unsure, //
				GuestStatus.Declined, //
				GuestStatus.NotReply, //
				GuestStatus.FriendsToInvite };
	}

	/**
	 * Handlers
	 */

	private CompoundButton.OnCheckedChangeListener friendsOnlyListener = new FormCheckListener(this);

	/**
	 * Like the other handler fields, this is set by a field initialiser before the constructor
	 * calls bindListeners, and each handler receives this form.
	 */
	private TextWatcher searchWatcher = new FormTextWatcher(this);

	private AdapterView.OnItemSelectedListener statusSelectedListener = new SpinnerListener(this);

	private View.OnClickListener searchClickListener = new FormClickListener(this);
}
