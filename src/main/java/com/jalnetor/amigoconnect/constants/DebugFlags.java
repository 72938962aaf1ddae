/*
 * Holds the build's debug switches and app settings as static values. isTestMode returns false,
 * and isEnabled and isDebug only return its result, so all three agree. ActivityWithMenu uses
 * isTestMode to decide whether to create a DebugMenu.
 */
package com.jalnetor.amigoconnect.constants;

public class DebugFlags {

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isEnabled() {
        return isTestMode();
    }

    public static boolean isDebug() {
        return isTestMode();
    }

    /**
     * offlineMode and logEnabled are compile-time constants, so Java copies their values into the
     * classes that read them. Changing them means those classes have to be recompiled too.
     */
    public static final boolean offlineMode = false;

    public static final boolean logEnabled = true;

    /**
     * appId and appName are constant Strings as well, and are copied into reading classes in the
     * same way.
     */
    public static final String appId = "YOUR_FACEBOOK_APP_ID";

    public static final String appName = "Example Software";

    /**
     * Each permission name is a separate string, and user_ and friends_ variants are listed as
     * distinct entries. final fixes only the array reference, not its elements.
     */
    public static final String[] permissions = {
        "xmpp_login",
            "friends_photos",
            "publish_stream",
            "user_photos",
            "video_upload",
            "photo_upload",
            "user_about_me",
            "friends_about_me",
            "friends_birthday",
            "user_groups",
            "publish_actions",
            "user_birthday",
            "user_education_history",
            "friends_education_history",
            "email",
            "user_hometown",
            "friends_hometown",
            "user_relationship_details",
            "friends_relationship_details",
            "user_location",
            "friends_location",
            "user_religion_politics",
            "friends_religion_politics",
            "user_likes",
            "friends_likes",
            "user_relationships",
            "friends_relationships",
            "user_website",
            "friends_website",
            "user_work_history",
            "friends_work_history",
            "read_stream",
            "read_requests",
            "rsvp_event",
            "user_events",
            "create_event",
            "user_notes",
            "friends_notes",
            "friends_groups",
            "user_activities",
            "user_interests",
            "user_online_presence",
            "user_questions",
            "user_status",
            "user_videos",
            "read_friendlists",
            "read_insights",
            "read_mailbox",
            "manage_friendlists",
            "manage_notifications",
            "user_subscriptions",
            "user_photo_video_tags",
            "friends_checkins",
            "friends_interests",
            "friends_subscriptions",
            "friends_activities",
            "friends_online_presence",
            "friends_questions",
            "friends_videos",
            "friends_events",
            "friends_photo_video_tags",
            "friends_status",
            "status_update",
            "export_stream",
            "manage_pages",
            "share_item",
            "create_note"
    };

    /**
     * Same array object as Tags.defaultTags, which Tags.selectedTags also starts with, so
     * assigning a new array here later does not change selectedTags.
     */
    public static String[] enabledTags = Tags.defaultTags;
}
