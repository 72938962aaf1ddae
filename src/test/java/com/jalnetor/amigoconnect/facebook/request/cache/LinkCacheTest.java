package com.jalnetor.amigoconnect.facebook.request.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.jalnetor.amigoconnect.AmigoConnect;
import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Users met in answers (authors, recipients) are kept once in the link cache; a commit hands them
 * with their pictures on to the in-memory cache, from which the friend sync stores them.
 */
@RunWith(AppTestRunner.class)
@Config(application = AmigoConnect.class)
public class LinkCacheTest {

	@Before
	public void openEmptyDatabase() throws Exception {
		// Robolectric keeps static fields between tests but gives each test new folders.
		Field db = Database.class.getDeclaredField("db");
		db.setAccessible(true);
		db.set(Database2.instance, null);
		AccountManager.setCurrent(null);
		Database2.open();
		AppDataCleaner.clearCaches();
		LinkCache.getInstance().reset();
	}

	@Test
	public void committedUserIsFoundAgainAndStoredWithItsPicture() {
		FacebookUser ann = LinkCache.getInstance().getOrCreateLink("5", "Ann");
		assertNull(ann.image);

		LinkCache.getInstance().commit();

		assertSame(ann, LinkCache.getInstance().getLinkByUrl("5"));
		assertSame(ann, ann.image.linkedImage);
		// As the login and the sync tasks run it.
		FriendIdsSyncTask.runSync();
		assertNotEquals(-1, ann.image.id);
		FacebookUser stored = Database2.LinkQueries.findSingleByFid("5");
		assertEquals("Ann", stored.name);
		assertEquals(ann.image.id, stored.image.id);
	}
}
