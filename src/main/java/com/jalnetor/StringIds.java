/*
 * Gives each string resource name a fixed int id as a compile-time constant, so other code can
 * pass an id around or switch on it. Every value lies between 2131427328 and 2131427594. Names
 * sharing a prefix mostly sit in runs of consecutive values, but the order of the listing does not
 * follow the values. The listing is alphabetical up to yes, then a second alphabetical run starts
 * at cant_spell_check.
 */
package com.jalnetor;

/**
 * Resource ids of the string resources.
 */
public final class StringIds
{

    /**
     * Each field is a static final int set from a literal, so it is a constant variable. Java
     * copies its value into every class that reads it at compile time, so changing a number here
     * only reaches those classes once they are recompiled. Because these are constant expressions,
     * they can also be used as switch case labels.
     */
    public static final int about_action = 2131427389;

    public static final int accounts = 2131427567;

    public static final int accounts_label = 2131427530;

    public static final int add_event = 2131427450;

    public static final int advanced_settings = 2131427546;

    public static final int album = 2131427461;

    public static final int album_is_empty = 2131427467;

    public static final int albums = 2131427460;

    public static final int all_accounts = 2131427568;

    public static final int already_removed = 2131427529;

    public static final int and_also_users = 2131427446;

    public static final int any_day = 2131427559;

    public static final int any_time = 2131427564;

    public static final int app_name = 2131427393;

    public static final int back = 2131427443;

    public static final int blue = 2131427586;

    public static final int chooseActivity = 2131427544;

    public static final int continue_text = 2131427437;

    public static final int create_new_rule = 2131427589;

    public static final int cyan = 2131427588;

    public static final int days = 2131427558;

    /**
     * The trailing underscore is needed because default is a reserved word in Java and cannot be
     * used as a field name.
     */
    public static final int default_ = 2131427545;

    public static final int delete = 2131427538;

    public static final int document = 2131427521;

    public static final int documents = 2131427520;

    public static final int done = 2131427555;

    public static final int edit = 2131427548;

    public static final int end_time = 2131427566;

    /**
     * The three eula values here, 2131427384 to 2131427386, continue at 2131427387 with
     * eula_header, which sits in the second alphabetical run near the end of the class.
     */
    public static final int end_user_license_agreement = 2131427384;

    public static final int eula_accept = 2131427385;

    public static final int eula_decline = 2131427386;

    public static final int error = 2131427492;

    public static final int error_bar_text = 2131427532;

    public static final int error_report = 2131427388;

    public static final int error_send_message = 2131427447;

    public static final int event = 2131427452;

    public static final int event_end = 2131427457;

    public static final int event_start = 2131427456;

    /**
     * Event strings form a consecutive run from events at 2131427448 through load_older_events at
     * 2131427458, taking in past_events, add_event, no_events, event, who_is_invited, name,
     * show_my_friends_only, event_start and event_end.
     */
    public static final int events = 2131427448;

    /**
     * All fbrowse_ values, together with title_activity_fbrowse, fill 2131427328 to 2131427378
     * without a gap, which makes 51 ids. They are split between this part of the listing and the
     * second alphabetical run at the end.
     */
    public static final int fbrowse_button_login = 2131427333;

    public static final int fbrowse_clouds_account_not_auth = 2131427367;

    public static final int fbrowse_clouds_login = 2131427356;

    public static final int fbrowse_clouds_password = 2131427357;

    public static final int fbrowse_clouds_show_log_in = 2131427359;

    public static final int fbrowse_clouds_show_password = 2131427358;

    public static final int fbrowse_information = 2131427343;

    public static final int fbrowse_label_path = 2131427338;

    public static final int fbrowse_max = 2131427346;

    public static final int fbrowse_min = 2131427345;

    public static final int fbrowse_new_name = 2131427344;

    public static final int fbrowse_preference = 2131427329;

    public static final int fbrowse_show_file_select_all_in_folder = 2131427330;

    public static final int fbrowse_show_file_select_clear_all = 2131427332;

    public static final int fbrowse_show_file_select_clear_all_in_folder = 2131427331;

    public static final int file_browser_activity_label = 2131427525;

    public static final int friends = 2131427515;

    public static final int friends_count = 2131427483;

    public static final int get_more_members = 2131427523;

    public static final int get_older_messages = 2131427524;

    public static final int goto_album = 2131427468;

    public static final int green = 2131427585;

    public static final int group = 2131427518;

