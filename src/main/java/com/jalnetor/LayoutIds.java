/*
 * Maps each name to a distinct int. Together the values cover every integer from 2130903040 to
 * 2130903177 with no gaps or repeats, and they rise in the alphabetical order of the names once
 * both groups are merged. The fields fall into two groups that differ only in how they get their
 * values. The first group is initialized in the declarations, and the second is declared blank and
 * filled in by the static initializer when the class is initialized. Nothing here reads or changes
 * them after that.
 */
package com.jalnetor;

/**
 * Being final, the class cannot be subclassed, and every member is a static final int, so no
 * instance is needed to read any of them.
 */
public final class LayoutIds {
	/**
	 * Each field in this run is initialized with a constant expression in its declaration, so it
	 * is a compile-time constant. Java copies the number into any class that reads it, lets it
	 * serve as a switch case label, and does not initialize this class for such a read. A changed
	 * value here reaches other classes only after they are recompiled.
	 */
	public static final int action_bar_screen = 2130903042;
	public static final int actionbar = 2130903043;
	public static final int actionbar_progress = 2130903045;
	public static final int album_add = 2130903046;
	public static final int albums = 2130903047;
	public static final int albums_item = 2130903048;
	public static final int chat_connect_error_bar = 2130903050;
	public static final int colikes = 2130903051;
	public static final int colors_list_item = 2130903052;
	public static final int comments = 2130903053;
	public static final int comments_list = 2130903054;
	public static final int debug_actions = 2130903055;
	public static final int debug_actions_delete_db = 2130903056;
	public static final int debug_actions_internal = 2130903057;
	public static final int debug_actions_io = 2130903058;
	public static final int debug_actions_other = 2130903059;
	public static final int debug_actions_photos = 2130903060;
	public static final int debug_actions_sync = 2130903061;
	public static final int debug_albums = 2130903062;
	public static final int debug_events = 2130903063;
	public static final int debug_generator = 2130903064;
	public static final int debug_groups = 2130903065;
	public static final int debug_parameters = 2130903066;
	public static final int debug_styles = 2130903067;
	public static final int debug_threads = 2130903068;
	/**
	 * The jump from 2130903068 to 2130903073 is filled by the four editor_colors and
	 * editor_font_size fields, which get 2130903069 to 2130903072 in the static initializer.
	 */
	public static final int editor_font_size_options = 2130903073;
	public static final int editor_smiles_grid_content = 2130903075;
	public static final int editor_smiles_tab_indicator = 2130903077;
	public static final int editor_toolbar = 2130903078;
	public static final int empty_list = 2130903079;
	public static final int error_bar = 2130903081;
	public static final int event_add = 2130903083;
	public static final int event_invited = 2130903084;
	public static final int event_invited_item = 2130903085;
	public static final int event_invited_search_bar = 2130903086;
	public static final int event_view = 2130903087;
	public static final int events = 2130903088;
	public static final int events_list = 2130903089;
	public static final int face_login = 2130903090;
	/**
	 * Between face_login at 2130903090 and this value, 2130903091 to 2130903100 go to the ten
	 * fbrowse fields set in the static initializer.
	 */
	public static final int feed_post = 2130903101;
	public static final int filter = 2130903102;
	public static final int fragment_dashboard = 2130903103;
	public static final int friends = 2130903104;
	public static final int friends_grid = 2130903105;
	public static final int group_doc = 2130903106;
	public static final int group_docs_item = 2130903107;
	public static final int group_view = 2130903108;
	public static final int groups_item = 2130903109;
	public static final int icon_with_text = 2130903110;
	public static final int inbox_item = 2130903111;
	public static final int include_cmnt = 2130903112;
	public static final int include_likes = 2130903113;
	public static final int include_post = 2130903114;
	public static final int include_post_actions = 2130903115;
	public static final int include_send_message = 2130903116;
	public static final int item_header = 2130903117;
	public static final int item_older = 2130903118;
	public static final int list_user_fragment = 2130903119;
	public static final int list_view = 2130903120;
	/**
	 * The four logcat fields assigned below take 2130903121 to 2130903124, between list_view and
	 * this field.
	 */
	public static final int logging = 2130903125;
	public static final int logging_list = 2130903126;
	public static final int main = 2130903128;
	public static final int main_grid = 2130903129;
	public static final int messages = 2130903130;
	public static final int messages_item = 2130903131;
	public static final int my_dt_picker = 2130903132;
	public static final int new_message = 2130903133;
	public static final int new_message_recipient = 2130903134;
	public static final int no_connection_bar = 2130903135;
	public static final int no_items = 2130903136;
	public static final int note_view = 2130903137;
	public static final int notes = 2130903138;
	public static final int notes_list = 2130903139;
	public static final int notification_channels_dialog = 2130903140;
	public static final int one_album = 2130903141;
	public static final int page = 2130903142;
	public static final int photo_news_item = 2130903143;
	public static final int photo_news_item_add_album = 2130903144;
	public static final int photo_news_my_item = 2130903145;
	public static final int photo_upload = 2130903146;
	public static final int photo_view = 2130903147;
	public static final int photo_wall_view = 2130903148;
	public static final int photos = 2130903149;
	public static final int photos_item = 2130903150;
	public static final int post_comments = 2130903151;
	public static final int posts = 2130903152;
	public static final int prefs_rule_editor = 2130903153;
	public static final int prefs_rule_editor_days = 2130903154;
	public static final int prefs_rule_editor_notifications = 2130903155;
	public static final int prefs_rule_editor_time = 2130903156;
	public static final int prefs_rules_list = 2130903157;
	public static final int prefs_rules_list_item = 2130903158;
	/**
	 * The skipped 2130903159 belongs to release_notes, and 2130903161 after this one belongs to
	 * saving_layout.
	 */
	public static final int resolve_list_item = 2130903160;
	public static final int simple_tabs = 2130903162;
	public static final int start = 2130903165;
	public static final int user = 2130903168;
	public static final int users = 2130903169;
	public static final int users_fragment = 2130903170;
	public static final int users_list = 2130903171;
	public static final int waiting = 2130903172;
	public static final int wall = 2130903173;
	public static final int wall_fragment = 2130903174;
	public static final int wall_item = 2130903175;
	public static final int wall_list = 2130903176;
	public static final int xgallery_item = 2130903177;
	/**
	 * From here on each field is a blank final with no initializer, so it is not a constant
	 * variable. Reads compile to a real field access that first needs this class initialized, and
	 * these fields cannot be used as switch case labels. Java requires each one to be assigned
	 * exactly once in the static initializer, or compilation fails.
	 */
	public static final int ab_screen;
	public static final int about;
	public static final int actionbar_indeterminate_progress;
	public static final int ask_file_name;
	public static final int editor_colors_grid;
	public static final int editor_colors_grid_item;
	public static final int editor_font_size_grid;
	public static final int editor_font_size_item;
	public static final int editor_smiles_grid;
	public static final int editor_smiles_grid_item;
	public static final int error_activity;
	public static final int eula;
	public static final int fbrowse_cloud_login;
	public static final int fbrowse_information;
	public static final int fbrowse_listview_item;
	public static final int fbrowse_listview_main;
	public static final int fbrowse_preference_sliderbar;
	public static final int fbrowse_preference_sliderbar_item;
	public static final int fbrowse_rename;
	public static final int fbrowse_submenu;
	public static final int fbrowse_submenu_cloud_item;
	public static final int fbrowse_submenu_item;
	public static final int logcat;
	public static final int logcat_line;
	public static final int logcat_tags_dialog;
	public static final int logcat_tags_dialog_item;
	public static final int logging_notification;

