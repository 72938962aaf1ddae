package com.elmelia.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elmelia.db.Database;
import com.elmelia.newmail.NotificationDispatcher;
import com.elmelia.newmail.NotificationHelper;
import com.elmelia.newmail.NotificationRequest;
import com.elmelia.newmail.Notifier;
import com.jalnetor.amigoconnect.database.migrations.main.MigrationTo1;
import com.jalnetor.amigoconnect.preferences.AppPreferences;
import com.jalnetor.commons.inject.Bus;
import com.jalnetor.commons.inject.Container;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.inject.Module;
import com.jalnetor.commons.preferences.ContextPreferencesProvider;
import com.jalnetor.commons.preferences.PreferencesProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Notification rules stored by the version 1 schema, matched by day and time of day, and applied
 * by the dispatcher before a notification is shown.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class QuietHoursTest {
	private final List<NotificationRequest> shown = new ArrayList<NotificationRequest>();

	@Before
	public void setUp() {
		final Database db = new Database(SQLiteDatabase.create(null));
		final Context context = RuntimeEnvironment.getApplication();
		final Notifier notifier = new Notifier() {
			@Override
			public void show(NotificationRequest entry) {
				shown.add(entry);
			}

			@Override
			public void cancelAll() {
			}
		};
		Injector.setContainer(new Container(new Module(new Bus()) {
			@Override
			protected void configure() {
				bindInstance(Context.class, context);
				bind(PreferencesProvider.class, ContextPreferencesProvider.class);
				bindSingleton(AppPreferences.class);
				bindInstance(RuleStorage.class, new RuleStorage(db));
				bindSingleton(RuleManager.class);
				bindSingleton(RuleService.class);
				bindSingleton(NotificationDispatcher.class);
				bindInstance(Notifier.class, notifier);
			}
		}));
		// the schema of a new database file, with its two default rules
		new MigrationTo1(db).migrate();
	}

	/**
	 * A time in the week from Monday, 1 January 2024. The day is added: a DAY_OF_WEEK set beside
	 * the day of month would be ignored.
	 */
	private static Calendar at(int dayOfWeek, int hour, int minute) {
		Calendar c = new GregorianCalendar(2024, Calendar.JANUARY, 1, hour, minute);
		c.add(Calendar.DAY_OF_MONTH, (dayOfWeek - Calendar.MONDAY + 7) % 7);
		return c;
	}

	private static Rule saveWeekendNightRule() {
		Rule rule = RuleUtils.createRule("weekend nights", RuleType.Notification);
		rule.daysOfWeek.clear();
		rule.daysOfWeek.add(Calendar.SATURDAY);
		rule.daysOfWeek.add(Calendar.SUNDAY);
		rule.isAnyTime = false;
		rule.startTime.setHours(22);
		rule.startTime.setMinutes(0);
		rule.endTime.setHours(6);
		rule.endTime.setMinutes(0);
		rule.icon = false;
		rule.save();
		return rule;
	}

	@Test
	public void dayAndTimeOfDayPickTheRule() {
		Rule weekend = saveWeekendNightRule();

		// the default night rule covers 00:00 to 07:00, both ends included
		assertFalse(RuleMatcher.findMatchingRule(at(Calendar.MONDAY, 7, 0)).sound);
		Rule morning = RuleMatcher.findMatchingRule(at(Calendar.MONDAY, 7, 1));
		assertTrue(morning.isDefault);
		assertTrue(morning.sound);

		// a window across midnight, only on the rule's days
		assertEquals(weekend.ruleId, RuleMatcher.findMatchingRule(at(Calendar.SATURDAY, 23, 30)).ruleId);
		// after midnight it matches too, but the older night rule has the higher priority and wins
		assertTrue(weekend.matches(at(Calendar.SUNDAY, 5, 59)));
		Rule night = RuleMatcher.findMatchingRule(at(Calendar.SUNDAY, 5, 59));
		assertFalse(night.sound);
		assertTrue(night.icon);
		assertTrue(RuleMatcher.findMatchingRule(at(Calendar.SATURDAY, 12, 0)).isDefault);
		assertTrue(RuleMatcher.findMatchingRule(at(Calendar.FRIDAY, 23, 30)).isDefault);
	}

	@Test
	public void notificationIsShownOnlyAsTheMatchingRuleAllows() {
		Rule quiet = RuleUtils.createRule("always quiet", RuleType.Notification);
		quiet.isAnyTime = false;
		quiet.startTime.setHours(0);
		quiet.startTime.setMinutes(0);
		quiet.endTime.setHours(23);
		quiet.endTime.setMinutes(59);
		quiet.sound = false;
		quiet.vibration = false;
		quiet.save();

		NotificationDispatcher dispatcher = Injector.get(NotificationDispatcher.class);
		dispatcher.setTransport(task -> task.run());
		NotificationHelper.showNotification("ticker", "title", "text");

		assertEquals(1, shown.size());
		NotificationRequest entry = shown.get(0);
		assertFalse(entry.soundEnabled);
		assertFalse(entry.vibrateEnabled);
		assertTrue(entry.ledEnabled);
		assertTrue(entry.iconEnabled);
		assertEquals("title", entry.title);
	}
}