    public static final int group_doc_empty = 2131427516;

    public static final int group_doc_loading = 2131427517;

    public static final int groups = 2131427522;

    public static final int help = 2131427547;

    public static final int hide_tags = 2131427481;

    public static final int http_unknown_host = 2131427490;

    public static final int http_unknown_timeout = 2131427491;

    public static final int info_about_photo = 2131427471;

    /**
     * The eight info_cat_ values run 2131427402 (work_edu) to 2131427409 (unknown). The info_req_
     * block starts directly after them at 2131427410, and user (2131427400) and wall (2131427401)
     * sit just below.
     */
    public static final int info_cat_arts = 2131427405;

    public static final int info_cat_basic = 2131427407;

    public static final int info_cat_contact = 2131427408;

    public static final int info_cat_interests = 2131427406;

    public static final int info_cat_philo = 2131427403;

    public static final int info_cat_sports = 2131427404;

    public static final int info_cat_unknown = 2131427409;

    public static final int info_cat_work_edu = 2131427402;

    /**
     * The 26 info_req_ values fill 2131427410 (birthday) to 2131427435 (username) with no gap.
     * Their numeric order is not alphabetical; for example, bio is 2131427413 while birthday is
     * 2131427410.
     */
    public static final int info_req_bio = 2131427413;

    public static final int info_req_birthday = 2131427410;

    public static final int info_req_created_time = 2131427434;

    public static final int info_req_education = 2131427419;

    public static final int info_req_education_college = 2131427422;

    public static final int info_req_education_grad_school = 2131427421;

    public static final int info_req_education_high_school = 2131427420;

    public static final int info_req_email = 2131427429;

    public static final int info_req_favorite_athletes = 2131427416;

    public static final int info_req_favorite_teams = 2131427415;

    public static final int info_req_gender = 2131427423;

    public static final int info_req_hometown = 2131427411;

    public static final int info_req_inspirational_people = 2131427417;

    public static final int info_req_interested_in = 2131427424;

    public static final int info_req_languages = 2131427432;

    public static final int info_req_location = 2131427412;

    public static final int info_req_political = 2131427428;

    public static final int info_req_quotes = 2131427414;

    public static final int info_req_relationship_status = 2131427425;

    public static final int info_req_religion = 2131427426;

    public static final int info_req_sports = 2131427427;

    public static final int info_req_timezone = 2131427431;

    public static final int info_req_updated_time = 2131427433;

    public static final int info_req_username = 2131427435;

    public static final int info_req_website = 2131427430;

    public static final int info_req_work = 2131427418;

    public static final int led_color = 2131427553;

    public static final int list_is_empty = 2131427531;

    public static final int load_older_events = 2131427458;

    public static final int load_older_threads = 2131427442;

    public static final int loading = 2131427528;

    /**
     * The six logging_ values run 2131427394 to 2131427399 in the order cancel, error, token, ok,
     * button, credential_incorrect. This is not their alphabetical order in the listing.
     */
    public static final int logging_button = 2131427398;

    public static final int logging_cancel = 2131427394;

    public static final int logging_credential_incorrect = 2131427399;

    public static final int logging_error = 2131427395;

    public static final int logging_ok = 2131427397;

    public static final int logging_token = 2131427396;

    public static final int magenta = 2131427587;

    public static final int me = 2131427533;

    public static final int members = 2131427519;

    public static final int menu_logout = 2131427488;

    public static final int menu_refresh = 2131427489;

    /**
     * The message and thread strings run from recipients at 2131427436 to error_send_message at
     * 2131427447 without a gap. That run includes continue_text, message, message_dots,
     * message_can_not_be_blank, sending, load_older_threads, back, post, nothing_select and
     * and_also_users.
     */
    public static final int message = 2131427438;

    public static final int message_can_not_be_blank = 2131427440;

    public static final int message_dots = 2131427439;

    /**
     * The five msg_on_ values fill 2131427510 (logout) to 2131427514 (relogin). They follow the
     * title_ block directly, whose last value is title_wall at 2131427509.
     */
    public static final int msg_on_event_owner_decline = 2131427511;

    public static final int msg_on_logout = 2131427510;

    public static final int msg_on_relogin = 2131427514;

    public static final int msg_on_remove_account = 2131427512;

    public static final int msg_on_remove_photo = 2131427513;

    public static final int name = 2131427454;

    public static final int new_rule = 2131427550;

    public static final int next = 2131427383;

    public static final int no = 2131427537;

