/*
 * Works on lists of MessageSlot, each wrapping one FacebookUser in its message field, and matches
 * slots by that user's objectId. removeMatchingIds, findMatchingFor and removeByAccountId edit the
 * list passed in, while the other list methods build new lists. syncWithAccounts reconciles slots
 * with AccountUtils.getActiveAccounts, adding a slot of the caller's class for each active account
 * that has none yet.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.IoUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConversationUtils {

	public static MessageSlot findConversation(String name) {
		FacebookUser aAccountSlot = AccountUtils.findAccount(name);
		MessageSlot aConversationSlot = null;
		// An unknown name is passed to IoUtils.failFormat; if that call returns, the method
		// returns null.
		if (aAccountSlot == null)
			IoUtils.failFormat(name);
		else
			aConversationSlot = new MessageSlot(aAccountSlot);
		return aConversationSlot;
	}

	/**
	 * The input list is untouched; each element of the result is that slot's clone, cast back to
	 * T.
	 */
	public static <T extends MessageSlot> List<T> cloneConversations(List<T> aConversationSlots) {
		List<T> aConversations = Lists.newList();
		for (T aMailBox : aConversationSlots)
			aConversations.add((T) aMailBox.clone());
		return aConversations;
	}

	public static <T extends MessageSlot> T findMatching(List<T> aConversationSlots, T aConversationSlot) {
		// The slot being matched must have a message; list entries without one are skipped.
		final String aId = aConversationSlot.message.objectId;
		for (T aMailBox : aConversationSlots)
			if (aMailBox.message != null)
				if (aMailBox.message.objectId.equals(aId))
					return aMailBox;
		return null;
	}

	/**
	 * Mutates the input: each slot whose objectId is in aIds moves out of it into the returned
	 * list, in list order, and slots without a message stay.
	 */
	public static <T extends MessageSlot> List<T> removeMatchingIds(List<T> aConversationSlots, Collection<String> aIds) {
		List<T> aList = Lists.newList();
		if (CollectionUtils.areAllEmpty(aConversationSlots))
			return aList;
		Iterator<T> aIterator = aConversationSlots.iterator();
		while (aIterator.hasNext()) {
			T aMessageSlot = aIterator.next();
			if (aMessageSlot.message == null)
				continue;
			boolean aFound = aIds.contains(aMessageSlot.message.objectId);
			if (aFound) {
				aList.add(aMessageSlot);
				aIterator.remove();
			}
		}
		return aList;
	}

	/**
	 * Despite its name, this also removes the matching slot from aConversations before returning
	 * it.
	 */
	public static <T extends MessageSlot> T findMatchingFor(List<T> aConversations, T aItem2) {
		if (aItem2.message == null)
			return null;
		final String aId = aItem2.message.objectId;
		return removeByAccountId(aConversations, aId);
	}

	public static <T extends MessageSlot> T removeByAccountId(List<T> aConversationSlots, final String aId) {
		if (CollectionUtils.areAllEmpty(aConversationSlots))
			return null;
		for (int i = 0; i < aConversationSlots.size(); i++) {
			T aMessageSlot = aConversationSlots.get(i);
			if (aMessageSlot.message == null)
				continue;
			// Only the first match is removed; later slots with the same id stay in the list.
			if (aMessageSlot.message.objectId.equals(aId)) {
				aConversationSlots.remove(i);
				return aMessageSlot;
			}
		}
		return null;
	}

	/**
	 * Every slot must carry a message, since its objectId is read without a null check.
	 */
	public final static <T extends MessageSlot> Set<String> getAccountIds(List<T> aMyConversations) {
		Set<String> aIds = Lists.newSet();
		if (CollectionUtils.areAllEmpty(aMyConversations))
			return aIds;
		for (T aItem1 : aMyConversations)
			aIds.add(aItem1.message.objectId);
		return aIds;
	}

	public final static <T extends MessageSlot> List<T> filterByAccounts(List<T> aMessageSlots, List<FacebookUser> aAccounts) {
		List<T> aList = Lists.newList();
		if (CollectionUtils.areAllEmpty(aAccounts))
			return aList;
		// Membership goes through List.contains, so it uses FacebookUser.equals rather than an
		// objectId comparison.
		for (T aMessageSlot : aMessageSlots)
			if (aAccounts.contains(aMessageSlot.message))
				aList.add(aMessageSlot);
		return aList;
	}

	public final static <T extends MessageSlot> int countStored(List<T> aMyConversations) {
		// Counts slots whose user position is among the ids PhotoCollections gives for the active
		// accounts.
		Set<Integer> aPositions = PhotoCollections.idsOfUsers(AccountUtils.getActiveAccounts());
		int n = 0;
		for (T aItem : aMyConversations)
			if (aPositions.contains(aItem.message.position))
				n++;
		return n;
	}

	public final static <T extends MessageSlot> List<T> syncWithAccounts(List<T> aConversations, Class<T> aClass) {
		List<FacebookUser> aAccounts1 = AccountUtils.getActiveAccounts();
		List<T> aConversations2 = Lists.toList(aConversations);
		// Drop accounts that already have a slot
		for (MessageSlot aItem1 : aConversations2)
			if (aItem1.message.hasPosition())
				FacebookListUtils.removeByObjectId(aAccounts1, aItem1.message.objectId);
		// Add new accounts
		for (FacebookUser aItem : aAccounts1) {
			try {
				// aClass needs an accessible no-argument constructor; any reflection failure is
				// rethrown as a RuntimeException.
				T aItem2 = aClass.newInstance();
				aItem2.message = aItem;
				aConversations2.add(aItem2);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		// Sorting relies on the slots' natural ordering. Example: slots for A and B, with A, B and
		// C active, gain one new slot for C before the sort.
		Collections.sort(aConversations2);
		return aConversations2;
	}

	public final static <T extends MessageSlot> List<FacebookUser> getAccounts(List<T> aConversations) {
		List<FacebookUser> aAccounts = Lists.newList();
		if (CollectionUtils.areAllEmpty(aConversations))
			return aAccounts;
		for (T aItem : aConversations)
			aAccounts.add(aItem.message);
		return aAccounts;
	}

}
