/*
 * Persists Account rows in the accounts table and keeps dependent tables in step with them. Each
 * write and delete runs inside a database transaction whose success mark is set only after all of
 * its steps. Deleting accounts also deletes their conversation, notification, group and feed data
 * through Database2. saveAll treats its input as the complete account list and deletes stored
 * accounts it does not contain. bindValues and readRow are the two halves of the row mapping and
 * must agree with the column order of CredentialColumns.COLUMNS.
 */
package com.jalnetor.amigoconnect.database.repository;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.columns.base.CredentialColumns;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class AccountStore extends BaseRepository<Account> {

	public AccountStore(Database database) {
		super(database);
	}

	@Override
	public void resetChangeCount() {
		// Clears this table's counter and the counters of the nine Database2 tables below, so one
		// call resets the whole set of account-related tables.
		super.resetChangeCount();
		Database2.PageQueries.resetChangeCount();
		Database2.LinkQueries.resetChangeCount();
		Database2.ConversationTable.resetChangeCount();
		Database2.FriendTable.resetChangeCount();
		Database2.FeedTable.resetChangeCount();
		Database2.NotificationTable.resetChangeCount();
		Database2.PhotoTable.resetChangeCount();
		Database2.EventTable.resetChangeCount();
		Database2.GroupTable.resetChangeCount();
	}

	@Override
	public void saveAll(Collection<Account> source) {
		database.beginTransaction();
		try {
			// accounts that are not in the new list get removed
			List<Account> oldList = findAll();
			// Each source account removes at most one match by id from oldList. With stored ids 1,
			// 2, 3 and source ids 2, 3, oldList ends as [1] and only account 1 is deleted.
			for (Account newA : source)
				for (int i = 0; i < oldList.size(); i++)
					if (oldList.get(i).id == newA.id) {
						oldList.remove(i);
						break;
					}
			if (!oldList.isEmpty()) {
				Set<String> ids = PhotoCollections.idsOf(oldList);
				deleteByIds(ids);
			}
			for (Account item : source) {
				// A user whose id is still -1 is saved through LinkQueries before the accounts,
				// because bindValues writes user.id into the userId column.
				if (item.user.id == -1)
					Database2.LinkQueries.save(item.user);
			}
			super.saveAll(source);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteEntity(Account entity) {
		database.beginTransaction();
		try {
			super.deleteEntity(entity);
			int id = entity.id;
			// The account id is the key for the conversation, notification, group and feed rows
			// that are removed together with it.
			Database2.ConversationTable.deleteByIdValue(id);
			Database2.NotificationTable.deleteByIdValue(id);
			Database2.GroupTable.deleteByIdValue(id);
			Database2.FeedTable.deleteByIdValue(id);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteAll() {
		database.beginTransaction();
		try {
			Database2.LinkQueries.deleteAll();
			Database2.PageQueries.deleteAll();
			Database2.ConversationTable.deleteAll();
			Database2.NotificationTable.deleteAll();
			Database2.GroupTable.deleteAll();
			Database2.FriendTable.deleteAll();
			Database2.PhotoTable.deleteAll();
			Database2.FeedTable.deleteAll();
			Database2.EventTable.deleteAll();
			// The accounts table is cleared last, after every dependent table.
			super.deleteAll();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteByIds(Collection<String> ids) {
		database.beginTransaction();
		try {
			super.deleteByIds(ids);
			// Conversations tied to the removed account ids are deleted in the same transaction.
			Database2.ConversationTable.deleteByForeignIds(ids);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	protected void bindValues(QueryBuilder query, Account a) {
		query.put("email", a.email);
		query.put("pass", a.password);
		query.put("token", a.token);
		query.put("userId", a.user.id);
		// Cookies are stored as one string, and readRow turns it back into tokens with
		// FacebookUtils.parseTokens.
		query.put("cookies", FacebookUtils.joinTokens(a.cookies));
	}

	@Override
	protected String getTableName() {
		return "accounts";
	}

	@Override
	protected String[] getColumns() {
		return CredentialColumns.COLUMNS;
	}

	@Override
	protected Account readRow(RowReader r) {
		Account account = new Account();
		// Values are read by position: id, email, pass, token, userId, then cookies.
		account.id = r.nextInt();
		account.email = r.nextString();
		account.password = r.nextString();
		account.token = r.nextString();
		// The stored userId is resolved to a user object through FacebookUser.findById rather than
		// kept as a number.
		account.user = FacebookUser.findById(r.nextInt());
		account.cookies = FacebookUtils.parseTokens(r.nextString());
		return account;
	}
}