    public static final int noApplications = 2131427543;

    /**
     * The eight no_albums and no_photos variants interleave over 2131427472 to 2131427479. For
     * example, no_photos_in_album is 2131427472 and no_albums_privacy is 2131427479. They are
     * followed by show_tags at 2131427480, hide_tags at 2131427481 and photo_not_available at
     * 2131427482.
     */
    public static final int no_albums = 2131427474;

    public static final int no_albums_privacy = 2131427479;

    public static final int no_albums_security_cause = 2131427477;

    public static final int no_events = 2131427451;

    public static final int no_photos = 2131427475;

    public static final int no_photos_in_album = 2131427472;

    public static final int no_photos_in_album_security_cause = 2131427473;

    public static final int no_photos_privacy = 2131427478;

    public static final int no_photos_security_cause = 2131427476;

    public static final int no_result_found = 2131427526;

    public static final int notes_count = 2131427484;

    public static final int nothing_select = 2131427445;

    /**
     * The ten notification_channels_ values run from title at 2131427571 through sound, vibration,
     * led, icon, on, off, quiet and silent to custom at 2131427580. Just below them are accounts
     * (2131427567), all_accounts, notifications and sound_s_vibration_s_light_s_icon_s
     * (2131427570).
     */
    public static final int notification_channels_custom = 2131427580;

    public static final int notification_channels_icon = 2131427575;

    public static final int notification_channels_led = 2131427574;

    public static final int notification_channels_off = 2131427577;

    public static final int notification_channels_on = 2131427576;

    public static final int notification_channels_quiet = 2131427578;

    public static final int notification_channels_silent = 2131427579;

    public static final int notification_channels_sound = 2131427572;

    public static final int notification_channels_title = 2131427571;

    public static final int notification_channels_vibration = 2131427573;

    public static final int notification_sound = 2131427552;

    public static final int notifications = 2131427569;

    public static final int off = 2131427535;

    public static final int on = 2131427534;

    /**
     * The day and time choices form one run: days 2131427558, any_day, weekend, working_days,
     * other_days, time, any_time, start_time, and end_time 2131427566.
     */
    public static final int other_days = 2131427562;

    public static final int page_description = 2131427486;

    public static final int page_likes = 2131427487;

    public static final int past_events = 2131427449;

    public static final int photo_not_available = 2131427482;

    public static final int photos = 2131427459;

    public static final int post = 2131427444;

    public static final int posts = 2131427539;

    /**
     * The five pref_ values, 2131427590 to 2131427594, are the highest in this class.
     * pref_mark_web_read_summury holds the largest value, 2131427594.
     */
    public static final int pref_mark_web_read = 2131427593;

    public static final int pref_mark_web_read_summury = 2131427594;

    public static final int pref_stay_chat_connection = 2131427591;

    public static final int pref_stay_chat_connection_summury = 2131427592;

    public static final int pref_update_period = 2131427590;

    public static final int preferences_title = 2131427581;

    public static final int privacy = 2131427540;

    /**
     * The profile_albums_ values run 2131427462 to 2131427466: count, then photos_name,
     * photos_location, photos_description and photos_count.
     */
    public static final int profile_albums_count = 2131427462;

    public static final int profile_albums_photos_count = 2131427466;

    public static final int profile_albums_photos_description = 2131427465;

    public static final int profile_albums_photos_location = 2131427464;

    public static final int profile_albums_photos_name = 2131427463;

    public static final int profile_wall_count = 2131427485;

    public static final int read_the_eula = 2131427382;

    public static final int recipients = 2131427436;

    /**
     * The six colour names take consecutive values: red 2131427583, yellow, green, blue, magenta,
     * cyan 2131427588. Next to them are rule at 2131427582 below and create_new_rule at 2131427589
     * above.
     */
    public static final int red = 2131427583;

    public static final int release_notes = 2131427381;

    public static final int remove_photo = 2131427470;

    public static final int role = 2131427556;

    public static final int rule = 2131427582;

    public static final int rule_name = 2131427557;

    public static final int rules = 2131427554;

    public static final int rules_list = 2131427549;

    public static final int running = 2131427391;

    public static final int save_photo = 2131427469;

    public static final int search = 2131427527;

    public static final int sending = 2131427441;

    public static final int show_my_friends_only = 2131427455;

    public static final int show_tags = 2131427480;

    public static final int silent_at_night = 2131427551;

    public static final int sound_s_vibration_s_light_s_icon_s = 2131427570;

