/*
 * Runs background fetches on the "Background" task queue. handle dispatches profile requests,
 * picture loads, comment image loads, type fetches and graph requests, and returns false for any
 * other task. Each take closes BackgroundSyncLock and purges queued tasks whose source was marked
 * by markPending. processTask reopens the lock once the queue is empty, so a waiting background
 * sync holds off while this queue has work. schedule drops ApiTasks unless the mark-web-read
 * preference is on.
 */
package com.jalnetor.amigoconnect.facebook.background;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.FacebookRequest;
import com.jalnetor.amigoconnect.facebook.tasks.queue2.TaskQueue;
import com.jalnetor.amigoconnect.facebook.background.sync.BackgroundSyncLock;
import com.jalnetor.amigoconnect.facebook.tasks.AccountTask;
import com.jalnetor.amigoconnect.facebook.tasks.FetchTypeTask;
import com.jalnetor.amigoconnect.facebook.tasks.GraphRequestTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ApiTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.photos.upload.PhotoLoader;
import com.jalnetor.amigoconnect.facebook.photos.tasks.GetPictureTask;
import com.jalnetor.amigoconnect.facebook.profile.InfoProfile;
import com.jalnetor.amigoconnect.facebook.wall.comments.tasks.PendingComment;
import com.jalnetor.amigoconnect.facebook.wall.model.PicturePost;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.amigoconnect.preferences.AppPreferences;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.TypeUtils;

import java.util.Iterator;
import java.util.Set;

public class BackgroundQueue extends TaskQueue {

	/**
	 * Keys from markPending, guarded by synchronizing on the set itself; they are consumed and
	 * cleared by the next take.
	 */
	private Set<String> pendingKeys = Lists.newSet();
	private final PhotoLoader albumCache = new PhotoLoader();

	public BackgroundQueue() {
		super("Background");
	}

	/**
	 * The activity's toString() becomes the key, and it is later matched against each queued
	 * task's source. A mark affects only tasks still queued when the next task is taken.
	 */
	public void markPending(ActivityWithProgress activity) {
		String key = activity.toString();
		synchronized (pendingKeys) {
			pendingKeys.add(key);
		}
	}

	@Override
	protected boolean handle(Task task) {
		if (task instanceof AccountTask) {
			AccountTask accountTask = (AccountTask) task;
			runRequest(accountTask);
			return true;
		}

		if (task instanceof GetPictureTask) {
			GetPictureTask photoTask = (GetPictureTask) task;
			runPhotoTask(photoTask);
			return true;
		}

		if (task instanceof PendingComment) {
			PendingComment pending = (PendingComment) task;
			runCommentTask(pending);
			return true;
		}

		if (task instanceof FetchTypeTask) {
			((FetchTypeTask) task).fetchType();
			return true;
		}

		if (task instanceof GraphRequestTask) {
			((GraphRequestTask) task).execute();
			return true;
		}

		return false;
	}

	/**
	 * Queues a picture load for a picture post's attachment and for the author's image, each only
	 * when it has no bitmap yet. Any exception, for example from reading post.from, is stored on
	 * the comment task rather than thrown.
	 */
	private void runCommentTask(PendingComment pending) {
		try {
			Post post = pending.post;
			if (post instanceof PicturePost) {
				PicturePost photoPost = (PicturePost) post;
				enqueuePhotoTask(photoPost.attachment, pending.callback);
			}
			enqueuePhotoTask(post.from.image, pending.callback);
		} catch (Exception e) {
			pending.exception = e;
		}
	}

	/**
	 * Only InfoProfile requests are supported. Any other request type throws a RuntimeException
	 * carrying the task's type name.
	 */
	private void runRequest(AccountTask accountTask) {
		FacebookRequest request = accountTask.account;
		if (request instanceof InfoProfile) {
			((InfoProfile) request).fetchAndCache(accountTask);
		} else {
			throw new RuntimeException(TypeUtils.getTypeName(accountTask));
		}
	}

	/**
	 * A photo with an empty name skips loading and is reported as loaded at once. Otherwise its
	 * photo starts a fresh batch in the shared PhotoLoader, topped up from queued picture tasks.
	 */
	private void runPhotoTask(GetPictureTask photoTask) {

		if (StringUtils.isNotEmpty(photoTask.photo.name)) {
			albumCache.clear();
			albumCache.addPhoto(photoTask.photo);

			try {
				// The queue is locked while it is iterated, and unlocked in finally even if
				// collecting throws.
				lockQueue();

				// load up to 20 queued pictures in one batch
				int items = 1;
				Iterator<Task> iterator = queue.iterator();
				while (iterator.hasNext()) {
					Task task = iterator.next();
					if (task instanceof GetPictureTask) {
						items++;
						GetPictureTask getPictureTask = (GetPictureTask) task;
						if (StringUtils.isNotEmpty(getPictureTask.photo.name)) {
							albumCache.addPhoto(getPictureTask.photo);
						}
						if (items > 20) {
							break;
						}
					}
				}
			} finally {
				unlockQueue();
			}
			try {
				// On a load failure the exception is stored on the task and tracked, and
				// onPictureLoaded is not called.
				albumCache.loadPictures();
			} catch (Exception e) {
				photoTask.exception = e;
				Track.it(e);
				return;
			}
		}

		photoTask.photo.onPictureLoaded(photoTask, true);
	}

	private void enqueuePhotoTask(ImageSource photoSource, EventReceiver callback) {
		if (!photoSource.hasBitmap()) {
			enqueue(new GetPictureTask(photoSource, callback));
		}
	}

	/**
	 * begin runs on every take but only creates a latch when none is open, so repeated takes keep
	 * one gate closed.
	 */
	@Override
	protected Task take() throws InterruptedException {
		Task task = super.take();
		BackgroundSyncLock.getInstance().begin();

		// drop queued tasks whose source was marked as pending
		synchronized (pendingKeys) {
			if (!pendingKeys.isEmpty()) {
				Iterator<Task> iterator = queue.iterator();
				while (iterator.hasNext()) {
					Task next = iterator.next();
					if (next.source != null) {
						if (pendingKeys.contains(next.source)) {
							iterator.remove();
						}
					}
				}
				// Clearing after a single pass means a key never matches tasks enqueued later.
				pendingKeys.clear();
			}
		}

		return task;
	}

	@Override
	protected boolean processTask(Task task) throws Exception {
		try {
			return super.processTask(task);
		} finally {
			if (queue.isEmpty()) {
				BackgroundSyncLock.getInstance().end();
			}
		}
	}

	@Override
	protected void schedule(Task task) {
		if (task instanceof ApiTask) {
			if (!Injector.get(AppPreferences.class).isMarkWebRead()) {
				drop(task);
				return;
			}
		}
		super.schedule(task);
	}

}
