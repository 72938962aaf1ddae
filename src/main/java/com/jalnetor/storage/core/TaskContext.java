package com.jalnetor.storage.core;

import android.app.Activity;

import com.jalnetor.storage.client.AuthData;

import java.util.ArrayList;
import java.util.List;

/**
 * What a sign-in runs with: the activity that shows its dialogs, the listener told of the result,
 * the list the new account is added to, and the type and name that account gets.
 */
public class TaskContext {

	public Activity activity;
	public AuthData listener;
	public List<Account> accounts = new ArrayList<Account>();
	public String accountType;
	public String accountName;
}
