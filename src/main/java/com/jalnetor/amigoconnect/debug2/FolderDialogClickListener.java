/*
 * Handles clicks from the storage debug dialog by comparing the clicked view with each button of
 * the page's holder and running the matching StorageDebugPage or BitmapFiles action. Unlike the
 * other listeners here, a view that matches no button does not throw. The dialog is dismissed
 * after every click.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.helpers.BitmapFiles;
import com.jalnetor.yura.commons.ui.Toaster;

class FolderDialogClickListener implements View.OnClickListener {
	final StorageDebugPage dialog;

	FolderDialogClickListener(StorageDebugPage dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (v == dialog.holder.deleteFolderButton) {
			dialog.removeCacheFolder();
		} else if (v == dialog.holder.recreateFolderButton) {
			// Shows the value returned by clearDataFolder in a formatted toast.
			Toaster.showFormatted("Recreate folder: %s", BitmapFiles.clearDataFolder());
		} else if (v == dialog.holder.recreateFolderButton) {
			dialog.resetImageCaches();
		} else if (v == dialog.holder.copyDatabaseButton) {
			dialog.copyToBackup();
		} else if (v == dialog.holder.importDatabaseButton) {
			StorageDebugPage.access$2100(dialog);
		} else if (v == dialog.holder.recreatePicturesFolderButton) {
			dialog.recreateFolder();
		} else if (v == dialog.holder.recreatePhotosFolderButton) {
			dialog.recreatePhotoCache();
		}

		dialog.layoutHolder.dialog.dismiss();
	}
}
