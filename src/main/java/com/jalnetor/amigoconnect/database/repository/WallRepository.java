/*
 * Stores wall posts in the wall table for the current account, with a WallInfoTable sub-repository
 * kept in step for account id, change-count reset and deleteAll. Picture posts are recognized by
 * their photoId: bindValues writes the attachment id or -1, and readRow builds a PicturePost
 * whenever the value is not -1.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.columns.wall.WallPostColumns;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.wall.model.PicturePost;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.Collections;
import java.util.List;

public class WallRepository extends BaseRepository<Post> {

	/**
	 * Receives the same account id as this repository through setAccountId.
	 */
	private final WallInfoTable subRepository;

	public WallInfoTable getSubRepository() {
		return subRepository;
	}

	public WallRepository(Database database) {
		super(database);
		subRepository = new WallInfoTable(database);
	}

	@Override
	public void resetChangeCount() {
		super.resetChangeCount();
		subRepository.resetChangeCount();
	}

	@Override
	public List<Post> findAll() {
		List<Post> posts = super.findAll();
		Collections.sort(posts);
		return posts;
	}

	@Override
	protected void bindValues(QueryBuilder q, Post entity) {
		// Several fields land in differently named columns: summary in name, name3 in description,
		// description in link, and revision in location.
		q.set("fid", entity.objectId);
		q.set("name", entity.summary);
		q.set("owner", entity.from.id);
		q.set("message", entity.message);
		q.set("caption", entity.caption);
		q.set("description", entity.name3);
		q.set("link", entity.description);
		q.set("created", entity.date);
		q.set("accountId", accountId);
		q.set("type", entity.type);
		q.set("location", entity.revision);

		// -1 marks a post without a picture attachment; readRow relies on this value.
		if (entity instanceof PicturePost)
			q.set("photoId", ((PicturePost) entity).attachment.id);
		else
			q.set("photoId", -1);
	}

	@Override
	public void setAccountId(int accountId) {
		super.setAccountId(accountId);
		subRepository.setAccountId(accountId);
	}

	/** Rows belong to an account, so deleteByIdValue takes an account id. */
	@Override
	protected String getForeignKey() {
		return "accountId";
	}

	@Override
	protected String getTableName() {
		return "wall";
	}

	@Override
	protected String[] getColumns() {
		return WallPostColumns.COLUMNS;
	}

	@Override
	public void deleteAll() {
		database.beginTransaction();
		try {
			// The sub-repository is cleared first, and both deletes share one transaction.
			subRepository.deleteAll();
			super.deleteAll();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	protected Post readRow(RowReader r) {
		// id and photoId are read first because photoId decides which Post type to build; the
		// remaining reads must follow the WallPostColumns.COLUMNS order.
		int id = r.readInt();
		int photoId = r.readInt();
		Post post;
		if (photoId == -1) {
			post = new Post();
		} else {
			PicturePost p = new PicturePost();
			p.attachment = ImageSource.findById(photoId);
			post = p;
		}
		post.id = id;
		post.objectId = r.readString();
		post.summary = r.readString();
		post.type = r.readString();
		int owner = r.readInt();
		// The owner id is resolved to a user through FacebookUser.findById.
		post.from = FacebookUser.findById(owner);
		post.message = r.readString();
		post.caption = r.readString();
		post.name3 = r.readString();
		post.description = r.readString();
		post.revision = r.readInt();
		post.date = r.readDate();

		return post;
	}
}
