/*
 * Holds string keys for extras, each built from the prefix com.jalnetor.amigoconnect.extra. plus a
 * suffix. As compile-time String constants they are inlined into callers. Sender and reader match
 * on the string value, so renaming a field leaves the key unchanged, while editing its text stops
 * new readers from finding values written under the old text.
 */
package com.jalnetor.amigoconnect;

/**
 * Intent extras.
 * */
public class IntentExtras {
	/**
	 * Заголовок списка пользователей.
	 * */
	public static final String EXTRA_LIST_USERS_CAPTION = "com.jalnetor.amigoconnect.extra.LIST_USERS_CAPTION";
	/**
	 * Данные для показа списка пользователей.
	 * */
	public static final String EXTRA_LIST_USERS_DATA = "com.jalnetor.amigoconnect.extra.LIST_USERS_DATA";
	/**
	 * Говорит о том, что был выполнен log out.
	 * */
	public static final String EXTRA_ON_LOGOUT = "com.jalnetor.amigoconnect.extra.ON_LOGOUT";
	/**
	 * Идентификатор пользователя.
	 * */
	public static final String EXTRA_USER_ID = "com.jalnetor.amigoconnect.extra.USER_ID";
	/**
	 * Имя пользователя.
	 * */
	public static final String EXTRA_USER_NAME = "com.jalnetor.amigoconnect.extra.USER_NAME";
	/**
	 * Идентификатор объекта.
	 * */
	public static final String EXTRA_OBJECT_ID = "com.jalnetor.amigoconnect.extra.OBJECT_ID";
	/**
	 * FID объекта.
	 * */
	public static final String EXTRA_OBJECT_FID = "com.jalnetor.amigoconnect.extra.OBJECT_FID";
	/**
	 * The key text ends in TYPE without a repeated EXTRA_, the same form as USER_ID and OBJECT_ID
	 * above.
	 */
	public static final String EXTRA_TYPE = "com.jalnetor.amigoconnect.extra.TYPE";
	/**
	 * Here and in the next two keys the suffix repeats EXTRA_, so the full key ends in
	 * EXTRA_IS_FEED, and code reading it must use the constant or that exact text.
	 */
	public static final String EXTRA_IS_FEED = "com.jalnetor.amigoconnect.extra.EXTRA_IS_FEED";
	public static final String EXTRA_COOKIES = "com.jalnetor.amigoconnect.extra.EXTRA_COOKIES";
	public static final String EXTRA_ACCOUNT_ID = "com.jalnetor.amigoconnect.extra.EXTRA_ACCOUNT_ID";
	/**
	 * Идентификатор альбома.
	 * */
	public static final String EXTRA_ALBUM_ID = "com.jalnetor.amigoconnect.extra.EXTRA_ALBUM_ID";
	/**
	 * Отключить вкладки.
	 * */
	public static final String EXTRA_DISABLE_TABS = "com.jalnetor.amigoconnect.extra.EXTRA_DISABLE_TABS";
	/**
	 * Признак отклонения события.
	 * */
	public static final String EXTRA_EVENT_DECLINED = "com.jalnetor.amigoconnect.extra.EXTRA_EVENT_DECLINED";
	/**
	 * Код запроса для result.
	 * */
	public static final String EXTRA_REQUEST_CODE = "com.jalnetor.amigoconnect.extra.REQUEST_CODE";
	/**
	 * The suffix NEW_MESSAGE_THREAD_FID has no repeated EXTRA_, unlike the album, tab and event
	 * keys above.
	 */
	public static final String EXTRA_NEW_MESSAGE_THREAD_FID = "com.jalnetor.amigoconnect.extra.NEW_MESSAGE_THREAD_FID";
}
