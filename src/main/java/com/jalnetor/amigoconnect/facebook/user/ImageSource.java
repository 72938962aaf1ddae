package com.jalnetor.amigoconnect.facebook.user;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.graph.PictureLoader;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.http.HttpClientPool;
import com.jalnetor.amigoconnect.facebook.photos.model.items.BitmapLabel;
import com.jalnetor.amigoconnect.facebook.photos.model.items.PhotoBitmaps;
import com.jalnetor.amigoconnect.facebook.photos.tasks.GetPictureTask;
import com.jalnetor.amigoconnect.facebook.photos.upload.PictureCache;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.text.StringUtils;

/**
 * A picture of a user, page or photo with its cached bitmap. objectId is the owner's id (or the
 * picture's own URL), name the picture URL once known. The mode tells how the URL is found: 0 a
 * photo and 2 a user picture, both resolved by the background queue; any other mode keeps the
 * given URL.
 */
public class ImageSource extends NamedObject {

	/**
	 * Shown while a picture loads, and for a picture the server does not have. Compared by
	 * identity, so they are shared by every source.
	 */
	public static Bitmap loadingBitmap, defaultBitmap;
	private static PictureCache listener;

	/**
	 * The user or item this picture belongs to.
	 */
	public NamedObject linkedImage;
	/**
	 * -1 keeps the picture in the memory cache.
	 */
	public int position = -1;
	private int mode;
	private Bitmap bitmap;

	public static ImageSource create(String objectId, int mode, String url, int id) {
		ImageSource source = new ImageSource();
		source.objectId = objectId;
		source.mode = mode;
		source.name = url;
		source.id = id;
		return source;
	}

	public static ImageSource create(String objectId, int mode, String url) {
		return create(objectId, mode, url, -1);
	}

	/**
	 * The memory cache is searched first, then the database.
	 */
	public static ImageSource findById(int id) {
		for (ImageSource picture : AppDataCleaner.getPictures()) {
			if (picture.id == id)
				return picture;
		}
		return Database2.pages.findById(id);
	}

	/**
	 * The file cache that loaded bitmaps are kept in.
	 */
	public static void setListener(PictureCache cache) {
		listener = cache;
	}

	/**
	 * The address the bitmap is loaded from: the resolved URL, or the object id itself when that
	 * is already a URL, as for pictures taken straight from a post.
	 */
	public String getUrl() {
		if (StringUtils.isNullOrEmpty(name) && objectId != null && objectId.startsWith("http"))
			return objectId;
		return name;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * True also while the picture loads, so it is requested only once.
	 */
	public boolean hasBitmap() {
		return bitmap != null;
	}

	public boolean hasCustomBitmap() {
		return bitmap != null && bitmap != loadingBitmap && bitmap != defaultBitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void clearBitmap() {
		bitmap = null;
	}

	/**
	 * Puts the picture in the view. When it is not loaded yet, the loading placeholder is shown if
	 * showDefault is set, and a GetPictureTask is run by the activity, which puts the bitmap in the
	 * view when it is done. Returns true when the picture was shown right away.
	 */
	public boolean show(ImageView view, ActivityWithProgress activity, boolean showDefault, boolean animate) {
		return show(view, activity, activity, showDefault, animate);
	}

	/**
	 * Same, but the receiver is told when the picture has loaded.
	 */
	public boolean show(ImageView view, ActivityWithProgress activity, EventReceiver receiver, boolean animate) {
		return show(view, activity, receiver, true, animate);
	}

	private boolean show(ImageView view, ActivityWithProgress activity, EventReceiver receiver, boolean showDefault,
			boolean animate) {
		initPlaceholders();
		if (bitmap != null && bitmap != loadingBitmap) {
			boolean shown = isShowing(view, bitmap);
			FacebookUtils.setBitmapScale(view, bitmap);
			if (animate && !shown)
				view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
			return true;
		}
		if (showDefault)
			FacebookUtils.setBitmapScale(view, loadingBitmap);
		if (bitmap == null) {
			bitmap = loadingBitmap;
			activity.runTask(new GetPictureTask(this, view, receiver));
		}
		return false;
	}

	private static boolean isShowing(ImageView view, Bitmap bitmap) {
		Drawable drawable = view.getDrawable();
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == bitmap;
	}

	/**
	 * Called on the background queue once the URL is resolved: the bitmap comes from the file cache,
	 * else from the URL, else from the Graph picture of objectId. A picture the server lacks gets
	 * defaultBitmap. A failure is kept on the task.
	 */
	public void onPictureLoaded(GetPictureTask task, boolean useCache) {
		initPlaceholders();
		try {
			Bitmap loaded = null;
			String url = getUrl();
			if (StringUtils.isNullOrEmpty(url)) {
				if (objectId != null) {
					BitmapLabel label = PictureLoader.fetchPhoto(objectId);
					url = name = label.caption;
					loaded = label.bitmap;
				}
			} else {
				if (useCache && listener != null)
					loaded = listener.loadPicture(url);
				if (loaded == null)
					loaded = HttpClientPool.downloadBitmap(url);
			}
			if (useCache && listener != null && loaded != null && loaded != defaultBitmap)
				listener.savePicture(url, loaded);
			bitmap = loaded == null ? defaultBitmap : loaded;
		} catch (Exception e) {
			task.exception = e;
		}
	}

	/**
	 * The placeholders come from the app environment the first time they are needed.
	 */
	public static synchronized void initPlaceholders() {
		if (defaultBitmap != null)
			return;
		PhotoBitmaps bitmaps = Injector.get(PhotoSource.class).getPhotoSource();
		defaultBitmap = bitmaps.fullImage;
		loadingBitmap = bitmaps.thumbnail;
	}

	/**
	 * Also copies the stored row id and mode, so a pending source takes the saved values.
	 */
	@Override
	public void copyTo(NamedObject aTarget) {
		super.copyTo(aTarget);
		if (aTarget instanceof ImageSource) {
			ImageSource target = (ImageSource) aTarget;
			target.id = id;
			target.mode = mode;
		}
	}

	@Override
	public String toString() {
		return String.format("Picture: %s. Mode: %d. Url: %s", super.toString(), mode, name);
	}
}
