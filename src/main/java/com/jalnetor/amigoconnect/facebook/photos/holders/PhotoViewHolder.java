/*
 * Binds the widgets of the single-photo screen and switches the layout between portrait and
 * landscape on small screens. Landscape shows the like, comment and tags labels and hides the
 * panel, counter, name, place and action bar; portrait does the reverse. setName and setPlace
 * record in each view's tag whether it has text, and applyOrientation reads that tag so an empty
 * name or place stays hidden after rotation. Click targets for like, comment and tags all go to
 * one listener, told apart by their string tags.
 */
package com.jalnetor.amigoconnect.facebook.photos.holders;

import android.content.res.Configuration;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.commons.actionbar.ActionBarActivity;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.DisplayUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.List;

public class PhotoViewHolder extends com.jalnetor.yura.commons.views.ActivityHolder {

    public final TextView counter = (TextView) findView(R.id.photo_view_counter);
    public final ImageView image;
    private final TextView name = (TextView) findView(R.id.photo_view_name);
    private final TextView place = (TextView) findView(R.id.photo_view_place);
    public final Gallery gallery;
    public final LinearLayout panel;
    public final TextView showTagsText;
    public final LinearLayout tagsLayout;
    public final TextView likeText, commentText;
    public final ImageView likeImage;
    public final TextView likeCount, commentCount;
    public final ProgressBar progress;
    /**
     * Only records what setTagsHidden was last given; this class never shows or hides tagsLayout
     * itself.
     */
    public boolean tagsHidden = false;
    /**
     * Written only by applyOrientation. It stays false on large screens, so setTextOrHide then
     * shows any non-empty text.
     */
    private boolean landscape = false;

    @SuppressWarnings("unused")
    public PhotoViewHolder(ActivityWithProgress parent, View.OnClickListener onClick, List<PhotoUpdate> incomingList) {
        super(parent);

        // Clears any text the layout gives place before setPlace is called.
        place.setText(null);

        image = (ImageView) findView(R.id.photo_view_image);
        panel = (LinearLayout) findView(R.id.photo_view_panel);

        tagsLayout = (LinearLayout) findView(R.id.photo_view_layout_tags);
        showTagsText = (TextView) findView(R.id.photo_view_show_tags);

        likeImage = (ImageView) findView(R.id.photo_view_like_image);
        likeText = (TextView) findView(R.id.photo_view_like_text);
        likeCount = (TextView) findView(R.id.photo_view_like_count);
        commentCount = (TextView) findView(R.id.photo_view_comment_count);
        commentText = (TextView) findView(R.id.photo_view_comment_text);

        // Each layout gets a string tag, "like", "comment" or "tags", so the shared listener can
        // branch on it.
        ViewUtils.findAndBindClick(parent, R.id.photo_view_layout_like, "like", onClick);
        ViewUtils.findAndBindClick(parent, R.id.photo_view_layout_comment, "comment", onClick);
        ViewUtils.findAndBindClick(parent, R.id.photo_view_layout_tags, "tags", onClick);

        gallery = (Gallery) findView(R.id.photo_view_gallery);
        progress = (ProgressBar) findView(R.id.photo_view_progress);

        // The counts start hidden; this class never makes them visible again.
        likeCount.setVisibility(View.GONE);
        commentCount.setVisibility(View.GONE);

        // Must stay last in the constructor, since applyOrientation reads every view field
        // assigned above and would throw NullPointerException if any were still null.
        applyOrientation(DisplayUtils.getScreenOrientation());
    }

    public void setName(String text) {
        setTextOrHide(text, name);
    }

    public void setPlace(CharSequence text) {
        setTextOrHide(text, place);
    }

    // The tag marks a view that has text, so orientation changes know whether to show it.
    private void setTextOrHide(CharSequence text, TextView view) {
        // A null or empty text counts as absent: the view's tag is cleared and the view is hidden
        // in either orientation.
        boolean visible = !StringUtils.isEmpty(text);
        if (visible) {
            view.setText(text.toString());
            view.setTag(Integer.valueOf(1));
        } else
            view.setTag(null);
        // In landscape a view with text stays gone but keeps its tag, so a later switch to
        // portrait shows it.
        ViewUtils.setVisibleOrGone(view, visible && !landscape);
    }

    public void setTagsHidden(boolean hidden) {
        tagsHidden = hidden;
        // hidden = true makes the button read show_tags, offering to reveal them; false makes it
        // read hide_tags.
        int stringId = hidden ? R.string.show_tags : R.string.hide_tags;
        String buttonText = ResourceHelper.getString(stringId);
        showTagsText.setText(buttonText);
    }

    /**
     * Forwards the orientation from a configuration change; on large screens nothing changes.
     */
    public void applyConfiguration(Configuration newConfig) {
        applyOrientation(newConfig.orientation);
    }

    private void applyOrientation(int orientation) {
        if (DisplayUtils.isLargeScreen()) // если на большом экране, то конфигурация не важна.
            return;

        // Any value other than portrait counts as landscape, including an undefined orientation.
        landscape = orientation != Configuration.ORIENTATION_PORTRAIT;

        ViewUtils.setVisibleOrGone(likeText, landscape);
        ViewUtils.setVisibleOrGone(commentText, landscape);
        ViewUtils.setVisibleOrGone(showTagsText, landscape);

        ViewUtils.setVisibleOrGone(panel, !landscape);
        ViewUtils.setVisibleOrGone(counter, !landscape);

        // A view also needs its tag, set by setTextOrHide, so rotating to portrait never shows an
        // empty name or place.
        ViewUtils.setVisibleOrGone(name, !landscape && name.getTag() != null);
        ViewUtils.setVisibleOrGone(place, !landscape && place.getTag() != null);

        // The cast throws ClassCastException unless the hosting activity is an ActionBarActivity.
        ActionBarActivity aba = (ActionBarActivity) getActivity();
        DisplayUtils.setActionBarVisible(aba, !landscape); // При ландшафте экранное пространство лучше не занимать.
    }

}
