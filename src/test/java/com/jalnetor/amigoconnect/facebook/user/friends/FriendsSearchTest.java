package com.jalnetor.amigoconnect.facebook.user.friends;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.activity.start.FriendsActivity;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The search of the friends screen: the typed text filters the grid by name, in any case.
 */
@RunWith(AppTestRunner.class)
public class FriendsSearchTest {

	@After
	public void logOut() {
		AccountManager.setCurrent(null);
	}

	private static List<String> names(FriendsGridAdapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			names.add(adapter.getItem(i).name);
		return names;
	}

	@Test
	public void typedTextKeepsTheFriendsWhoseNameHoldsIt() {
		Account account = new Account();
		account.user = new FacebookUser("1001", "Alice Adams", 0);
		AccountManager.setCurrent(account);
		FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		FriendsGridAdapter adapter = (FriendsGridAdapter) ((ActivityWithProgress) activity).adapter;
		adapter.setItems(new ArrayList<FacebookUser>(Arrays.asList(new FacebookUser("1002", "Bob Brown", 0),
				new FacebookUser("1003", "Carol Clark", 0), new FacebookUser("1004", "Dave Dunn", 0))));

		adapter.showFilter();
		EditText filter = (EditText) activity.findViewById(R.id.filter_text);
		filter.setText("BR");
		assertEquals(Arrays.asList("Bob Brown"), names(adapter));

		filter.setText("");
		assertEquals(Arrays.asList("Bob Brown", "Carol Clark", "Dave Dunn"), names(adapter));
	}
}
