package com.jalnetor.commons.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelia.Converter;
import com.jalnetor.activity.MyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Shared static helpers: collection factories and copies, null-safe comparison, view lookup and
 * inflation for adapters, waiting, and recursive file deletion. The other list helper names
 * (commons.util.Lists, commons.collections.Lists, commons.ui.Lists, CommonUtils) are this class.
 */
public class Lists {

	// Collections

	public static <T> List<T> newList() {
		return new ArrayList<T>();
	}

	public static <T> List<T> newList(Collection<? extends T> items) {
		return new ArrayList<T>(items);
	}

	public static <T> List<T> newArrayList() {
		return new ArrayList<T>();
	}

	public static <T> List<T> newArrayList(Collection<? extends T> items) {
		return new ArrayList<T>(items);
	}

	public static <T> List<T> create() {
		return new ArrayList<T>();
	}

	public static <T> Set<T> newSet() {
		return new HashSet<T>();
	}

	public static <T> Set<T> newHashSet() {
		return new HashSet<T>();
	}

	public static <T> Set<T> newHashSet(Collection<? extends T> items) {
		return new HashSet<T>(items);
	}

	public static <K, V> Map<K, V> newMap() {
		return new HashMap<K, V>();
	}

	public static <K, V> Map<K, V> newHashMap() {
		return new HashMap<K, V>();
	}

	/** A modifiable list holding the given items in order. */
	@SafeVarargs
	public static <T> List<T> listOf(T... items) {
		return new ArrayList<T>(Arrays.asList(items));
	}

	@SafeVarargs
	public static <T> List<T> asList(T... items) {
		return listOf(items);
	}

	@SafeVarargs
	public static <T> List<T> of(T... items) {
		return listOf(items);
	}

	/** A new list with the same items; null stays null. */
	public static <T> List<T> copy(Collection<? extends T> items) {
		return items == null ? null : new ArrayList<T>(items);
	}

	public static <T> List<T> copyOf(Collection<? extends T> items) {
		return copy(items);
	}

	/** A new array with the same items; null stays null. */
	public static <T> T[] copyOf(T[] items) {
		return items == null ? null : Arrays.copyOf(items, items.length);
	}

	public static <T> List<T> copyList(Collection<? extends T> items) {
		return copy(items);
	}

	public static <T> Set<T> copySet(Collection<? extends T> items) {
		return items == null ? null : new HashSet<T>(items);
	}

	public static <T> List<T> toList(Collection<? extends T> items) {
		return copy(items);
	}

	public static <T> List<T> toList(T[] items) {
		return items == null ? null : listOf(items);
	}

	public static <T> Set<T> toSet(Collection<? extends T> items) {
		return copySet(items);
	}

	/** Converts each item, keeping the order. */
	public static <T, R> List<R> map(Collection<? extends T> items, Converter<? super T, ? extends R> converter) {
		List<R> result = new ArrayList<R>(items.size());
		for (T item : items) {
			result.add(converter.convert(item));
		}
		return result;
	}

	/** The first item whose converted value equals key, or null. */
	public static <T> T find(Collection<? extends T> items, Object key, Converter<? super T, ?> converter) {
		for (T item : items) {
			if (areEqual(converter.convert(item), key)) {
				return item;
			}
		}
		return null;
	}

	// Comparison

	/** Null-safe equals: two nulls are equal. */
	public static boolean areEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean equal(Object a, Object b) {
		return areEqual(a, b);
	}

	public static boolean isEqual(Object a, Object b) {
		return areEqual(a, b);
	}

	public static boolean equalsNullSafe(Object a, Object b) {
		return areEqual(a, b);
	}

	public static boolean equalsText(String a, String b) {
		return areEqual(a, b);
	}

	/** Whether text contains part; false when either is null. */
	public static boolean containsText(String text, String part) {
		return text != null && part != null && text.contains(part);
	}

	public static boolean contains(String text, String part) {
		return containsText(text, part);
	}

	// Views

	public static View findView(View view, int id) {
		return MyActivity.findView(view, id);
	}

	public static View findView(Activity activity, int id) {
		return activity.findViewById(id);
	}

	public static View findView(Dialog dialog, int id) {
		return dialog.findViewById(id);
	}

	public static View findView(Fragment fragment, int id) {
		return fragment.getView().findViewById(id);
	}

	public static View findChild(View parent, int id) {
		return findView(parent, id);
	}

	/** Returns convertView for reuse, or a new view from layout when there is none. */
	public static View inflate(View convertView, ViewGroup parent, LayoutInflater inflater, int layout) {
		return convertView != null ? convertView : inflater.inflate(layout, parent, false);
	}

	public static View inflateView(View convertView, ViewGroup parent, LayoutInflater inflater, int layout) {
		return inflate(convertView, parent, inflater, layout);
	}

	public static View reuseOrInflate(View convertView, ViewGroup parent, LayoutInflater inflater, int layout) {
		return inflate(convertView, parent, inflater, layout);
	}

	public static View getOrInflate(View convertView, ViewGroup parent, LayoutInflater inflater, int layout) {
		return inflate(convertView, parent, inflater, layout);
	}

	public static View inflateIfNull(View convertView, ViewGroup parent, LayoutInflater inflater, int layout) {
		return inflate(convertView, parent, inflater, layout);
	}

	// Threads

	/** Waits until the latch is released; an interrupt ends the wait and stays set on the thread. */
	public static void await(CountDownLatch latch) {
		try {
			latch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void awaitLatch(CountDownLatch latch) {
		await(latch);
	}

	/** Sleeps for millis; an interrupt ends the sleep and stays set on the thread. */
	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void pause(int millis) {
		sleep(millis);
	}

	// Files

	/** Deletes a file, or a folder with everything in it. */
	public static void deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	public static void deleteRecursive(File file) {
		deleteRecursively(file);
	}

	public static void deleteDir(File dir) {
		deleteRecursively(dir);
	}

	public static void deleteFolder(File folder) {
		deleteRecursively(folder);
	}
}