	public static final int release_notes;
	public static final int saving_layout;
	public static final int speller_suggestions;
	public static final int speller_suggestions_list_item;
	/**
	 * This field is declared before toolbar_overflow_item but is assigned after it. The order of
	 * assignments does not matter, since each field is set once and nothing reads them in between.
	 */
	public static final int toolbar_overflow_menu;
	public static final int toolbar_overflow_item;

	static {
		// Runs once during class initialization, for example on the first read of a field from the
		// blank-final group. Reads of the first group alone never trigger it, because their values
		// are inlined.
		ab_screen = 2130903040;
		about = 2130903041;
		actionbar_indeterminate_progress = 2130903044;
		ask_file_name = 2130903049;
		editor_colors_grid = 2130903069;
		editor_colors_grid_item = 2130903070;
		editor_font_size_grid = 2130903071;
		editor_font_size_item = 2130903072;
		editor_smiles_grid = 2130903074;
		editor_smiles_grid_item = 2130903076;
		error_activity = 2130903080;
		eula = 2130903082;
		fbrowse_cloud_login = 2130903091;
		fbrowse_information = 2130903092;
		fbrowse_listview_item = 2130903093;
		fbrowse_listview_main = 2130903094;
		fbrowse_preference_sliderbar = 2130903095;
		fbrowse_preference_sliderbar_item = 2130903096;
		fbrowse_rename = 2130903097;
		fbrowse_submenu = 2130903098;
		fbrowse_submenu_cloud_item = 2130903099;
		fbrowse_submenu_item = 2130903100;
		logcat = 2130903121;
		logcat_line = 2130903122;
		logcat_tags_dialog = 2130903123;
		logcat_tags_dialog_item = 2130903124;
		logging_notification = 2130903127;
		release_notes = 2130903159;
		saving_layout = 2130903161;
		speller_suggestions = 2130903163;
		speller_suggestions_list_item = 2130903164;
		toolbar_overflow_item = 2130903166;
		// Gets 2130903167, one above toolbar_overflow_item, which keeps to the alphabetical order
		// of the names rather than the order of the declarations.
		toolbar_overflow_menu = 2130903167;
	}
}
