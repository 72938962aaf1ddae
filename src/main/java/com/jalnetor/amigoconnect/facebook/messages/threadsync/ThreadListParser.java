/*
 * Turns a server JSON response into message threads matched against the local conversation table.
 * It finds the first array under a "threads" key inside jsmods.instances and keeps inbox threads,
 * each with its sorted fbid participants. Threads whose id starts with "id." are loaded by that id
 * and given tid "id.<objectId>". The rest are paired with stored conversations by participant list
 * and take the server thread id as their tid. The result lists the participant-matched threads
 * first, then those loaded by id.
 */
package com.jalnetor.amigoconnect.facebook.messages.threadsync;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.model.users.ThreadUsers;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.helpers.ConversationUtils;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadListParser {
    public static final String CONVERSATION_ID_PREFIX = "conversation-id.";
    /**
     * A thread id with this prefix carries a stored conversation id after it: "id.42" loads
     * conversation 42.
     */
    private final String idPrefix = "id.";
    /**
     * Only participant entries that start with this prefix are kept, and the prefix is stripped.
     */
    private final String fbidPrefix = "fbid:";

    public ThreadListParser() {
    }

    /**
     * Returns null when no threads array is found. loadThreadsById removes the "id." threads from
     * the parsed list, so it must run before loadDbThreads; otherwise those threads would also be
     * matched by participants.
     */
    public List<MessageThread> parseThreads(JSONObject json) throws JSONException {
        JSONArray jsonThreads = getThreadArray(json);
        if (jsonThreads == null)
            return null;
        Track.me("Messages", "Total threads in json: %d", jsonThreads.length());
        List<ThreadUsers> parsedListOfThreadUsers = parseThreadList(jsonThreads);
        List<MessageThread> loadedbyId = loadThreadsById(parsedListOfThreadUsers);
        assignNormalIds(loadedbyId);
        List<MessageThread> loadedFromDb = loadDbThreads(parsedListOfThreadUsers);
        if (loadedFromDb != null)
            loadedFromDb.addAll(loadedbyId);
        return loadedFromDb;
    }

    // Threads with an "id." prefix are taken out of the list and loaded by their id
    private List<MessageThread> loadThreadsById(List<ThreadUsers> list) {
        List<String> ids = Lists.newList();
        int prefixLength = idPrefix.length();
        Iterator<ThreadUsers> tu = list.iterator();
        while (tu.hasNext()) {
            ThreadUsers item = tu.next();
            if (item.objectId.startsWith(idPrefix)) {
                // The prefix is cut off, so "id.42" is looked up as "42". Removing through the
                // iterator keeps the loop valid while the list shrinks.
                ids.add(item.objectId.substring(prefixLength));
                tu.remove();
            }
        }
        return Database2.ConversationTable.findByFids(ids);
    }

    /**
     * A missing jsmods object or instances array throws JSONException instead of returning null.
     */
    private JSONArray getThreadArray(JSONObject json) throws JSONException {

        JSONObject jsMods = json.getJSONObject("jsmods");
        JSONArray instances = jsMods.getJSONArray("instances");
        return findThreadsArray((Object) instances);
    }

    /**
     * Depth-first search that returns the first JSONArray stored under a key named "threads". A
     * "threads" key holding a non-array value is searched like any other value. Scalars, and
     * branches without a match, give null.
     */
    private JSONArray findThreadsArray(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            // recursively search for an array stored under "threads"
            JSONObject jsonObject = (JSONObject) object;
            JSONArray jsonNames = jsonObject.names();
            if (jsonNames == null)
                return null;

            for (int i = 0; i < jsonNames.length(); i++) {
                String name = jsonNames.getString(i);
                Object value = jsonObject.get(name);

                if (Lists.areEqual(name, "threads")) {
                    if (value instanceof JSONArray)
                        return (JSONArray) value;
                }

                // Every value is searched before moving to the next key, so a deeper match in an
                // earlier key wins over a later key.
                JSONArray found = findThreadsArray(value);
                if (found != null)
                    return found;
            }
        } else if (object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            for (int i = 0; i < jsonArray.length(); i++) {
                Object jsonValue = jsonArray.get(i);
                JSONArray found = findThreadsArray(jsonValue);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Puts every participant of the remaining threads into one set and removes the active account.
     * It then asks the conversation table for stored conversations with those users and pairs the
     * results back to server threads.
     */
    private List<MessageThread> loadDbThreads(List<ThreadUsers> threadList) {
        List<MessageThread> threads = Lists.newList();

        // Collect profiles
        Set<FacebookUser> linksSet = collectParticipants(threadList);
        // The user is removed by object id, so the own account does not take part in the lookup.
        FacebookListUtils.removeByObjectId(linksSet, AccountManager.active.getUserId());

        List<MessageThread> matchedWithServer = Database2.ConversationTable.findByMessages(linksSet);

        List<MessageThread> longThreads = matchLongThreads(matchedWithServer, threadList);
        return longThreads;
    }

    /**
     * Each stored conversation's account ids are sorted and compared in order with each server
     * thread's sorted users. The first equal thread gives the conversation its server id as tid
     * and is removed from the list, so no other conversation can claim it. Conversations with no
     * equal thread are dropped. Both sides are sorted as strings, so ["9","10"] becomes ["10","9"]
     * on each side and they still match.
     */
    private List<MessageThread> matchLongThreads(List<MessageThread> matchedWithServer,
                                                 List<ThreadUsers> threadList) {
        List<MessageThread> longs = Lists.newList();
        // With no stored matches, an empty list is returned, never null.
        if (CollectionUtils.areAllEmpty(matchedWithServer))
            return longs;

        Track.me("Messages", "Parse other threads. In DB: %d. Json: %d", matchedWithServer.size(), threadList.size());

        for (MessageThread thread : matchedWithServer) {
            List<String> userIds = Lists.toList(ConversationUtils.getAccountIds(thread.entries));
            Collections.sort(userIds);

            Iterator<ThreadUsers> json = threadList.iterator();
            while (json.hasNext()) {
                ThreadUsers item = json.next();
                if (ComparisonUtils.equalsInOrder(userIds, item.users)) {
                    thread.tid = item.objectId;
                    Track.me("Messages", "Long thread: %s", thread);
                    longs.add(thread);
                    json.remove();
                    break;
                }

            }
        }

        Track.me("Messages", "Total long threads: %s", longs.size());
        return longs;
    }

    /**
     * Turns every participant id into a cached link object and collects them in a set. Cache
     * changes are saved once, after all lookups, instead of after each one.
     */
    private Set<FacebookUser> collectParticipants(List<ThreadUsers> threadList) {
        Set<FacebookUser> linksSet = Lists.newSet();
        if (CollectionUtils.areAllEmpty(threadList))
            return linksSet;

        for (ThreadUsers threadUsers : threadList)
            for (String accountUrl : threadUsers.users)
                linksSet.add(LinkCache.getInstance().getLinkByUrl(accountUrl));
        LinkCache.getInstance().saveChanges(false);
        return linksSet;
    }

    /**
     * Gives each thread loaded by id a tid made of the prefix and its stored id. For example,
     * objectId "42" becomes "id.42", the same form the server used.
     */
    private void assignNormalIds(List<MessageThread> loadedbyId) {
        for (MessageThread item : loadedbyId) {
            item.tid = String.format("%s%s", idPrefix, item.objectId);
            Track.me("Messages", "Normal thread: %s", item);
        }
    }

    /**
     * Skips threads whose folder is not "inbox". getString and getJSONArray throw JSONException if
     * folder, thread_id or participants is missing. "fbid:100" is kept as "100", and the users are
     * sorted so matchLongThreads can compare them in order.
     */
    private List<ThreadUsers> parseThreadList(JSONArray jsonThreads) throws JSONException {
        List<ThreadUsers> list = Lists.newList();
        // "folder":"inbox"
        int fbidPrefixLength = fbidPrefix.length();
        for (int i = 0; i < jsonThreads.length(); i++) {
            JSONObject json = jsonThreads.getJSONObject(i);
            String folder = json.getString("folder");
            if (!Lists.areEqual(folder, "inbox")) {
                continue;
            }
            ThreadUsers item = new ThreadUsers();
            item.objectId = json.getString("thread_id");
            JSONArray jsonUsers = json.getJSONArray("participants");
            for (int j = 0; j < jsonUsers.length(); j++) {
                String accountUrl = jsonUsers.getString(j);
                if (!accountUrl.startsWith(fbidPrefix))
                    continue;

                accountUrl = accountUrl.substring(fbidPrefixLength);
                item.users.add(accountUrl);
            }

            Track.me("Messages", "Json thread: %s", item);
            Collections.sort(item.users);
            list.add(item);
        }

        return list;
    }
}
