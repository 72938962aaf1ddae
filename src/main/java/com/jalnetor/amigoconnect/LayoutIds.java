/*
 * Holds ids for the app's 138 layout resources. Names appear in ASCII order, with '_' sorting
 * before lowercase letters. Values climb by exactly one per constant from 0x7f030000 to
 * 0x7f030089, so a constant's low byte equals its position counted from zero, and no value
 * repeats. For example, main is the 89th constant, position 88, hence 0x58.
 */
package com.jalnetor.amigoconnect;

public final class LayoutIds {
	/**
	 * ab_screen sits at position 0, so it holds the base value 0x7f030000 with a zero low byte.
	 */
	public static final int ab_screen                      = 0x7f030000;
	public static final int about                        = 0x7f030001;
	/**
	 * action_bar_screen comes before actionbar because '_' (0x5F) sorts below 'b' (0x62), and it
	 * takes 0x02 accordingly.
	 */
	public static final int action_bar_screen                       = 0x7f030002;
	public static final int actionbar                       = 0x7f030003;
	public static final int actionbar_indeterminate_progress                       = 0x7f030004;
	public static final int actionbar_progress                       = 0x7f030005;
	/**
	 * album_add comes before albums by the same rule: at the sixth character '_' sorts below 's',
	 * giving 0x06 and 0x07.
	 */
	public static final int album_add                       = 0x7f030006;
	public static final int albums                  = 0x7f030007;
	public static final int albums_item             = 0x7f030008;
	public static final int ask_file_name                       = 0x7f030009;
	/**
	 * chat_connect_error_bar at 0x0A begins the c names, which run to comments_list at 0x0E.
	 */
	public static final int chat_connect_error_bar                       = 0x7f03000A;
	public static final int colikes                       = 0x7f03000B;
	public static final int colors_list_item                       = 0x7f03000C;
	public static final int comments                       = 0x7f03000D;
	public static final int comments_list                       = 0x7f03000E;
	/**
	 * The debug_* layouts form one contiguous run from 0x0F to 0x1C. debug_actions precedes its
	 * six debug_actions_* variants, and those precede debug_albums because 'c' sorts below 'l'.
	 */
	public static final int debug_actions                       = 0x7f03000F;
	public static final int debug_actions_delete_db                       = 0x7f030010;
	public static final int debug_actions_internal                       = 0x7f030011;
	public static final int debug_actions_io                       = 0x7f030012;
	public static final int debug_actions_other                       = 0x7f030013;
	public static final int debug_actions_photos                       = 0x7f030014;
	public static final int debug_actions_sync                       = 0x7f030015;
	public static final int debug_albums                       = 0x7f030016;
	public static final int debug_events                       = 0x7f030017;
	public static final int debug_generator                       = 0x7f030018;
	public static final int debug_groups                       = 0x7f030019;
	public static final int debug_parameters                       = 0x7f03001A;
	public static final int debug_styles                       = 0x7f03001B;
	public static final int debug_threads                         = 0x7f03001C;
	/**
	 * The editor_* layouts continue straight on from 0x1D to 0x26, ending with editor_toolbar.
	 */
	public static final int editor_colors_grid                      = 0x7f03001D;
	public static final int editor_colors_grid_item                       = 0x7f03001E;
	public static final int editor_font_size_grid                       = 0x7f03001F;
	public static final int editor_font_size_item                       = 0x7f030020;
	public static final int editor_font_size_options                       = 0x7f030021;
	public static final int editor_smiles_grid                        = 0x7f030022;
	public static final int editor_smiles_grid_content                       = 0x7f030023;
	public static final int editor_smiles_grid_item                       = 0x7f030024;
	public static final int editor_smiles_tab_indicator                       = 0x7f030025;
	public static final int editor_toolbar                       = 0x7f030026;
	public static final int empty_list                       = 0x7f030027;
	public static final int error_activity                       = 0x7f030028;
	public static final int error_bar                       = 0x7f030029;
	public static final int eula                       = 0x7f03002A;
	public static final int event_add                       = 0x7f03002B;
	public static final int event_invited                       = 0x7f03002C;
	public static final int event_invited_item                       = 0x7f03002D;
	public static final int event_invited_search_bar                       = 0x7f03002E;
	public static final int event_view                       = 0x7f03002F;
	/**
	 * events takes 0x30, one past event_view, because 'event_' sorts before 'events'.
	 */
	public static final int events                       = 0x7f030030;
	public static final int events_list                       = 0x7f030031;
	public static final int face_login                       = 0x7f030032;
	/**
	 * The fbrowse_* layouts fill 0x33 through 0x3C without a gap, including
	 * fbrowse_preference_sliderbar_item at 0x38.
	 */
	public static final int fbrowse_cloud_login                       = 0x7f030033;
	public static final int fbrowse_information                       = 0x7f030034;
	public static final int fbrowse_listview_item                       = 0x7f030035;
	public static final int fbrowse_listview_main                       = 0x7f030036;
	public static final int fbrowse_preference_sliderbar                       = 0x7f030037;
	/**
	 * AmigoConnect.configureResources passes R.layout.fbrowse_preference_sliderbar_item into
	 * Globals.position.slider. Here the same name carries entry 0x38.
	 */
	public static final int fbrowse_preference_sliderbar_item                       = 0x7f030038;
	/**
	 * After the slider item the sequence continues unchanged, so fbrowse_rename takes 0x39.
	 */
	public static final int fbrowse_rename                       = 0x7f030039;
	public static final int fbrowse_submenu                       = 0x7f03003A;
	public static final int fbrowse_submenu_cloud_item                       = 0x7f03003B;
	public static final int fbrowse_submenu_item                       = 0x7f03003C;
	public static final int feed_post                       = 0x7f03003D;
	public static final int filter                       = 0x7f03003E;
	/**
	 * fragment_dashboard (0x3F) sits between filter and friends: 'i' < 'r' on the second
	 * character, and 'a' < 'i' on the third.
	 */
	public static final int fragment_dashboard                       = 0x7f03003F;
	public static final int friends                       = 0x7f030040;
	public static final int friends_grid                       = 0x7f030041;
	public static final int group_doc                       = 0x7f030042;
	public static final int group_docs_item                       = 0x7f030043;
	/**
	 * group_view (0x44) before groups_item (0x45) is another case of '_' sorting before 's'.
	 */
	public static final int group_view                       = 0x7f030044;
	public static final int groups_item                       = 0x7f030045;
	public static final int icon_with_text                       = 0x7f030046;
	public static final int inbox_item                       = 0x7f030047;
	/**
	 * The five include_* layouts run 0x48 to 0x4C; include_post precedes include_post_actions
	 * because it is a prefix of it.
	 */
	public static final int include_cmnt                       = 0x7f030048;
	public static final int include_likes                       = 0x7f030049;
	public static final int include_post                       = 0x7f03004A;
	public static final int include_post_actions                       = 0x7f03004B;
	public static final int include_send_message                       = 0x7f03004C;
	public static final int item_header                       = 0x7f03004D;
	public static final int item_older                    = 0x7f03004E;
	public static final int list_user_fragment                    = 0x7f03004F;
	public static final int list_view                    = 0x7f030050;
	/**
	 * The logcat_* entries occupy 0x51 to 0x54 and the logging_* entries 0x55 to 0x57; 'c' before
	 * 'g' puts the logcat group first.
	 */
	public static final int logcat                    = 0x7f030051;
	public static final int logcat_line                    = 0x7f030052;
	public static final int logcat_tags_dialog                    = 0x7f030053;
	public static final int logcat_tags_dialog_item                    = 0x7f030054;
	public static final int logging                    = 0x7f030055;
	public static final int logging_list                    = 0x7f030056;
	public static final int logging_notification                    = 0x7f030057;
	public static final int main                            = 0x7f030058;
	public static final int main_grid                       = 0x7f030059;
	public static final int messages                       = 0x7f03005A;
	public static final int messages_item                       = 0x7f03005B;
	public static final int my_dt_picker                       = 0x7f03005C;
	public static final int new_message                       = 0x7f03005D;
	public static final int new_message_recipient                       = 0x7f03005E;
	public static final int no_connection_bar                       = 0x7f03005F;
	/**
	 * no_items (0x60) sorts before note_view (0x61) on its third character, '_' against 't'.
	 * note_view sorts before notes (0x62) on its fifth, '_' against 's'.
	 */
	public static final int no_items           = 0x7f030060;
	public static final int note_view                           = 0x7f030061;
	public static final int notes                    = 0x7f030062;
	public static final int notes_list                        = 0x7f030063;
	public static final int notification_channels_dialog                        = 0x7f030064;
	public static final int one_album                   = 0x7f030065;
	public static final int page                             = 0x7f030066;
	public static final int photo_news_item                   = 0x7f030067;
	public static final int photo_news_item_add_album                   = 0x7f030068;
	public static final int photo_news_my_item                   = 0x7f030069;
	public static final int photo_upload                   = 0x7f03006A;
	public static final int photo_view                   = 0x7f03006B;
	public static final int photo_wall_view                   = 0x7f03006C;
	/**
	 * photos (0x6D) comes after all six photo_* layouts, which run 0x67 to 0x6C.
	 */
	public static final int photos                   = 0x7f03006D;
	public static final int photos_item                   = 0x7f03006E;
	public static final int post_comments                      = 0x7f03006F;
	public static final int posts                      = 0x7f030070;
	/**
	 * The prefs_rule_editor* layouts take 0x71 to 0x74, and prefs_rules_list and its item follow
	 * at 0x75 and 0x76, since 'prefs_rule_' sorts before 'prefs_rules'.
	 */
	public static final int prefs_rule_editor                      = 0x7f030071;
	public static final int prefs_rule_editor_days                      = 0x7f030072;
	public static final int prefs_rule_editor_notifications                      = 0x7f030073;
	public static final int prefs_rule_editor_time                      = 0x7f030074;
	public static final int prefs_rules_list                      = 0x7f030075;
	public static final int prefs_rules_list_item                      = 0x7f030076;
	public static final int release_notes                      = 0x7f030077;
	/**
	 * configureResources reads R.layout.resolve_list_item for ResolverLayout.listItem; this class
	 * declares its own constant under that name at 0x78.
	 */
	public static final int resolve_list_item                      = 0x7f030078;
	public static final int saving_layout                      = 0x7f030079;
	public static final int simple_tabs                      = 0x7f03007A;
	/**
	 * speller_suggestions and its list item take 0x7B and 0x7C, between simple_tabs and start.
	 */
	public static final int speller_suggestions                     = 0x7f03007B;
	public static final int speller_suggestions_list_item                      = 0x7f03007C;
	public static final int start                      = 0x7f03007D;
	public static final int toolbar_overflow_item                      = 0x7f03007E;
	public static final int toolbar_overflow_menu                       = 0x7f03007F;
	/**
	 * user (0x80) precedes users (0x81) because a name that is a prefix of another sorts first.
	 */
	public static final int user                    = 0x7f030080;
	public static final int users                    = 0x7f030081;
	public static final int users_fragment                    = 0x7f030082;
	public static final int users_list                 = 0x7f030083;
	public static final int waiting                    = 0x7f030084;
	/**
	 * wall is 0x85, and its three wall_* variants follow at 0x86 to 0x88.
	 */
	public static final int wall                     = 0x7f030085;
	public static final int wall_fragment                 = 0x7f030086;
	public static final int wall_item                   = 0x7f030087;
	public static final int wall_list                 = 0x7f030088;
	/**
	 * xgallery_item is the last constant, at position 137, so 0x89 is the highest value in the
	 * class.
	 */
	public static final int xgallery_item                 = 0x7f030089;

}
