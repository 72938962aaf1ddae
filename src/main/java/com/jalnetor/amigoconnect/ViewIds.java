/*
 * Holds a flat table of 474 named int constants that other code reads by field name instead of by
 * writing the number itself. Every field is public static final with a literal initializer, so
 * each one is a compile-time constant that javac copies into every class that reads it. A changed
 * value here reaches those classes only after they are recompiled too. Nothing is computed, no
 * state changes at runtime and no call order applies; the table is read only through static field
 * access.
 */
package com.jalnetor.amigoconnect;

/**
 * Declared final so nothing can extend it, and every member is static, so callers write
 * ViewIds.name directly. Because each field is a constant variable, it can also serve as a case
 * label in a switch; two fields with the same value could not both label cases of one switch
 * without a compile error.
 */
public final class ViewIds {
	/**
	 * Fields are listed by name in plain character order, not by value. Uppercase letters sort
	 * before lowercase and before the underscore, which is why debug_GetMissingUserOne comes
	 * before debug_action_io and homeAsUp before home_btn_events. Values jump about as a result:
	 * ab_bottom is 2131361834 while the very next field, ab_content, is 2131361829. A field
	 * therefore has to be found by its name; its value says nothing about where it sits in the
	 * listing.
	 */
	public static final int ab_bottom = 2131361834;
	public static final int ab_content = 2131361829;
	public static final int ab_top = 2131361828;
	public static final int accept = 2131361995;
	public static final int accounts = 2131362237;
	public static final int accounts_container = 2131362236;
	public static final int accounts_container_wrapper = 2131362235;
	/**
	 * The four actionbar fields use consecutive values: actionbar is 2131361800, actionbar_title
	 * 2131361801, actionbar_item_refresh_progress 2131361802 and actionbar_item_refresh
	 * 2131361803. In name order the refresh item comes before its progress field, but in value
	 * order it comes after.
	 */
	public static final int actionbar = 2131361800;
	public static final int actionbar_item_refresh = 2131361803;
	public static final int actionbar_item_refresh_progress = 2131361802;
	public static final int actionbar_title = 2131361801;
	public static final int add = 2131362012;
	public static final int add_album = 2131362196;
	public static final int add_event = 2131362026;
	public static final int album_add_create = 2131361841;
	public static final int album_add_desc = 2131361839;
	public static final int album_add_name = 2131361838;
	public static final int album_add_privacy = 2131361840;
	public static final int albums_item_count = 2131361846;
	public static final int albums_item_date = 2131361848;
	public static final int albums_item_desc = 2131361844;
	public static final int albums_item_loc = 2131361845;
	public static final int albums_item_name = 2131361843;
	public static final int albums_item_news = 2131361847;
	public static final int any_time = 2131362228;
	public static final int auto_scroll = 2131362124;
	public static final int back = 2131362163;
	public static final int bold = 2131361974;
	public static final int border = 2131361967;
	public static final int browse_files_stat = 2131362059;
	public static final int browse_label_dirs = 2131362062;
	public static final int browse_label_files = 2131362060;
	public static final int bullets = 2131361977;
	public static final int button_refresh = 2131362066;
	public static final int buttons = 2131361994;
	public static final int cancel = 2131361991;
	public static final int cancel_button = 2131362127;
	/**
	 * chat_error_bar (2131361851) sits just below error_bar_text2 (2131361852), error_bar_text
	 * (2131361853), error_bar_connection (2131361854) and error_bar_close (2131361855). error_bar
	 * itself (2131361992) and error_bar_close2 (2131361993) lie about 140 values higher, so the
	 * error_bar names do not form one numeric run.
	 */
	public static final int chat_error_bar = 2131361851;
	public static final int checkbox = 2131362128;
	public static final int children_indicator = 2131362241;
	public static final int clear_formatting = 2131361982;
	public static final int close_search_mode = 2131362015;
	public static final int cloud_login_email = 2131362036;
	public static final int cloud_login_pass = 2131362037;
	public static final int cloud_login_show_pwd = 2131362038;
	public static final int cloud_login_start = 2131362039;
	public static final int cmnt_comments = 2131362112;
	public static final int cmnt_comments_image = 2131362111;
	public static final int cmnt_date = 2131362113;
	public static final int cmnt_layout = 2131362107;
	public static final int cmnt_like_action = 2131362108;
	public static final int cmnt_likes = 2131362110;
	public static final int cmnt_likes_image = 2131362109;
	/**
	 * colies_comments_edittext is spelled without the k, but its value 2131361862 falls inside the
	 * colikes run from 2131361856 to 2131361863. It sorts before the colikes fields only because
	 * "colie" precedes "colik". Code has to use this exact spelling to reach it.
	 */
	public static final int colies_comments_edittext = 2131361862;
	public static final int colikes_comments_layout = 2131361860;
	public static final int colikes_comments_list = 2131361861;
	public static final int colikes_comments_post_button = 2131361863;
	public static final int colikes_horz = 2131361857;
	public static final int colikes_likes_icon = 2131361858;
	public static final int colikes_likes_layout = 2131361856;
	public static final int colikes_likes_text = 2131361859;
	public static final int color = 2131361968;
	public static final int color_name = 2131361864;
	/**
	 * Most comments_ fields hold values from 2131361865 to 2131361881. comments_edittext
	 * (2131362221), comments_msg (2131362220) and comments_likes_action (2131362114) lie far
	 * outside that run, so a range check on the lower block would miss them.
	 */
	public static final int comments_edittext = 2131362221;
	public static final int comments_from_name = 2131361865;
	public static final int comments_like_icon = 2131361872;
	public static final int comments_likes = 2131361873;
	public static final int comments_likes_action = 2131362114;
	public static final int comments_likes_layout = 2131361871;
	public static final int comments_list = 2131361874;
	public static final int comments_list_date = 2131361881;
	public static final int comments_list_from_name = 2131361875;
	public static final int comments_list_from_pic = 2131361877;
	public static final int comments_list_like_action = 2131361878;
	public static final int comments_list_like_count = 2131361880;
	public static final int comments_list_like_pic = 2131361879;
	public static final int comments_list_msg = 2131361876;
	public static final int comments_msg = 2131362220;
	public static final int comments_name = 2131361867;
	public static final int container_send = 2131362159;
	public static final int container_users = 2131362156;
	public static final int continue_button = 2131362158;
	public static final int copy = 2131361990;
	public static final int create = 2131362233;
	public static final int dashboard = 2131362249;
	public static final int days_container = 2131362224;
	/**
	 * Each of the 84 debug_ fields, from this one down to debug_where_in_test, has a value from
	 * 2131361882 (debug_main) to 2131361965 (debug_threads_cur_remove_last_msg). That span also
	 * holds exactly 84 values, so these fields cover it without a gap only if no two of them are
	 * equal. The mixed-case names debug_GetUserOne, debug_GetMissingUserOne, debug_OpenMeWebPage
	 * and debug_HttpClients sort first because of their capital letters. debug_HttpClients
	 * (2131361913) and debug_http_clients (2131361884) are separate fields with different values.
	 */
	public static final int debug_GetMissingUserOne = 2131361911;
	public static final int debug_GetUserOne = 2131361910;
	public static final int debug_HttpClients = 2131361913;
	public static final int debug_OpenMeWebPage = 2131361912;
	public static final int debug_action_io = 2131361890;
	public static final int debug_actions_container = 2131361886;
	public static final int debug_albums = 2131361932;
	public static final int debug_albums_sync = 2131361953;
	public static final int debug_clear_all_pictures = 2131361926;
	public static final int debug_concurrent_test = 2131361909;
	public static final int debug_copy_database_to_sdcard = 2131361918;
	public static final int debug_delete_albums = 2131361895;
	public static final int debug_delete_all = 2131361894;
	public static final int debug_delete_amigoconnect_folder = 2131361914;
	public static final int debug_delete_event_members = 2131361897;
	public static final int debug_delete_events = 2131361896;
	public static final int debug_delete_friends = 2131361905;
	public static final int debug_delete_group_docs = 2131361903;
	public static final int debug_delete_groups = 2131361901;
	public static final int debug_delete_groups_members = 2131361902;
	public static final int debug_delete_messages = 2131361900;
	public static final int debug_delete_threads = 2131361899;
	public static final int debug_delete_wall = 2131361904;
	public static final int debug_disable_db_write = 2131361959;
	public static final int debug_events = 2131361931;
	public static final int debug_events_sync = 2131361955;
	public static final int debug_fd_clear = 2131361921;
	public static final int debug_fire_error_event = 2131361924;
	public static final int debug_fire_error_task = 2131361925;
	public static final int debug_fire_sync = 2131361928;
	public static final int debug_generate = 2131361944;
	public static final int debug_generator = 2131361887;
	public static final int debug_getRelativeTimeSpanString = 2131361908;
	public static final int debug_group = 2131361889;
	public static final int debug_group1 = 2131361893;
	public static final int debug_group2 = 2131361898;
	public static final int debug_groups = 2131361930;
	public static final int debug_groups_sync = 2131361956;
	public static final int debug_groups_unseen = 2131361950;
	public static final int debug_groups_unseen_post = 2131361949;
	public static final int debug_hint = 2131361943;
	public static final int debug_http_clients = 2131361884;
	public static final int debug_http_logs_enable = 2131361958;
	public static final int debug_import_database_from_sdcard = 2131361919;
	public static final int debug_internal_tests = 2131361891;
	public static final int debug_logcat = 2131361952;
	public static final int debug_main = 2131361882;
	public static final int debug_mark_all = 2131361892;
	public static final int debug_mark_groups_change = 2131361951;
	public static final int debug_mark_read_events = 2131361937;
	public static final int debug_mark_read_groups = 2131361948;
	public static final int debug_open_event = 2131361939;
	public static final int debug_open_large_album = 2131361927;
	public static final int debug_open_not_friend_profile = 2131361923;
	public static final int debug_open_profile = 2131361920;
	public static final int debug_params = 2131361888;
	public static final int debug_profiles_sync = 2131361954;
	public static final int debug_progress = 2131361946;
	public static final int debug_recreate_amigoconnect_folder = 2131361915;
	public static final int debug_recreate_amigoconnect_photos_folder = 2131361917;
	public static final int debug_recreate_amigoconnect_pictures_folder = 2131361916;
	public static final int debug_remove = 2131361945;
	public static final int debug_service_run = 2131361885;
	public static final int debug_spinner = 2131361942;
	public static final int debug_stat = 2131361922;
	public static final int debug_stat_info = 2131361883;
	public static final int debug_styles = 2131361960;
	public static final int debug_sync_albums = 2131361933;
	public static final int debug_sync_albums_mark_read = 2131361935;
	public static final int debug_sync_events = 2131361936;
	public static final int debug_sync_events_unseen = 2131361938;
	public static final int debug_sync_groups = 2131361947;
	public static final int debug_sync_my_last_album_change = 2131361934;
	public static final int debug_sync_threads = 2131361961;
	public static final int debug_sync_threads_mark_read = 2131361962;
	public static final int debug_sync_threads_unseen = 2131361963;
	public static final int debug_text_styles = 2131361907;
	public static final int debug_threads = 2131361929;
	public static final int debug_threads_cur_remove_last_msg = 2131361965;
	public static final int debug_threads_remove_last_msg = 2131361964;
	public static final int debug_tracks_enable = 2131361957;
	public static final int debug_value1 = 2131361940;
	public static final int debug_value2 = 2131361941;
	public static final int debug_where_in_test = 2131361906;
	public static final int decline = 2131361996;
	public static final int description = 2131362096;
	public static final int disableHome = 2131361811;
	public static final int done = 2131362227;
	public static final int down = 2131362243;
	public static final int edit = 2131361850;
	public static final int editor_toolbar = 2131361971;
	public static final int end_time = 2131362232;
	public static final int error_bar = 2131361992;
	public static final int error_bar_close = 2131361855;
	public static final int error_bar_close2 = 2131361993;
	public static final int error_bar_connection = 2131361854;
	public static final int error_bar_text = 2131361853;
	public static final int error_bar_text2 = 2131361852;
	public static final int error_message = 2131361988;
	public static final int eula = 2131361998;
	public static final int eula_button = 2131361832;
	public static final int eula_header = 2131361997;
	public static final int event_add_create = 2131362006;
	public static final int event_add_desc = 2131362000;
	public static final int event_add_end_check = 2131362003;
	public static final int event_add_end_date = 2131362004;
	public static final int event_add_end_time = 2131362005;
	/**
	 * The eight event_add_ fields take the consecutive values 2131361999 through 2131362006. In
	 * value order they run name, desc, start_date, start_time, end_check, end_date, end_time,
	 * create, while the name-sorted listing shows a different order. The other event_ fields sit
	 * higher, from 2131362013 to 2131362024.
	 */
	public static final int event_add_name = 2131361999;
	public static final int event_add_start_date = 2131362001;
	public static final int event_add_start_time = 2131362002;
	public static final int event_description = 2131362021;
	public static final int event_end = 2131362024;
	public static final int event_invited_search_bar = 2131362013;
	public static final int event_location = 2131362022;
	public static final int event_my_status = 2131362020;
	public static final int event_start = 2131362023;
	public static final int events_list_date = 2131362028;
	public static final int events_list_from_name = 2131362027;
	public static final int events_list_name = 2131362029;
	public static final int ext = 2131361849;
	/**
	 * face_login_layout (2131362030) is one below face_login_email, and the face_login_ run ends
	 * at face_login_webview (2131362035). cloud_login_email, pass, show_pwd and start continue
	 * straight on at 2131362036 through 2131362039.
	 */
	public static final int face_login_email = 2131362031;
	public static final int face_login_layout = 2131362030;
	public static final int face_login_pass = 2131362032;
	public static final int face_login_show_pwd = 2131362033;
	public static final int face_login_start = 2131362034;
	public static final int face_login_webview = 2131362035;
	public static final int face_picture = 2131361866;
	/**
	 * The fbrowse_ fields fall into two separate numeric blocks. Eight of them (the select_,
	 * action_, oper_ and fbrowse_logging entries) use 2131361792 to 2131361799. The remaining
	 * fbrowse_ fields lie between 2131362040 and 2131362074, mixed with browse_ fields,
	 * button_refresh and the preference_sliderbar_ fields. 2131361792 (fbrowse_select_all) is the
	 * smallest value in the table that starts with 21313.
	 */
	public static final int fbrowse_action_discard = 2131361797;
	public static final int fbrowse_action_done = 2131361796;
	public static final int fbrowse_image_submenu = 2131362049;
	public static final int fbrowse_item_imageview_checkbox = 2131362041;
	public static final int fbrowse_item_imageview_type = 2131362042;
	public static final int fbrowse_item_layout_date = 2131362045;
	public static final int fbrowse_item_layout_submenu = 2131362048;
	public static final int fbrowse_item_textview_date = 2131362046;
	public static final int fbrowse_item_textview_name = 2131362043;
	public static final int fbrowse_item_textview_size = 2131362044;
	public static final int fbrowse_item_textview_time = 2131362047;
	public static final int fbrowse_layout_information = 2131362040;
	public static final int fbrowse_layout_main = 2131362050;
	public static final int fbrowse_layout_path = 2131362051;
	public static final int fbrowse_layout_tasks = 2131362064;
	public static final int fbrowse_logging = 2131361795;
	public static final int fbrowse_logging_button = 2131362058;
	public static final int fbrowse_not_logging_layout = 2131362056;
	public static final int fbrowse_not_logging_text = 2131362057;
	public static final int fbrowse_oper_create_folder = 2131361798;
	public static final int fbrowse_oper_refresh = 2131361799;
	public static final int fbrowse_rename = 2131362071;
	public static final int fbrowse_select_all = 2131361792;
	public static final int fbrowse_select_clear_all = 2131361794;
	public static final int fbrowse_select_clear_in_folder = 2131361793;
	public static final int fbrowse_select_root = 2131362052;
	public static final int fbrowse_submenu_item_icon = 2131362073;
	public static final int fbrowse_submenu_item_text = 2131362074;
	public static final int fbrowse_submenu_listview = 2131362072;
	public static final int fbrowse_textview_dirs = 2131362063;
	public static final int fbrowse_textview_files = 2131362061;
	public static final int fbrowse_textview_path = 2131362054;
	public static final int fbrowse_textview_path_root = 2131362053;
	public static final int fbrowse_textview_tasks = 2131362065;
	public static final int filter_by_status = 2131362019;
	public static final int filter_cancel = 2131362078;
	public static final int filter_text = 2131362077;
	public static final int font = 2131361979;
	public static final int friends_grid = 2131362086;
	public static final int friends_grid_image = 2131362087;
	public static final int friends_grid_text = 2131362088;
	public static final int grid = 2131361966;
	public static final int group = 2131362167;
	public static final int group_item_date = 2131362100;
	public static final int group_item_desc = 2131362099;
	public static final int group_item_name = 2131362098;
	public static final int group_item_owner = 2131362097;
	public static final int help = 2131362234;
	public static final int highlight = 2131361976;
	public static final int homeAsUp = 2131361808;
	/**
	 * The six home_btn_ fields take consecutive values, 2131362079 for messages up to 2131362084
	 * for wall. Their name order (events, friends, groups, messages, photos, wall) differs from
	 * that value order.
	 */
	public static final int home_btn_events = 2131362083;
	public static final int home_btn_friends = 2131362081;
	public static final int home_btn_groups = 2131362082;
	public static final int home_btn_messages = 2131362079;
	public static final int home_btn_photos = 2131362080;
	public static final int home_btn_wall = 2131362084;
	public static final int horizontal_scroll = 2131361972;
	public static final int icon = 2131362179;
	public static final int image = 2131361970;
	public static final int inbox_item_date = 2131362104;
	public static final int inbox_item_from_name = 2131362103;
	public static final int inbox_item_layout = 2131362009;
	public static final int inbox_item_text = 2131362105;
	public static final int indicator = 2131362247;
	public static final int invited = 2131362007;
	public static final int italic = 2131361975;
	public static final int item_header_label = 2131362122;
	public static final int layout_data = 2131362102;
	public static final int layout_main = 2131362123;
	public static final int layout_posts = 2131362222;
	public static final int light = 2131362178;
	public static final int linearLayout1 = 2131362138;
	public static final int linear_container = 2131362230;
	public static final int list = 2131362125;
	public static final int list_fragment = 2131362157;
	public static final int list_is_empty = 2131362240;
	public static final int list_view = 2131361842;
	public static final int logging_grid = 2131362130;
	public static final int logging_layout = 2131362129;
	public static final int logging_list_name = 2131362134;
	public static final int logging_list_pic = 2131362135;
	public static final int logging_list_remove = 2131362136;
	public static final int logging_spinner = 2131362132;
	public static final int logging_start = 2131362133;
	public static final int logging_startup_check = 2131362131;
	public static final int main_grid = 2131362143;
	public static final int main_grid_image = 2131362145;
	public static final int main_grid_text = 2131362144;
	/**
	 * Every menu_ field except menu_logging lies between 2131361804 (menu_refresh) and 2131361827
	 * (menu_clear_notification). menu_overflow is 2131361805, directly above menu_refresh.
	 */
	public static final int menu_about = 2131361820;
	public static final int menu_add_notification = 2131361826;
	public static final int menu_clear_notification = 2131361827;
	public static final int menu_debug = 2131361816;
	public static final int menu_debug_quick = 2131361817;
	/**
	 * menu_logging is the exception among the menu_ fields. Its value, 2131362263, is the largest
	 * in the whole table, about 436 above the rest of the menu_ run, so a test against the
	 * 2131361804 to 2131361827 range would leave it out.
	 */
	public static final int menu_logging = 2131362263;
	public static final int menu_logout = 2131361822;
	public static final int menu_my_profile = 2131361823;
	public static final int menu_notification_channels = 2131361825;
	public static final int menu_overflow = 2131361805;
	public static final int menu_preferences = 2131361818;
	public static final int menu_refresh = 2131361804;
	public static final int menu_rules = 2131361824;
	public static final int menu_search = 2131361815;
	public static final int menu_set_pwd = 2131361821;
	public static final int menu_user_send_msg = 2131361819;
	public static final int message = 2131362075;
	public static final int message_item_date = 2131362148;
	public static final int message_item_from_name = 2131362147;
	public static final int message_item_picture = 2131362153;
	public static final int message_item_text = 2131362152;
	public static final int messages_no_reply = 2131362146;
	public static final int my_albums = 2131362195;
	public static final int my_dt_picker_date = 2131362154;
	public static final int my_dt_picker_time = 2131362155;
	public static final int name = 2131362090;
	public static final int next_button = 2131361833;
	public static final int no_connection_bar = 2131362166;
	public static final int no_events = 2131362025;
	public static final int none = 2131361812;
	public static final int normal_mode_bar = 2131362017;
	public static final int notes_header = 2131362172;
	public static final int notes_list = 2131362174;
	public static final int notes_list_date = 2131362170;
	public static final int notes_list_from_name = 2131362168;
	public static final int notes_list_message = 2131362171;
	public static final int notes_list_subject = 2131362169;
	public static final int notes_tabs = 2131362173;
	public static final int notify_text = 2131362106;
	public static final int ok_button = 2131362126;
	public static final int owner = 2131362089;
	public static final int page_category = 2131362182;
	public static final int page_image = 2131362180;
	public static final int page_likes = 2131362183;
	public static final int page_name = 2131362181;
	public static final int page_webview = 2131362184;
	public static final int pager = 2131362248;
	/**
	 * The photo_news_ values run from 2131362185 (photo_news_from) to 2131362197
	 * (photo_news_group). That run is broken by my_albums (2131362195) and add_album (2131362196),
	 * which do not share the prefix. photo_upload_ follows at 2131362198 through 2131362202.
	 */
	public static final int photo_news_add_album = 2131362194;
	public static final int photo_news_albums = 2131362191;
	public static final int photo_news_albums_count = 2131362187;
	public static final int photo_news_date = 2131362193;
	public static final int photo_news_from = 2131362185;
	public static final int photo_news_group = 2131362197;
	public static final int photo_news_information = 2131362186;
	public static final int photo_news_no_icon = 2131362189;
	public static final int photo_news_no_text = 2131362190;
	public static final int photo_news_photos = 2131362192;
	public static final int photo_news_photos_count = 2131362188;
	public static final int photo_upload_button = 2131362200;
	public static final int photo_upload_desc = 2131362198;
	public static final int photo_upload_image = 2131362202;
	public static final int photo_upload_info = 2131362201;
	public static final int photo_upload_story = 2131362199;
	/**
	 * photo_view_ continues directly after photo_upload_image (2131362202). It runs from
	 * photo_view_name at 2131362203 to photo_view_unavailable at 2131362219, so photo_news_,
	 * photo_upload_ and photo_view_ together fill 2131362185 through 2131362219 except where other
	 * names are mixed in.
	 */
	public static final int photo_view_comment_count = 2131362214;
	public static final int photo_view_comment_text = 2131362215;
	public static final int photo_view_counter = 2131362205;
	public static final int photo_view_gallery = 2131362218;
	public static final int photo_view_image = 2131362206;
	public static final int photo_view_layout_comment = 2131362213;
	public static final int photo_view_layout_like = 2131362209;
	public static final int photo_view_layout_tags = 2131362216;
	public static final int photo_view_like_count = 2131362211;
	public static final int photo_view_like_image = 2131362210;
	public static final int photo_view_like_text = 2131362212;
	public static final int photo_view_name = 2131362203;
	public static final int photo_view_panel = 2131362208;
	public static final int photo_view_place = 2131362204;
	public static final int photo_view_progress = 2131362207;
	public static final int photo_view_show_tags = 2131362217;
	public static final int photo_view_unavailable = 2131362219;
	public static final int post_actions_layout = 2131362116;
	public static final int post_comment = 2131362118;
	public static final int post_details = 2131362120;
	public static final int post_layout = 2131362115;
	public static final int post_like = 2131362117;
	public static final int post_remove = 2131362119;
	public static final int posts = 2131362223;
	/**
	 * These two fields are the only values outside the 21313 range: 16842752 and 16842753, one
	 * apart. The other 472 constants lie between 2131361792 and 2131362263, a span of exactly 472
	 * values. All 474 are well below Integer.MAX_VALUE; the largest leaves 2147483647 minus
	 * 2131362263, or 16121384, of headroom.
	 */
	public static final int preference_slidebar_title = 16842752;
	public static final int preference_slideber_summary = 16842753;
	/**
	 * preference_sliderbar_title (2131362067), preference_sliderbar_min (2131362068),
	 * preference_sliderbar_seek (2131362069) and preference_sliderbar_max (2131362070) are
	 * consecutive. They are distinct from preference_slidebar_title and
	 * preference_slideber_summary above, which differ in both spelling and value. A reference must
	 * use the exact spelling, since a near match names a different constant or fails to compile.
	 */
	public static final int preference_sliderbar_max = 2131362070;
	public static final int preference_sliderbar_min = 2131362068;
	public static final int preference_sliderbar_seek = 2131362069;
	public static final int preference_sliderbar_title = 2131362067;

