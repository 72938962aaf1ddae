/*
 * Collects the literal field and parameter names used with the Facebook Graph and FQL APIs, plus
 * HTTP method names, one error text and one shared timestamp format. Constants declared in an
 * interface are implicitly public, static and final, so any class implementing ApiFields can use
 * these names without the prefix.
 */
package com.jalnetor.amigoconnect.constants;

import java.text.SimpleDateFormat;
import java.util.Locale;

public interface ApiFields {

    /**
     * Each value is the exact string compared against or sent, and matching is case-sensitive, so
     * a value has to stay spelled exactly as written.
     */
    public static final String commentsKey = "comments";

    public static final String likesKey = "likes";

    public static final String talkingAboutCountKey = "talking_about_count";

    public static final String nameKey = "name";

    public static final String captionKey = "caption";

    public static final String fromKey = "from";

    public static final String subjectKey = "subject";

    public static final String descriptionKey = "description";

    public static final String bioKey = "bio";

    public static final String categoryKey = "category";

    public static final String typeKey = "type";

    public static final String countKey = "count";

    public static final String imagesKey = "images";

    public static final String widthKey = "width";

    public static final String heightKey = "height";

    public static final String sourceKey = "source";

    public static final String iconKey = "icon";

    /**
     * These time keys are all different strings: created_time, updated_time, time, update_time,
     * modified, created, start_time and end_time. Code reading a timestamp has to use the key the
     * data actually contains.
     */
    public static final String createdTimeKey = "created_time";

    public static final String updatedTimeKey = "updated_time";

    public static final String timeKey = "time";

    public static final String updateTimeKey = "update_time";

    public static final String modifiedKey = "modified";

    public static final String createdKey = "created";

    public static final String startTimeKey = "start_time";

    public static final String endTimeKey = "end_time";

    public static final String timezoneKey = "timezone";

    public static final String messageKey = "message";

    public static final String snippetKey = "snippet";

    public static final String userLikesKey = "user_likes";

    public static final String canRemoveKey = "can_remove";

    public static final String storyKey = "story";

    /**
     * fromid has no underscore, unlike object_id, actor_id and the other id keys here, and has to
     * keep this spelling to match.
     */
    public static final String objectIdKey = "object_id";

    public static final String actorIdKey = "actor_id";

    public static final String fromIdKey = "fromid";

    public static final String photoKey = "photo";

    public static final String ownerKey = "owner";

    public static final String creatorKey = "creator";

    public static final String administratorKey = "administrator";

    public static final String positionsKey = "positions";

    public static final String canEditKey = "can_edit";

    public static final String canDeleteKey = "can_delete";

    public static final String noStoryKey = "no_story";

    public static final String interestedInKey = "interested_in";

    public static final String significantOtherKey = "significant_other";

    public static final String relationshipStatusKey = "relationship_status";

    public static final String educationKey = "education";

    public static final String workKey = "work";

    public static final String schoolKey = "school";


    public static final String dataKey = "data";

    public static final String idKey = "id";

    public static final String tagsKey = "tags";

    public static final String placeKey = "place";

    public static final String pictureKey = "picture";

    /**
     * These paired keys differ only by suffix: src and src_small, pic and pic_small. Using the
     * wrong one reads a different field rather than failing.
     */
    public static final String srcKey = "src";

    public static final String srcSmallKey = "src_small";

    public static final String picKey = "pic";

    public static final String picSmallKey = "pic_small";

    public static final String likeInfoKey = "like_info";

    public static final String commentInfoKey = "comment_info";

    public static final String canLikeKey = "can_like";

    public static final String canCommentKey = "can_comment";

    /**
     * like_count and comment_count are plain top-level names, separate from the like_info and
     * comment_info keys above.
     */
    public static final String likeCountKey = "like_count";

    public static final String commentCountKey = "comment_count";

    public static final String albumObjectIdKey = "album_object_id";

    public static final String messageIdKey = "message_id";

    public static final String recipientsKey = "recipients";

    public static final String threadIdKey = "thread_id";

    public static final String folderKey = "folder";

    public static final String participantsKey = "participants";

    public static final String authorIdKey = "author_id";

    public static final String tidKey = "tid";

    public static final String threadsKey = "threads";

    public static final String sinceKey = "since";

    public static final String untilKey = "until";

    public static final String privacyKey = "privacy";

    public static final String venueKey = "venue";

    public static final String locationKey = "location";

    public static final String rsvpStatusKey = "rsvp_status";

    /**
     * This is the only human-readable text here, not a key. It is fixed English and does not
     * follow the device language.
     */
    public static final String unknownErrorMessage = "An unknown error has occurred.";

    public static final String placeIdKey = "place_id";

    public static final String xcoordKey = "xcoord";

    public static final String ycoordKey = "ycoord";

    public static final String storyTagsKey = "story_tags";

    public static final String messageTagsKey = "message_tags";

    public static final String messagesKey = "messages";

    /**
     * me and me() differ only by the parentheses, so code comparing strings treats them as
     * unrelated values.
     */
    public static final String meKey = "me";

    public static final String meCallKey = "me()";

    public static final String feedKey = "feed";

    public static final String inboxKey = "inbox";

    public static final String homeKey = "home";

    public static final String metadataKey = "metadata";

    public static final String fieldsKey = "fields";

    public static final String limitKey = "limit";

    public static final String offsetKey = "offset";

    public static final String toKey = "to";

    public static final String unreadKey = "unread";

    public static final String unseenKey = "unseen";

    /**
     * HTTP method names are written in upper case as HTTP expects. methodKey is the separate
     * parameter name "method" under which one of them can be sent.
     */
    public static final String postMethod = "POST";

    public static final String deleteMethod = "DELETE";

    public static final String getMethod = "GET";

    public static final String methodKey = "method";

    /**
     * fql.query contains a dot and fql_result_set uses underscores; both have to keep exactly this
     * form to match.
     */
    public static final String fqlQueryKey = "fql.query";

    public static final String queryKey = "query";

    public static final String fqlResultSetKey = "fql_result_set";

    public static final String usersKey = "users";

    public static final String pagesKey = "pages";

    /**
     * uid, page_id, gid, pid and eid are separate id keys, and of these only page_id has an
     * underscore.
     */
    public static final String uidKey = "uid";

    public static final String pageIdKey = "page_id";

    public static final String gidKey = "gid";

    public static final String pidKey = "pid";

    public static final String coverObjectIdKey = "cover_object_id";

    public static final String sizeKey = "size";

    public static final String eidKey = "eid";

    public static final String canInviteFriendsKey = "can_invite_friends";

    public static final String attendingCountKey = "attending_count";

    public static final String unsureCountKey = "unsure_count";

    public static final String declinedCountKey = "declined_count";

    public static final String notRepliedCountKey = "not_replied_count";

    public static final String urlKey = "url";

    public static final String batchKey = "batch";

    public static final String bodyKey = "body";

    /**
     * The pattern reads a four-digit year, month and day, a literal T, 24-hour time to the second,
     * then a numeric offset such as +0000. Locale.ENGLISH keeps parsing and formatting independent
     * of the device language.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);

}
