package com.elmelia.rules.view;

import static com.jalnetor.amigoconnect.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.elmelia.rules.Rule;
import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.preferences.FacePreferenceActivity;

/** Alice opens the notification rules from the preferences, adds a rule and opens it in the editor. */
@RunWith(AppTestRunner.class)
public class RulesJobTest {

	@Test
	public void rulesListAddRuleAndEditor() throws Exception {
		StartActivity home = LogIn.alice();
		shadowOf(home).clickMenuItem(R.id.menu_preferences);
		PreferenceActivity prefs = next(FacePreferenceActivity.class);
		ListView prefList = prefs.getListView();
		ListAdapter items = prefList.getAdapter();
		int position = 0;
		while (items.getItem(position) != prefs.findPreference("rules"))
			position++;
		shadowOf(prefList).performItemClick(position);

		RulesListActivity rules = next(RulesListActivity.class);
		int before = rules.adapter.getCount();
		rules.findViewById(R.id.create).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup field = (ViewGroup) shadowOf(dialog).getView();
		int child = 0;
		while (!(field.getChildAt(child) instanceof EditText))
			child++;
		((EditText) field.getChildAt(child)).setText("Hiking friends");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		LogIn.idle();
		assertEquals(before + 1, rules.adapter.getCount());

		// Stored in the app's database.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(AppStorage.getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor row = db.rawQuery("SELECT id, isDefault FROM rules WHERE name = ?", new String[] { "Hiking friends" });
		assertTrue(row.moveToFirst());
		int ruleId = row.getInt(0);
		assertEquals(0, row.getInt(1));
		row.close();
		db.close();

		ListView list = (ListView) rules.findViewById(R.id.rules);
		int index = 0;
		while (!"Hiking friends".equals(((Rule) rules.adapter.getItem(index)).name))
			index++;
		shadowOf(list).performItemClick(index);
		RuleEditorActivity editor = next(RuleEditorActivity.class);
		assertEquals(ruleId, editor.getIntent().getIntExtra("RuleId", -1));
		assertFalse(editor.isFinishing());
		assertEquals("Hiking friends", editor.rule.name);
		assertNull(editor.rule.ledColor);
		assertTrue(editor.findPreference("rule_days") != null);
	}
}
