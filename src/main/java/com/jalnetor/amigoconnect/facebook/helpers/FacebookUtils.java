/*
 * Gathers static helpers for the Facebook client: trimming the in-memory bitmap list, splitting
 * sets, pulling paging cursors out of Graph API responses, building SQL fragments for a join of
 * users, photos and friends aliased u, p and f, and encoding cookie triples. Account switching
 * runs reloadCurrentAccount, then getCurrentAccount and setCurrentAccount, and finally
 * applyAccount, which pushes the account id into each per-account table of Database2. Two static
 * fields hold shared state: the bitmap cap and a lazily cached account name.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumInfo;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.event.ExceptionEvent;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.background.sync.BackgroundSyncTask;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.amigoconnect.facebook.sets.SetPair;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.util.Encoding;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUtils {

	/**
	 * Size above which trimBitmaps evicts entries.
	 */
	private static int maxBitmaps = 100;

	public static void trimBitmaps(List<ImageSource> aList) {
		// Evicts one batch of 20 from the front of the list, clearing each bitmap first. Example:
		// 130 entries leave 110, which stays above the cap until the next call; exactly 100
		// entries are left alone.
		if (aList.size() > maxBitmaps) {
			int n = 20;
			Track.me("Dev", "Too large bitmaps in memory. Current size: %d. Should removed: %d", aList.size(), n);
			Iterator<ImageSource> aIterator = aList.iterator();
			while (aIterator.hasNext()) {
				aIterator.next().clearBitmap();
				aIterator.remove();
				if (--n == 0)
					break;
			}
			Track.me("Dev", "Bitmaps count after trunc: %d", aList.size());
		}
	}

	/**
	 * Runs the task through runSafely and, when isSuccess is false, rethrows the exception the
	 * task recorded.
	 */
	public static void checkResult(SafeTask aSafeTask) throws Exception {
		aSafeTask.runSafely();
		if (aSafeTask.isSuccess() == false)
			throw aSafeTask.exception;
	}

	public static <T> SetPair<T> splitInHalves(Set<T> aSet) {
		SetPair<T> aPair = new SetPair<T>();
		if (CollectionUtils.areAllEmpty(aSet)) {
			aPair.first = Lists.newSet();
			aPair.second = Lists.newSet();
		} else {
			List<T> aList = Lists.toList(aSet);
			// The first set gets the smaller half, so 5 elements split as 2 and 3; which elements
			// land where depends on the set's iteration order.
			int n = aList.size() / 2;
			List<T> aSubList1 = aList.subList(0, n);
			List<T> aSubList2 = aList.subList(n, aList.size());
			aPair.first = Lists.toSet(aSubList1);
			aPair.second = Lists.toSet(aSubList2);
		}
		return aPair;
	}

	private static String cachedAccountName;

	public static String getCachedName() {
		// The name is fetched from PhotoSource once and then reused; a null result is fetched
		// again on the next call.
		if (cachedAccountName == null) {
			PhotoSource aPhotoSource = Injector.get(PhotoSource.class);
			cachedAccountName = aPhotoSource.getAccountName();
		}
		return cachedAccountName;
	}

	/**
	 * Matches on the owner's objectId, not its name.
	 */
	public static AlbumInfo findPhotoByName(List<AlbumInfo> albums, String folder) {
		if (CollectionUtils.notAllEmpty(albums))
			for (AlbumInfo albumInfo : albums)
				if (Lists.areEqual(folder, albumInfo.owner.objectId))
					return albumInfo;
		return null;
	}

	public static List<Event> filterUpcomingEvents(List<Event> aAllEvents) {
		Date aNowDate = DateUtils.now();
		List<Event> aResults = Lists.newList();
		for (Event aEvent : aAllEvents)
			if (ComparisonUtils.compareDates(aEvent.endTime, aNowDate) != -1)
				aResults.add(aEvent);
		return aResults;
	}

	public static boolean isFacebookDetail(EventReceiver aListener) {
		// Compares exact classes, so a subclass of BackgroundSyncTask gives false.
		return aListener == null ? false : aListener.getClass().equals(BackgroundSyncTask.class);
	}

	public static String stripUnderscoreSuffix(String aId) {
		if (aId == null)
			return null;
		// Cuts at the first underscore, so "12_34_56" becomes "12", and an id without one is
		// returned as is.
		int n = aId.indexOf("_");
		if (n != -1)
			aId = aId.substring(0, n);
		return aId;
	}

	public static String extractPagingCursor(JSONObject aObject, String aField) {
		String aNext = null;
		try {
			if (aObject.has("paging")) {
				JSONObject aJsonObject = aObject.getJSONObject("paging");
				String aNextOrPrevious;
				// The previous link is preferred over next; if neither key exists, getString
				// throws, the exception is logged and null is returned.
				if (aJsonObject.has("previous"))
					aNextOrPrevious = aJsonObject.getString("previous");
				else
					aNextOrPrevious = aJsonObject.getString("next");
				// The cursor is the text after the host prefix, cut just before the first aField
				// found after it; with aField null it runs to the end, and a missing host or
				// aField gives null.
				final int aPrefix = "graph.facebook.com/".length();
				int aStart = aNextOrPrevious.indexOf("graph.facebook.com/");
				if (aStart != -1) {
					aStart += aPrefix;
					if (aField == null)
						aNext = aNextOrPrevious.substring(aStart);
					else {
						int aEnd = aNextOrPrevious.indexOf(aField, aStart);
						if (aEnd != -1)
							aNext = aNextOrPrevious.substring(aStart, aEnd);
					}
				}
			}
		} catch (JSONException e) {
			Track.it(e);
		}
		return aNext;
	}

	public static String buildJoinWhereClause() {
		StringBuilder sb = new StringBuilder();
		// Yields u.photoId = p.id AND u.id = f.userId, tying each user to its photo row and its
		// friend row.
		sb.append("u.").append("photoId").append(" = ").append("p.").append("id");
		sb.append(" AND ");
		sb.append("u.").append("id").append(" = ").append("f.").append("userId");
		return sb.toString();
	}

	public static String buildSelectColumns() {
		StringBuilder sb = new StringBuilder("DISTINCT ");
		sb.append("u.").append("id").append(", u.").append("fid");
		sb.append(", u.").append("name").append(", u.").append("photoId");
		sb.append(", p.").append("url");
		sb.append(", f.").append("id");
		return sb.toString();
	}

	/**
	 * Same join condition plus an IN filter on aColumn, with the ids joined by commas as given, so
	 * ids a and b give u.aColumn IN (a,b).
	 */
	public static String buildInClause(String aColumn, Collection<String> aIds) {
		StringBuilder sb = new StringBuilder();
		sb.append("u.").append("photoId").append(" = ").append("p.").append("id");
		sb.append(" AND u.").append("id").append(" = ").append("f.").append("userId");
		sb.append(" AND ").append("u.").append(aColumn).append(" IN (");
		sb.append(StringUtils.join(aIds, ",")).append(")");
		return sb.toString();
	}

	/**
	 * Produces the same text as buildSelectColumns: DISTINCT u.id, u.fid, u.name, u.photoId,
	 * p.url, f.id.
	 */
	public static String buildSelectColumnsWithFriends() {
		StringBuilder sb = new StringBuilder("DISTINCT ");
		sb.append("u.").append("id").append(", u.").append("fid");
		sb.append(", u.").append("name").append(", u.").append("photoId");
		sb.append(", p.").append("url").append(", f.").append("id");
		return sb.toString();
	}

	public static boolean isEmptyState(EventBase aEvent) {
		// True only for an ExceptionEvent carrying no exception; null or any other event type
		// gives false.
		return aEvent instanceof ExceptionEvent && ((ExceptionEvent) aEvent).exception == null;
	}

	public static String generateMessageId() {
		Lists.sleep(1);
		return String.format("<%d@mail.sample.example>", System.currentTimeMillis());
	}

	/**
	 * Reapplies the first stored account, opening the database when needed. With none stored,
	 * nothing changes.
	 */
	public static void reloadCurrentAccount() {
		Account aAccount = getCurrentAccount();
		setCurrentAccount(aAccount);
	}

	public static Account getCurrentAccount() {
		return AccountManager.loadCurrent();
	}

	public static void setCurrentAccount(Account aAccount) {
		if (aAccount != null) {
			AccountManager.setCurrent(aAccount);
			applyAccount(aAccount);
		}
	}

	public static void applyAccount(Account aAccount) {
		FacebookLoginActivity.pendingAccount = aAccount;
		// Every per-account table gets the account's id, so queries never mix accounts.
		Database2.friends.setAccountId(aAccount.id);
		Database2.albums.setAccountId(aAccount.id);
		Database2.events.setAccountId(aAccount.id);
		Database2.threads.setAccountId(aAccount.id);
		Database2.groups.setAccountId(aAccount.id);
		Database2.posts.setAccountId(aAccount.id);
		Injector.get(com.b.a.d.class).a(aAccount.token);
	}

	public static <T> T takeFromQueue(BlockingQueue<T> aQueue) {
		try {
			// Blocks until an element is available and rethrows an interrupt unchecked, so callers
			// need no InterruptedException handling.
			return aQueue.take();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static List<DomainCookie> parseTokens(String aRawTokens) {
		// Null or empty input gives null, matching what joinTokens returns for an empty list.
		if (StringUtils.isEmpty(aRawTokens))
			return null;
		aRawTokens = Encoding.decode(aRawTokens);
		String[] aTokens = aRawTokens.split(" ");
		List<DomainCookie> aList = Lists.newList();
		final int k = 3;
		// The decoded text must be space-separated triples of domain, name and value, so its token
		// count must be a multiple of three.
		for (int i = 0; i < aTokens.length; i += k) {
			DomainCookie aToken = new DomainCookie();
			aToken.domain = aTokens[i + 0];
			aToken.name = aTokens[i + 1];
			aToken.value = aTokens[i + 2];
			aList.add(aToken);
		}
		return aList;
	}

	public static String joinTokens(List<DomainCookie> aTokens) {
		if (aTokens == null || aTokens.isEmpty())
			return null;
		StringBuilder sb = new StringBuilder();
		// Writes triples in the layout parseTokens reads; a domain, name or value that contains a
		// space would split into extra tokens when read back.
		for (DomainCookie aDomainCookie : aTokens) {
			if (sb.length() != 0)
				sb.append(" ");
			sb.append(aDomainCookie.domain);
			sb.append(" ");
			sb.append(aDomainCookie.name);
			sb.append(" ");
			sb.append(aDomainCookie.value);
		}
		String aRaw = sb.toString();
		aRaw = Encoding.encode(aRaw);
		return aRaw;
	}

	public static void setBitmapScale(ImageView aImageView, Bitmap aBitmap) {
		// Compared by identity with the shared placeholders, which are centered without cropping,
		// while real pictures are cropped to fill the view.
		if (aBitmap == ImageSource.loadingBitmap || aBitmap == ImageSource.defaultBitmap)
			aImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		else
			aImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		aImageView.setImageBitmap(aBitmap);
	}

	public static void sendTestReport(String aReasonName) {
		// Builds a fixed sample ApiException carrying aReasonName and sends it down the normal
		// reporting path.
		ApiException aApiException = new ApiException("type", 1, 2, aReasonName);
		aApiException.details = "some details";
		FacebookUtils.reportError(aApiException);
	}

	public static void reportError(Exception e) {
		ActivityWithProgress aActivity = ActivityWithProgress.current;
		// With no current activity the error is dropped silently; otherwise a ThrowingTask runs on
		// that activity.
		if (aActivity == null)
			;
		else {
			ThrowingTask aTask = new ThrowingTask(aActivity, e);
			aActivity.runTask(aTask);
		}
	}

	public static Date findLastDate(List<DatedPost> aItems) {
		if (CollectionUtils.areAllEmpty(aItems))
			return null;
		// Scans from the end and returns the date of the last post not written by the current
		// user; empty input, or posts only by that user, give null.
		for (int n = aItems.size() - 1; n > -1; n--) {
			DatedPost aDatedPost = aItems.get(n);
			if (AlbumState.isCurrentUser(aDatedPost.from))
				;
			else
				return aDatedPost.date;
		}
		return null;
	}

	public static Date findLastGroupDate(List<Comment> aItems) {
		if (CollectionUtils.areAllEmpty(aItems))
			return null;
		// Same backward scan as findLastDate, over comments.
		for (int n = aItems.size() - 1; n > -1; n--) {
			Comment aDatedPosts = aItems.get(n);
			if (AlbumState.isCurrentUser(aDatedPosts.from))
				continue;
			return aDatedPosts.date;
		}
		return null;
	}

	public static int getActionMasked(MotionEvent ev) {
		int action = ev.getAction();
		// Keeps the low byte, like MotionEvent.ACTION_MASK, which drops the pointer index:
		// ACTION_POINTER_DOWN for pointer 1 (0x105) gives 5.
		return action & 255;
	}

	public static void enableWireLogging() {
		String[] aLoggers = { "org.apache.http.wire" };
		Level aLevel = Level.FINEST;
		aLoggers = Lists.copyOf(aLoggers);
		for (String aLoggerName : aLoggers) {
			Logger aLogger = Logger.getLogger(aLoggerName);
			aLogger.setLevel(aLevel);
			// Existing handlers are removed first, so repeated calls leave a single console
			// handler rather than duplicates.
			for (Handler aHandler : aLogger.getHandlers())
				aLogger.removeHandler(aHandler);
			ConsoleHandler aHandler = new ConsoleHandler();
			aHandler.setLevel(aLevel);
			aHandler.setFormatter(new LogLineFormatter());
			aLogger.addHandler(aHandler);
		}
	}

	public static void disableWireLogging() {
		String[] aLoggers = { "org.apache.http.wire" };
		aLoggers = Lists.copyOf(aLoggers);
		for (String aLoggerName : aLoggers) {
			Logger aLogger = Logger.getLogger(aLoggerName);
			// Only the level changes; the console handler added by enableWireLogging stays
			// attached.
			aLogger.setLevel(Level.OFF);
		}
	}

	/**
	 * Queues the task on the app's background queue.
	 */
	public static void submit(com.jalnetor.amigoconnect.facebook.tasks.types.base.Task aTask) {
		com.jalnetor.amigoconnect.app.sync.SyncScheduler.schedule(aTask);
	}

}