    public static final int start_time = 2131427565;

    public static final int time = 2131427563;

    /**
     * At 2131427328 this is the smallest value in the class, one below fbrowse_preference at
     * 2131427329.
     */
    public static final int title_activity_fbrowse = 2131427328;

    /**
     * The 17 title_ screen names other than title_activity_fbrowse fill 2131427493 (friends) to
     * 2131427509 (wall) without a gap. Their numeric order differs from the alphabetical listing.
     */
    public static final int title_comments = 2131427499;

    public static final int title_friends = 2131427493;

    public static final int title_home = 2131427496;

    public static final int title_list = 2131427497;

    public static final int title_login = 2131427500;

    public static final int title_my_profile = 2131427494;

    public static final int title_new_message = 2131427502;

    public static final int title_note_view = 2131427504;

    public static final int title_notes = 2131427503;

    public static final int title_page = 2131427498;

    public static final int title_photo_create_album = 2131427506;

    public static final int title_photo_news = 2131427505;

    public static final int title_photo_upload = 2131427508;

    public static final int title_photo_view = 2131427507;

    public static final int title_threads = 2131427501;

    public static final int title_user_profile = 2131427495;

    public static final int title_wall = 2131427509;

    public static final int updated = 2131427541;

    public static final int user = 2131427400;

    public static final int wall = 2131427401;

    public static final int weekend = 2131427560;

    public static final int whichApplication = 2131427542;

    public static final int who_is_invited = 2131427453;

    public static final int working_days = 2131427561;

    public static final int yellow = 2131427584;

    public static final int yes = 2131427536;

    /**
     * A second alphabetical run starts here, so a constant's place in the listing says nothing
     * about its value. cant_spell_check is 2131427379, which falls between fbrowse_rename_error at
     * 2131427378 and success at 2131427380.
     */
    public static final int cant_spell_check = 2131427379;

    public static final int eula_header = 2131427387;

    public static final int fbrowse_action_done = 2131427335;

    public static final int fbrowse_already_present = 2131427376;

    public static final int fbrowse_button_logout = 2131427334;

    public static final int fbrowse_clouds_dropbox_forbidden = 2131427368;

    public static final int fbrowse_clouds_email_pwd_not_be_blank = 2131427360;

    public static final int fbrowse_clouds_exc_auth_falied = 2131427364;

    public static final int fbrowse_clouds_exc_conn = 2131427363;

    public static final int fbrowse_clouds_exc_host = 2131427362;

    public static final int fbrowse_clouds_load_file = 2131427366;

    public static final int fbrowse_clouds_login_wait = 2131427361;

    public static final int fbrowse_clouds_read_dir = 2131427365;

    public static final int fbrowse_create_folder_error = 2131427369;

    public static final int fbrowse_create_folder_ok = 2131427370;

    public static final int fbrowse_do_you_want_remove = 2131427372;

    public static final int fbrowse_modified_date = 2131427342;

    public static final int fbrowse_name = 2131427337;

    public static final int fbrowse_name_can_not_blank = 2131427375;

    public static final int fbrowse_number_files = 2131427339;

    public static final int fbrowse_object_error_remove = 2131427374;

    public static final int fbrowse_object_removed = 2131427373;

    public static final int fbrowse_open_file_failed = 2131427371;

    public static final int fbrowse_oper_create_folder = 2131427347;

    public static final int fbrowse_oper_create_folder_text = 2131427352;

    public static final int fbrowse_oper_information = 2131427349;

    public static final int fbrowse_oper_information_text = 2131427353;

    public static final int fbrowse_oper_refresh = 2131427348;

    public static final int fbrowse_oper_remove = 2131427351;

    public static final int fbrowse_oper_remove_text = 2131427355;

    public static final int fbrowse_oper_rename = 2131427350;

    public static final int fbrowse_oper_rename_text = 2131427354;

    public static final int fbrowse_rename_error = 2131427378;

    public static final int fbrowse_rename_ok = 2131427377;

    public static final int fbrowse_sdcard = 2131427336;

    public static final int fbrowse_size = 2131427341;

    public static final int fbrowse_subfolders = 2131427340;

    public static final int file_name = 2131427392;

    public static final int success = 2131427380;

    /**
     * typeface at 2131427390 sits between eula_header at 2131427387 and running at 2131427391, so
     * this last run mixes with the values of the first.
     */
    public static final int typeface = 2131427390;

}
