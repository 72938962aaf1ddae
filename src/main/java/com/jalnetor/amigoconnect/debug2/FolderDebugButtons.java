/*
 * Binds the six storage debug buttons of the layout to one click listener;
 * FolderDialogClickListener tells them apart by identity against these fields and calls the
 * matching StorageDebugPage action.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.Button;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

class FolderDebugButtons extends ViewHolder {
	public final Button deleteFolderButton;
	public final Button recreateFolderButton;
	public final Button copyDatabaseButton;
	public final Button importDatabaseButton;
	public final Button recreatePicturesFolderButton;
	public final Button recreatePhotosFolderButton;

	public FolderDebugButtons(View layout, View.OnClickListener listener) {
		super(layout);

		// Each view found under its layout id is cast to Button, so every id must name a Button in
		// the inflated layout.
		deleteFolderButton = (Button) bind(R.id.debug_delete_amigoconnect_folder, listener);
		recreateFolderButton = (Button) bind(R.id.debug_recreate_amigoconnect_folder, listener);
		copyDatabaseButton = (Button) bind(R.id.debug_copy_database_to_sdcard, listener);
		importDatabaseButton = (Button) bind(R.id.debug_import_database_from_sdcard, listener);
		recreatePicturesFolderButton = (Button) bind(R.id.debug_recreate_amigoconnect_pictures_folder, listener);
		recreatePhotosFolderButton = (Button) bind(R.id.debug_recreate_amigoconnect_photos_folder, listener);
	}
}
