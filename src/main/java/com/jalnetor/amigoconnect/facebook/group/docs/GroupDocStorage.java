/*
 * Caches each group doc's text as a file "<docId>.doc" under "groups/<groupId>" in the app data
 * directory. Loading pairs the files with the group's docs by name and deletes files that match no
 * doc. Saving writes each doc's subject, storing null as empty text. Read, write and delete errors
 * go to Track instead of being thrown, and a missing file or failed read yields null.
 */
package com.jalnetor.amigoconnect.facebook.group.docs;

import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.files.FileDeleter;
import com.jalnetor.yura.commons.files.FileHelper;

import java.io.File;
import java.util.Collection;
import java.util.List;

public class GroupDocStorage {

	protected File directory;

	public GroupDocStorage() {
		directory = AppStorage.getDataDir(null);
		directory = new File(directory, "/groups");
		// The root folder is created up front; groupDir creates each group folder on first use.
		directory.mkdirs();
	}

	public void loadGroupsDocs(Collection<Group> aGroups) {
		for (Group group : aGroups)
			loadGroupDocs(group);
	}

	public void loadGroupDocs(Group aGroup) {
		// Список файлов doc-ов
		File dir = groupDir(aGroup.objectId);
		// Every doc's subject is reset to null, then filled from the file whose name without
		// extension equals its objectId. For example, docs A and B with files A.doc and C.doc
		// leave A with its text and B with null, and C.doc is deleted.
		List<File> files = Lists.toList(dir.listFiles(new DocFilter(this)));
		for (GroupDoc doc : aGroup.docs) {
			String docId = doc.objectId;
			doc.subject = null;
			for (int i = 0; i < files.size(); i++) {
				File file = files.get(i);
				String fileDocId = FileHelper.getFileNameWithoutExtension(file.getName());
				if (docId.equals(fileDocId)) {
					String subject = readFileText(file);
					doc.subject = subject;
					// A matched file leaves the list, so it is neither matched again nor deleted
					// below; a second doc with the same id therefore gets null.
					files.remove(i);
					break;
				}
			}
		}
		// Файлы, для которых нет документа в группе, удаляются
		for (File file : files)
			file.delete();
	}

	public String readDocText(Group aGroup, GroupDoc aDoc) {
		File file = docFile(aDoc.objectId, aGroup.objectId);
		String subject = readFileText(file);
		return subject;
	}

	public void saveGroupDocs(Group aGroup) {
		for (GroupDoc doc : aGroup.docs)
			saveDoc(doc, aGroup.objectId);

	}

	public void saveGroupsDocs(Collection<Group> aGroups) {
		for (Group group : aGroups)
			saveGroupDocs(group);
	}

	public void saveDocs(Collection<GroupDoc> docs, String aGroupId) {
		for (GroupDoc doc1 : docs)
			saveDoc(doc1, aGroupId);

	}

	public void saveDoc(GroupDoc aDoc, String aGroupId) {
		writeDocFile(aDoc.objectId, aDoc.subject, aGroupId);
	}

	public void writeDocFile(String aDocId, String aSubject, String aGroupId) {
		try {
			File file = docFile(aDocId, aGroupId);
			// A null subject is written as empty text, so a later read returns "" rather than
			// null.
			String s = aSubject == null ? "" : aSubject;
			FileDeleter.writeText(s, file);
		} catch (Exception e) {
			Track.it(e);
		}
	}

	public void deleteGroupDocs(Group aGroup) {
		deleteDocs(aGroup.docs, aGroup.objectId);
	}

	public void deleteDocFile(String aDocId, String aGroupId) {
		File file = docFile(aDocId, aGroupId);
		try {
			if (file.exists())
				file.delete();
		} catch (Exception e) {
			Track.it(e);
		}
	}

	public void deleteDocs(Collection<GroupDoc> docs, String aGroupId) {
		if (docs == null)
			return;
		for (GroupDoc doc : docs)
			deleteDocFile(doc.objectId, aGroupId);
	}

	/**
	 * Drops the cached docs of one group.
	 */
	public void deleteGroupDir(String aGroupId) {
		// Removes the whole group folder, including files not named after any of the group's docs.
		Lists.deleteDir(groupDir(aGroupId));
	}

	public void clearAll() {
		Lists.deleteDir(directory);
	}

	protected File docFile(String aDocId, String aGroupId) {
		File dir1 = groupDir(aGroupId);
		File file = new File(dir1, aDocId + ".doc");
		return file;
	}

	protected File groupDir(String aGroupId) {
		File dir1 = new File(directory, "/" + aGroupId);
		// This runs on every path lookup, so read and delete calls also create the folder.
		dir1.mkdirs();
		return dir1;
	}

	private String readFileText(File aFile) {
		try {
			if (aFile.exists()) {
				String text = FileDeleter.readText(aFile);
				return text;
			}
		} catch (Exception e) {
			Track.it(e);
		}
		return null;
	}

}
