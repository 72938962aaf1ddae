package com.elmelia.db;

/**
 * One transaction on a Database, used as begin (or start), setSuccessful (or markSuccessful) and
 * end in a finally block. Ending it without marking it successful rolls back everything done
 * since begin.
 */
public class Transaction {
	private final Database database;

	public Transaction(Database database) {
		this.database = database;
	}

	public void begin() {
		database.beginTransaction();
	}

	public void start() {
		begin();
	}

	public void setSuccessful() {
		database.setTransactionSuccessful();
	}

	public void markSuccessful() {
		setSuccessful();
	}

	public void end() {
		database.endTransaction();
	}
}
