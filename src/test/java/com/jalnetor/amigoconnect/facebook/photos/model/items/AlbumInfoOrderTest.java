package com.jalnetor.amigoconnect.facebook.photos.model.items;

import static org.junit.Assert.assertEquals;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The order of the photo news list, which sorts one entry per album owner.
 */
@RunWith(AppTestRunner.class)
public class AlbumInfoOrderTest {

	private static AlbumInfo entry(FacebookUser owner, int newsCount, long date) {
		AlbumInfo info = new AlbumInfo();
		info.owner = owner;
		info.newsCount = newsCount;
		info.lastDate = new Date(date);
		return info;
	}

	private static List<String> owners(List<AlbumInfo> list) {
		List<String> names = new ArrayList<String>();
		for (AlbumInfo info : list)
			names.add(info.owner == AlbumState.Loading ? "<loading>" : info.owner.name);
		return names;
	}

	@Test
	public void loadingEntryFirstThenOwnersWithNewsThenTheOthers() {
		AlbumInfo quiet = entry(new FacebookUser("1", "Ann", 0), 0, 5000);
		AlbumInfo news = entry(new FacebookUser("2", "Ben", 0), 2, 1000);
		AlbumInfo loading = entry(AlbumState.Loading, 0, 0);
		AlbumInfo sameDate = entry(new FacebookUser("3", "Abe", 0), 0, 5000);

		List<AlbumInfo> list = new ArrayList<AlbumInfo>(Arrays.asList(quiet, news, loading, sameDate));
		Collections.sort(list);

		// Equal date and album count fall back to the owner's name.
		assertEquals(Arrays.asList("<loading>", "Ben", "Abe", "Ann"), owners(list));
	}
}
