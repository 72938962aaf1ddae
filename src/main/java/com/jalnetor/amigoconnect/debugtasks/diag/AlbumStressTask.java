/*
 * Measures database timing for albums by building count Photo objects for the first known user,
 * saving them all, and reading all albums back. It then reads the new ones by id, compares them
 * with the originals, and deletes them by id, toasting and printing the time of each step. Logging
 * is switched off and tracking restarted without tags for the run, and both are restored in
 * finally even if a step throws.
 */
package com.jalnetor.amigoconnect.debugtasks.diag;

import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.constants.Tags;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debugtests.DebugTest;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.diagnostic.TrackListener;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ui.Toaster;
import com.elmelia.LogConfig;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class AlbumStressTask extends DebugTest {

	/**
	 * Number of albums built, saved, read back by id and deleted, and the length of both compare
	 * loops.
	 */
	int count = 900;

	@Override
	protected void doTest(Object args) throws Exception {

		// Switched off so log output does not add to the measured times.
		LogConfig.enabled = false;

		TrackListener listener = new TrackListener();
		// Tracking starts with no tags during the test and restarts with Tags.selectedTags
		// afterwards.
		Track.init(listener, new String[0]);
		try {
			List<Photo> albums  = createTestAlbums();

			Toaster.showToast(String.format("Add to DB %d elements (albums)", count));
			Calendar start = Calendar.getInstance();

			Database2. albums. saveAll(albums);

			logTiming("albums added", start);

			Toaster.showToast("albums reading...");
			start = Calendar.getInstance();

			// loadAll reads every album in the table, so the logged size also counts albums stored
			// before this test.
			logTiming(String.format("albums readed: %d", Database2. albums. loadAll().size()), start);


			// Ids of the inserted albums follow one another starting from the first one
			Set<String> ids = Lists.newSet();
			// With count 900 and a first id of 500, the ids are "500" through "1399".
			int startIndex = albums.get(0).id;
			for(int i = 0; i < count; i++){
				ids.add(Integer.toString(startIndex));
				startIndex++;
			}
			List<Photo> readedAlbums = loadAlbumsIn(ids);

				// Index i assumes loadByIds returns at least count photos, in the same order as
				// they were saved.
				for(int i=0; i< count; i++){
					Photo photo1 = albums.get(i);
					Photo photo2 = readedAlbums.get(i);

					// A true result from test or a differing objectId counts as a diff,
					// and only the first one is reported.
					if(photo1. test(photo2)
							|| !photo1. objectId. equals(photo2. objectId)){
						Toaster.showToast("Find diffs!");
						break;
					}
				}



			Toaster.showToast("Remove albums...");
			start = Calendar.getInstance();

			Database2. albums. deleteByIds(ids);

			logTiming("albums removed", start);


		} finally{
			LogConfig.enabled = true;
			// Restarts tracking with a new listener and the selected tags, replacing the empty-tag
			// setup from before the try.
			Track.init(new TrackListener(), Tags.selectedTags);
		}

	}

	/**
	 * Times a single read of the albums whose ids are in the set and logs how many came back.
	 */
	private List<Photo> loadAlbumsIn(Set<String> ids) {
		Toaster.showToast("albums reading over IN(1,2,3...)...");
		Calendar start = Calendar.getInstance();

		List<Photo> readedAlbums = Database2. albums. loadByIds(ids);

		logTiming(String.format("albums readed over IN: %d", readedAlbums.size()), start);
		return readedAlbums;
	}

	private List<Photo> createTestAlbums() {
		List<Photo> albums  = Lists.newList();
		Calendar now = Calendar.getInstance();
		List<FacebookUser> users = AppDataCleaner.getUsers();
		if(users.isEmpty()){
			FacebookUser.findOrCreate("test", "test user");
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();

			}
		}

		FacebookUser user = users.get(0);
		for(int i=0; i < count; i++){
			Photo p  = new Photo();
			// count holds the loop index, so the albums get counts 0 through 899 with the default
			// size.
			p. count = i;
			p. album = null;
			// One timestamp is shared by all albums, and the created, updated and last-seen dates
			// are all the same value.
			p. createdDate = now.getTime();
			p. updatedDate = p. createdDate;
			p. lastSeenDate = p. createdDate;
			// For i = 0 the fields become objectId "1", title "desc1", description "loc1" and
			// name "name1".
			p. objectId = Integer.toString(i + 1);
			p. title = "desc" + p. objectId;
			p. description = "loc" + p. objectId;
			p. name = "name" + p. objectId;
			p. owner = user;
			albums.add(p);
		}

		return albums;
	}

	/**
	 * The elapsed time is the difference between now and start in milliseconds, printed to
	 * standard output and shown as a toast.
	 */
	private void logTiming(String message, Calendar start) {
		Calendar end = Calendar.getInstance();
		long timeDiff =  end. getTimeInMillis() - start. getTimeInMillis();


		String text = String.format("%s\nTime: %d ms", message, timeDiff);
		System.out.println(text);
		Toaster.showToast(text);
	}

}
