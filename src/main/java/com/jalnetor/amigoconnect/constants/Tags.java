/*
 * Names the log tags: single-tag constants, a default set, a full set, and a selectedTags set that
 * starts as the default set. Java rejects a simple-name reference to a static field declared
 * further down, so defaultTags has to stay above selectedTags.
 */
package com.jalnetor.amigoconnect.constants;

public class Tags {

    public static final String facebookProfileTag = "FacebookProfile";
    public static final String backgroundTag = "Background";
    public static final String backgroundSyncTag = "BackgroundSync";
    public static final String backgroundDbTag = "BackgroundDB";
    public static final String commentsTag = "Comments";
    public static final String accountsTag = "Accounts";
    public static final String notesTag = "Notes";
    public static final String eventsTag = "Events";
    public static final String groupsTag = "Groups";
    public static final String messagesTag = "Messages";
    public static final String albumsTag = "Albums";
    public static final String chatTag = "Chat";
    public static final String networkTag = "Network";
    public static final String notifyTag = "Notify";
    public static final String rulesTag = "Rules";
    public static final String vibrateTag = "Vibrate";


    public static String[] defaultTags = {
        "StackTrace",
        "Ioc"
    };

    /**
     * Adds "Sql", "Dev" and the tag constants above, except rulesTag and vibrateTag, which are
     * left out.
     */
    public static String[] allTags = {
        "StackTrace",
        "Ioc",
        "Sql",
        "Dev",
        Tags.facebookProfileTag,
        Tags.backgroundTag,
        Tags.backgroundDbTag,
        Tags.accountsTag,
        Tags.notesTag,
        Tags.eventsTag,
        Tags.groupsTag,
        Tags.commentsTag,
        Tags.messagesTag,
        Tags.albumsTag,
        Tags.chatTag,
        Tags.networkTag,
        Tags.backgroundSyncTag,
        Tags.notifyTag
    };

    /**
     * Shares the defaultTags array object, so writing an element through either name changes both,
     * while assigning a new array to either one does not.
     */
    public static String[] selectedTags = defaultTags;
}