	public static final int privacy = 2131362092;
	public static final int privacy_label = 2131362093;
	public static final int progress = 2131362149;
	public static final int progressBar1 = 2131362162;
	public static final int progress_bar = 2131361837;
	public static final int progress_circle = 2131362246;
	public static final int progress_image = 2131361836;
	public static final int recipients_text = 2131362160;
	public static final int redo = 2131361984;
	public static final int release_notes_button = 2131361831;
	public static final int remove = 2131362151;
	public static final int retry = 2131362150;
	public static final int role = 2131362094;
	public static final int role_label = 2131362095;
	public static final int rules = 2131362239;
	public static final int rules_container = 2131362238;
	public static final int scroll_container = 2131362229;
	public static final int scrollable_to_the_left = 2131361985;
	public static final int scrollable_to_the_right = 2131361986;
	public static final int search_button = 2131362018;
	public static final int search_edit = 2131362016;
	public static final int search_mode_bar = 2131362014;
	public static final int selaccount_listview = 2131362055;
	public static final int send_message = 2131362076;
	public static final int send_message_layout = 2131362121;
	public static final int send_recipient_action = 2131362165;
	public static final int send_recipient_name = 2131362164;
	public static final int sending = 2131362161;
	public static final int separator_line = 2131361835;
	public static final int showCustom = 2131361810;
	public static final int showHome = 2131361807;
	public static final int showTitle = 2131361809;
	public static final int show_my_friends_only = 2131362008;
	public static final int size = 2131361978;
	public static final int smile = 2131361973;
	public static final int sound = 2131362176;
	public static final int spinner = 2131362175;
	public static final int start_time = 2131362231;
	public static final int status = 2131362011;
	public static final int submit = 2131361989;
	public static final int subscript = 2131361980;
	public static final int sunday = 2131362225;
	public static final int superscript = 2131361981;
	public static final int text = 2131361969;
	/**
	 * text1 (2131362244) and text2 (2131362245) are adjacent. textView1 through textView4 are not
	 * consecutive in name order: textView3 is 2131362142 and textView4 is 2131362141, one below
	 * it.
	 */
	public static final int text1 = 2131362244;
	public static final int text2 = 2131362245;
	public static final int textView1 = 2131362139;
	public static final int textView1_test = 2131362137;
	public static final int textView2 = 2131362140;
	public static final int textView3 = 2131362142;
	public static final int textView4 = 2131362141;
	public static final int text_count = 2131362085;
	public static final int title = 2131362250;
	public static final int triangle = 2131361813;
	public static final int underline = 2131361814;
	public static final int undo = 2131361983;
	public static final int up = 2131362242;
	public static final int updated = 2131362091;
	/**
	 * useLogo (2131361806), showHome (807), homeAsUp (808), showTitle (809), showCustom (810),
	 * disableHome (811), none (812), triangle (813) and underline (814) form one consecutive run
	 * of nine values. In the name-sorted listing these fields sit in widely separated places.
	 */
	public static final int useLogo = 2131361806;
	public static final int user = 2131362010;
	public static final int user_group = 2131362251;
	public static final int user_name_group = 2131362101;
	public static final int users_list_checkbox = 2131362254;
	public static final int users_list_checkbox_layout = 2131362253;
	public static final int users_list_title = 2131362255;
	public static final int users_ok = 2131362252;
	public static final int version = 2131361987;
	public static final int vibrate = 2131362226;
	public static final int vibration = 2131362177;
	public static final int waiting_progress = 2131362256;
	public static final int wall = 2131362257;
	public static final int wall_item_from = 2131362258;
	public static final int wall_item_name = 2131362259;
	public static final int wall_item_picture = 2131362260;
	public static final int wall_list_caption = 2131361870;
	public static final int wall_list_description = 2131362262;
	public static final int wall_list_message = 2131361869;
	public static final int wall_list_msg_layout = 2131362261;
	public static final int wall_list_picture = 2131361868;
	/**
	 * web_view is the last field by name but not by value. Its value, 2131361830, sits between
	 * ab_top (2131361828) and release_notes_button (2131361831), close to the low end of the
	 * table.
	 */
	public static final int web_view = 2131361830;

}
