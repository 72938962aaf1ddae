package com.jalnetor.a.gdrive;

import android.app.Activity;
import android.app.Application;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.commons.progress.ProgressTracker;
import com.jalnetor.localdrive.DriveServer;
import com.jalnetor.storage.api.capability.CloudProvider;
import com.jalnetor.storage.api.capability.FileTransferable;
import com.jalnetor.storage.api.capability.UploadCapable;
import com.jalnetor.storage.core.model.StorageFile;
import com.jalnetor.storage.core.model.StorageFolder;
import com.jalnetor.storage.core.model.StorageItem;
import com.jalnetor.storage.provider.OperationType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The README's storage example: signs in to a local drive kept in -Ddrive.folder, uploads
 * -Ddrive.file to it, lists its root and reads the file back.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class DriveRunner {

	@Test
	public void run() throws Exception {
		String folderName = System.getProperty("drive.folder");
		Path folder = folderName == null ? Files.createTempDirectory("drive") : Files.createDirectories(Paths.get(folderName));
		DriveServer server = GDriveStorageTest.startDrive(folder);
		try {
			GDriveProvider drive = new GDriveProvider();
			drive.account = GDriveStorageTest.signIn(drive, Robolectric.buildActivity(Activity.class).setup().get());
			System.out.println("Signed in: " + drive.account);

			File file = new File(System.getProperty("drive.file", "README.md"));
			StorageFile uploaded = ((UploadCapable) drive.getProvider(OperationType.UPLOAD)).upload(file, null,
					new StorageFolder("", "0"), null, new ProgressTracker());
			System.out.println("Uploaded: " + uploaded);

			StorageFolder root = ((CloudProvider) drive.getProvider(OperationType.DIR)).listContent(null);
			for (StorageItem item : root.items)
				System.out.println("Listed: " + item);

			String content = GDriveStorageTest.read(((FileTransferable) drive.getProvider(OperationType.DOWNLOAD)).openStream(uploaded));
			String original = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			System.out.println("Read back " + content.length() + " characters, the same as " + file + ": " + content.equals(original));
		} finally {
			server.stop();
		}
	}
}
