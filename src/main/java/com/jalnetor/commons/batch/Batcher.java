package com.jalnetor.commons.batch;

import com.elmelia.db.Database;
import com.jalnetor.commons.functions.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Hands items to a callback in batches of at most SIZE, so that each batch fits in one SQL IN
 * clause, all in one transaction: a failing batch rolls back the ones before it.
 */
public class Batcher {

	/** Stays well below SQLite's limit of 999 parameters per statement. */
	public static final int SIZE = 500;

	public static <T> void forArray(Database database, T[] items, Callback<List<T>> callback) {
		forList(database, Arrays.asList(items), callback);
	}

	public static <T> void forCollection(Database database, Collection<T> items, Callback<List<T>> callback) {
		forList(database, new ArrayList<T>(items), callback);
	}

	public static <T> void forList(Database database, List<T> items, Callback<List<T>> callback) {
		database.beginTransaction();
		try {
			for (int start = 0; start < items.size(); start += SIZE) {
				int end = Math.min(items.size(), start + SIZE);
				callback.call(new ArrayList<T>(items.subList(start, end)));
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
}
