/*
 * Screen listing the rules of one RuleType, given by the "RulesGroup" extra as the enum's name.
 * onCreate binds the views and an adapter over the shared rules list, then hides the account
 * filter because isAccountFilterEnabled returns false. Each onStart, and each delete from the
 * context menu, refills that list in place from RuleService and notifies the adapter, switching to
 * the empty message when there are no rules. Default rules get no delete entry in the context
 * menu.
 */
package com.elmelia.rules.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnetor.about.AboutActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.errors.ErrorReporter;
import com.jalnetor.errors.activity.ErrorActivity;
import com.elmelia.InputDialog;
import com.elmelia.RuleStrings;
import com.elmelia.rules.Rule;
import com.elmelia.rules.RuleService;
import com.elmelia.rules.RuleType;

import java.util.ArrayList;

public class RulesListActivity extends MdActivity {

	/**
	 * Context-menu item id for deleting a rule.
	 */
	private static final int MENU_DELETE_ID = 1;

	RulesAdapter adapter;

	RulesListViews views = new RulesListViews();

	RulesGroupHolder groupHolder = new RulesGroupHolder();

	private RuleService ruleStore = Injector.get(RuleService.class);

	/**
	 * Shared with the adapter; reloadRules changes its contents in place rather than replacing it,
	 * so the adapter keeps the same list.
	 */
	private ArrayList<Rule> rules = new ArrayList<Rule>();

	private ArrayList<String> accountNames;

	/**
	 * Passes the type as its enum name, which readGroupFromIntent turns back into a RuleType with
	 * Enum.valueOf.
	 */
	public static void start(Context context, RuleType group) {
		Intent intent = new Intent(context, RulesListActivity.class);
		intent.putExtra("RulesGroup", group.toString());
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so that it takes effect for the views created
		// afterwards.
		ThemeHelper.apply(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prefs_rules_list);

		ErrorReporter.register(this);

		try {
			readGroupFromIntent();

			bindViews();
			bindListeners();

			if (isAccountFilterEnabled()) {
				showAccountFilter();
			} else {
				views.accountsContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// The error is shown but the activity stays open; adapter may then be null, which
			// onStart checks for.
			ErrorActivity.show(this, e);
		}
	}

	/**
	 * Returns false, so onCreate hides the filter and reloadRules loads by group alone.
	 */
	final boolean isAccountFilterEnabled() {
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Null when onCreate failed before bindViews; there is nothing to reload then.
		if (adapter == null) {
			return;
		}
		reloadRules();
		adapter.notifyDataSetChanged();
	}

	protected void bindViews() {
		views.accountsContainer = findViewById(R.id.accounts_container);
		views.accountsSpinner = (Spinner) findViewById(R.id.accounts);

		views.rulesList = (ListView) findViewById(R.id.rules);
		views.emptyMessage = (TextView) findViewById(R.id.list_is_empty);
		views.createButton = (Button) findViewById(R.id.create);
		views.helpButton = (Button) findViewById(R.id.help);
		// The adapter is built over the same list that reloadRules refills.
		adapter = new RulesAdapter(this, rules);
		views.rulesList.setAdapter(adapter);
	}

	private void bindListeners() {
		// A long press on a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(views.rulesList);

		views.rulesList.setOnItemClickListener(new ItemClickListener(this));
		views.createButton.setOnClickListener(new CreateClickListener(this));
		views.helpButton.setOnClickListener(new HelpClickListener(this));
		views.accountsSpinner.setOnItemSelectedListener(new AccountSelectedListener(this));
	}

	private void readGroupFromIntent() {
		Intent intent = getIntent();
		// valueOf throws when the extra is missing or is not a RuleType name, and onCreate catches
		// it.
		groupHolder.group = Enum.valueOf(RuleType.class,
				intent.getStringExtra("RulesGroup"));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo advancedMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The position indexes the list the adapter shows, so it picks the rule that was pressed.
		Rule rule = rules.get(advancedMenuInfo.position);
		if (!rule.isDefault) {
			menu.add(0, MENU_DELETE_ID, 0, RuleStrings.getDelete()).setIcon(
					R.drawable.ic_menu_delete);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case MENU_DELETE_ID:
			// Deletes the rule, then reloads and notifies the adapter so the row disappears.
			Rule rule = (Rule) adapter.getItem(menuInfo.position);
			rule.delete();
			reloadRules();
			adapter.notifyDataSetChanged();
			break;
		default:
			// Returns false for any other id so that other handlers can process it.
			return false;
		}
		return true;
	}

	/**
	 * Clears and refills the shared list, then shows either the list or the empty message; the
	 * caller notifies the adapter.
	 */
	final void reloadRules() {
		ArrayList<Rule> newRules;

		if (isAccountFilterEnabled()) {
			String account = selectedAccount();
			newRules = ruleStore.getRules(groupHolder.group, account);
		} else {
			newRules = ruleStore.getRulesByGroup(groupHolder.group);
		}

		this.rules.clear();
		this.rules.addAll(newRules);

		if (this.rules.size() == 0) {
			views.emptyMessage.setVisibility(View.VISIBLE);
			views.rulesList.setVisibility(View.GONE);
		} else {
			views.emptyMessage.setVisibility(View.GONE);
			views.rulesList.setVisibility(View.VISIBLE);
		}
	}

	final String selectedAccount() {
		// Uses the spinner position as an index into accountNames.
		int position = views.accountsSpinner.getSelectedItemPosition();
		String account = accountNames.get(position);
		return account;
	}

	public void onRulesChanged() {
		reloadRules();
	}

	private void showAccountFilter() {
	}

	/**
	 * Opens an input dialog titled for creating a rule, whose positive button is handled by
	 * ItemCreateListener.
	 */
	protected void setupHelpDialog() {
		views.helpDialog = new InputDialog(getActivity());
		views.helpDialog.setTitle(RuleStrings.getCreateNewRule());
		views.helpDialog.setPositiveButton(new ItemCreateListener(this));
		views.helpDialog.show();
	}

	/**
	 * Opens the help page with the given number, titled with the help string.
	 */
	void openAbout(int page) {
		String title = RuleStrings.getHelp();
		AboutActivity.show(this, title, page);
	}

}
