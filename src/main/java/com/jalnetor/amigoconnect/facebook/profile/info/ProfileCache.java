/*
 * Keeps profile JSON as one text file per node id in a "profiles" folder under app storage, with
 * freshness tracked by a date in the profile table. store always rewrites the owner's file but
 * writes other users' files only when needsRefresh finds them stale, recording the date after a
 * successful write. load turns a file back into an InfoProfile and deletes any file it cannot read
 * or parse.
 */
package com.jalnetor.amigoconnect.facebook.profile.info;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.FacebookRequest;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.profile.InfoProfile;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.DateEntry;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;

/**
 * A file cache of the facebook profiles.
 */
public class ProfileCache {

    private static ProfileCache instance;
    /**
     * 24 hours in milliseconds, 86,400,000; only ages strictly greater than this count as expired.
     */
    private static int MAX_AGE_MS = 24 * 60 * 60 * 1000;
    
    private final File directory;

    
    public static ProfileCache getInstance() {
	if (instance==null) {
	    instance = new ProfileCache();
	}
	return instance;
    }
    
    
    protected ProfileCache() {
	File dir = AppStorage.getDirectory(null);
	directory = new File(dir, "profiles");
    }
    
    
    /**
     * Returns null for a missing or empty file; any read or parse failure also removes the file,
     * so isExpired then reports it as missing.
     */
    public InfoProfile load(String nodeId) {
	File file = fileFor(nodeId);
	if (!file.exists()) {
	    return null;
	}
	try {
	    String json = FileUtils.readText(file);
	    if (Strings.isEmpty(json)) {
		return null;
	    }
	    InfoProfile info = (InfoProfile) FacebookRequest.requestFor(InfoProfile.class, null, nodeId);
	    JSONObject object = new JSONObject(json);
	    info.fromJson(object);
	    return info;
	} catch (Exception e) {
	    Track.it(e);
	    file.delete();
	    return null;
	}
    }


    public void store(String nodeId, JSONObject json) {
	Track.me("Background", "Store user profile to file: %s", nodeId);

	if (AccountManager.instance.isOwner(nodeId)) {
	    write(nodeId, json);
	} else if (needsRefresh(nodeId)) {
	    if (write(nodeId, json)) {
		Database2.profileTable.updateProfileCacheDate(nodeId);
	    }
	}
    }


    private boolean write(String nodeId, JSONObject json) {
	File file = fileFor(nodeId);
	try {
	    FileUtils.writeText(json.toString(), file);
	    return true;
	} catch (IOException e) {
	    Track.it(e);
	    return false;
	}
    }


    public boolean storeUser(DateEntry entry) {
	return this.isExpired(entry.user.objectId, entry.date);
    }


    public boolean isExpired(String nodeId, Date updateDate) {
	File file = fileFor(nodeId);
	if (!file.exists()) {
	    return true;
	}
	Date now = DateUtils2.now();
	// A null date counts as infinitely old; for example, a date 25 hours back gives 90,000,000 ms,
	// which exceeds the limit.
	long age = updateDate == null ? Long.MAX_VALUE : now
		.getTime() - updateDate.getTime();
	return age > MAX_AGE_MS;
    }


    public boolean needsRefresh(String nodeId) {
	Date updateDate;
	updateDate = Database2.profileTable.getProfileCacheDate(nodeId);
	if (updateDate!=null) {
	    return isExpired(nodeId, updateDate);
	}
	// With no stored date, the owner is judged only by whether the current account user's file
	// exists, since an age measured from now is zero.
	if (AccountManager.instance.isOwner(nodeId)) {
	    return isExpired(AccountManager.instance.current.getUserId(), DateUtils2.now());
	}
	return true;
    }


    private File fileFor(String nodeId) {
	// Creates the directory on demand before every file access.
	directory.mkdirs();
	return new File(directory, nodeId);
    }
}
