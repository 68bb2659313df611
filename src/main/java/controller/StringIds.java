/*
 * Table of int constants that identify string resources. Code passes them to Context.getString, as
 * ComposeConfigPanel does with config_compose_tip, to get the localised text. The class only holds
 * values: it is final and its one constructor is private, so its members are reached statically.
 */
package controller;

/**
 * Every field is a static final int with a constant initializer, so javac copies the value into
 * each class that uses it. After a value changes here, those classes must be recompiled or they
 * keep the old number.
 */
public final class StringIds {
   /**
    * The values must match the ids in the packaged resource table. Resources.getString throws
    * Resources.NotFoundException for an unknown id, so a wrong number fails at lookup time, not at
    * compile time.
    */
   public static final int ad_reward_fail = 2131820580;
   public static final int add_my_controller = 2131820584;
   public static final int adjust_fps = 2131820595;
   public static final int adjust_screen_tip = 2131820596;
   public static final int adjust_sensitivity = 2131820597;
   public static final int app_name = 2131820611;
   public static final int are_you_sure_restart = 2131820632;
   public static final int author_colon = 2131820635;
   public static final int avg = 2131820636;
   public static final int back = 2131820637;
   public static final int back_app = 2131820638;
   public static final int back_room = 2131820639;
   public static final int bandwidth = 2131820640;
   public static final int below = 2131820642;
   public static final int cancel = 2131820651;
   public static final int cancel_collection_successfully = 2131820652;
   public static final int change_quality = 2131820663;
   public static final int character = 2131820664;
   public static final int china_english = 2131820668;
   public static final int click_anywhere_with_one_finger = 2131820674;
   public static final int click_the_target = 2131820675;
   public static final int collection_succeeded = 2131820681;
   public static final int color_handle = 2131820682;
   public static final int color_keyboard = 2131820683;
   public static final int compose_keyboard = 2131820727;
   public static final int config_compose_max_tip = 2131820729;
   /**
    * ComposeConfigPanel colours this text by character position, indexes 0–1 and 17. Every
    * translation must therefore be at least 18 characters long, and rewording the text moves the
    * highlight.
    */
   public static final int config_compose_tip = 2131820730;
   public static final int config_keyboard_add = 2131820731;
   public static final int config_keyboard_add_tip = 2131820732;
   public static final int config_keyboard_reset = 2131820733;
   public static final int config_keyboard_tip = 2131820734;
   public static final int confirm = 2131820735;
   public static final int confirm_add = 2131820736;
   public static final int confirm_delete = 2131820737;
   public static final int confirm_delete_controller = 2131820738;
   public static final int confirm_quit_game = 2131820741;
   public static final int confirm_quit_pc = 2131820742;
   public static final int connect_info = 2131820755;
   public static final int connect_time = 2131820758;
   public static final int content_description = 2131820761;
   public static final int create_key = 2131820776;
   public static final int custom_name = 2131820778;
   public static final int deivce_ip = 2131820782;
   public static final int delay = 2131820783;
   public static final int delete = 2131820785;
   public static final int delete_failed = 2131820786;
   public static final int delete_keyboard = 2131820788;
   public static final int delete_succeeded = 2131820790;
   public static final int device_id = 2131820791;
   public static final int drag_target = 2131820797;
   public static final int drag_target_hint = 2131820798;
   public static final int drop_down_refresh = 2131820799;
   public static final int during_review = 2131820800;
   public static final int edit = 2131820801;
   public static final int edit_config_name = 2131820802;
   public static final int edit_keyboard = 2131820803;
   public static final int edit_keyboard_gamepad = 2131820804;
   public static final int edit_name = 2131820805;
   public static final int edit_name_empty = 2131820806;
   public static final int edit_name_tip = 2131820807;
   public static final int edit_no_save = 2131820808;
   public static final int edit_no_save_tip = 2131820809;
   public static final int enter = 2131820814;
   public static final int exit = 2131820822;
   public static final int failed_to_save_custom_handle = 2131820831;
   public static final int failed_to_update_name = 2131820832;
   public static final int fps_title = 2131820850;
   public static final int game_background_tip = 2131820854;
   public static final int game_keyboard = 2131820855;
   /**
    * game_keyboard and game_keybord are separate fields with separate values, so they can resolve
    * to different texts. Callers must use the exact name they mean.
    */
   public static final int game_keybord = 2131820856;
   public static final int game_switch_client = 2131820857;
   public static final int get_error = 2131820862;
   public static final int get_off_the_machine_content = 2131820863;
   public static final int get_off_the_machine_hint = 2131820864;
   public static final int get_off_the_machine_title = 2131820865;
   public static final int give_control = 2131820866;
   public static final int go_on_game = 2131820867;
   public static final int got_it = 2131820874;
   public static final int handle = 2131820876;
   public static final int handle1 = 2131820877;
   public static final int handle_cmd = 2131820878;
   public static final int hide = 2131820882;
   public static final int hide_key = 2131820884;
   public static final int high_fps = 2131820885;
   public static final int hour = 2131820888;
   public static final int hours_ago = 2131820889;
   public static final int in_time_controller = 2131820892;
   public static final int in_use_deletion_failed = 2131820893;
   public static final int just = 2131820917;
   public static final int key_command_alt_f7 = 2131820919;
   public static final int key_upload = 2131820920;
   public static final int key_upload_prize = 2131820921;
   public static final int key_upload_use = 2131820922;
   public static final int keyboard = 2131820923;
   public static final int keyboard_cmd = 2131820924;
   public static final int keyboard_list = 2131820925;
   public static final int keyboard_vibrator = 2131820926;
   public static final int know = 2131820927;
   public static final int last_refresh = 2131820928;
   public static final int left = 2131820930;
   public static final int left_button = 2131820931;
   public static final int left_click = 2131820932;
   public static final int left_double_click = 2131820933;
   public static final int left_move = 2131820934;
   public static final int like_failed = 2131820947;
   public static final int like_succeeded = 2131820948;
   public static final int load_more = 2131820953;
   public static final int loading_data = 2131820955;
   public static final int local_data_will_be_lost_after_restart = 2131820956;
   public static final int long_press_drag = 2131820959;
   public static final int long_press_the_target_to_drag_in_any_direction = 2131820960;
   public static final int low_fps = 2131820963;
   public static final int main_tab_title_collection = 2131820990;
   public static final int main_tab_title_my = 2131820991;
   public static final int maintain_tip = 2131820992;
   public static final int max = 2131821014;
   public static final int middle_button = 2131821019;
   public static final int minute = 2131821020;
   public static final int minutes_ago = 2131821021;
   public static final int more_setting = 2131821022;
   public static final int mouse = 2131821023;
   public static final int mouse_mode_hint = 2131821024;
   public static final int move_the_mouse = 2131821025;
   public static final int name_colon = 2131821063;
   public static final int network_error = 2131821068;
   public static final int network_jitter = 2131821069;
   public static final int network_jitter_info = 2131821070;
   public static final int network_not_awesome = 2131821071;
   public static final int no = 2131821076;
   public static final int official_recommendation = 2131821081;
   public static final int open_setting_error = 2131821083;
   public static final int open_target_double_click = 2131821084;
   /**
    * Fields are not kept in value order: time_out sits among the o entries with a value above
    * those around it. Lookups go by field name, so the position of a line has no effect.
    */
   public static final int time_out = 2131821861;
   public static final int otg_mouse_system_limit = 2131821088;
   public static final int otg_notification_title = 2131821089;
   public static final int otg_state_connected = 2131821090;
   public static final int otg_state_invalid = 2131821091;
   public static final int otg_type_joystick = 2131821092;
   public static final int otg_type_keyboard = 2131821093;
   public static final int otg_type_mouse = 2131821094;
   public static final int pc_select_controller_tip = 2131821605;
   public static final int picture_setting_title = 2131821614;
   /**
    * picture_switch_condition1 to 4 happen to have consecutive values, but nothing here promises
    * that. Code that picks one by index should map the index to the field rather than add an
    * offset to the first value.
    */
   public static final int picture_switch_condition1 = 2131821615;
   public static final int picture_switch_condition2 = 2131821616;
   public static final int picture_switch_condition3 = 2131821617;
   public static final int picture_switch_condition4 = 2131821618;
   public static final int please_enter_the_configuration_name = 2131821623;

   public static final int pointer_mode = 2131821624;
   public static final int pointer_mode_operation_mode = 2131821625;
   public static final int press_lock = 2131821629;
   public static final int press_up = 2131821630;
   public static final int privacy_title = 2131821632;
   public static final int quality_auto = 2131821641;
   public static final int quality_blue = 2131821642;
   public static final int quality_high = 2131821643;
   public static final int quality_normal = 2131821644;
   public static final int quality_super = 2131821645;
   public static final int real_time = 2131821646;
   public static final int recharge = 2131821647;
   public static final int refreshing = 2131821656;
   public static final int release_refresh = 2131821657;
   public static final int remain_time_tip_recharge = 2131821660;
   public static final int reset_screen_size = 2131821664;
   public static final int right = 2131821669;
   public static final int right_button = 2131821670;
   public static final int right_click = 2131821671;
   public static final int right_click_hint = 2131821672;
   public static final int right_move = 2131821673;
   public static final int rocker = 2131821674;
   public static final int roll_down = 2131821675;
   public static final int roll_up = 2131821676;
   public static final int save = 2131821678;
   public static final int save_and_use = 2131821679;
   public static final int save_configuration = 2131821680;
   public static final int save_failed = 2131821681;
   public static final int save_successfully = 2131821682;
   public static final int search_keyboard_hint = 2131821692;
   public static final int select_key_upload = 2131821698;
   public static final int select_target_click = 2131821699;
   public static final int server_crashed = 2131821700;
   public static final int server_not_found = 2131821702;
   public static final int setting_others = 2131821704;
   public static final int setting_picture = 2131821705;
   public static final int setting_request_camera = 2131821706;
   public static final int show = 2131821708;
   public static final int show_key = 2131821710;
   /**
    * show_hide_keyboard comes after show_key even though its value is one lower. Swapping the two
    * lines changes nothing, but swapping the two numbers would swap the texts shown.
    */
   public static final int show_hide_keyboard = 2131821709;
   public static final int show_mouse_mode = 2131821711;
   public static final int single_click_target = 2131821713;
   public static final int slide_screen = 2131821714;
   public static final int space = 2131821716;
   public static final int stop = 2131821737;
   public static final int stop_game = 2131821738;
   public static final int stream_info = 2131821739;
   public static final int suc_custom_handle_save = 2131821745;
   public static final int suc_switch_mouse_mode = 2131821746;
   public static final int sure = 2131821775;
   public static final int text_adjust = 2131821786;
   public static final int text_adjust_screen = 2131821787;
   public static final int text_alpha = 2131821788;
   public static final int text_back = 2131821791;
   public static final int text_charge = 2131821794;
   public static final int text_connect_mode = 2131821800;
   public static final int text_connect_mode_title = 2131821801;
   public static final int text_connect_pict = 2131821802;
   public static final int text_connect_time = 2131821803;
   public static final int text_delay1 = 2131821808;
   public static final int text_delay2 = 2131821809;
   public static final int text_end = 2131821812;
   public static final int text_key_handle = 2131821819;
   public static final int text_keyboard = 2131821820;
   public static final int text_mouse_mode = 2131821823;
   public static final int text_no_prompt = 2131821824;
   public static final int text_off_device = 2131821825;
   public static final int text_picture_setting = 2131821828;
   public static final int text_picture_show = 2131821829;
   public static final int text_restart = 2131821837;
   public static final int text_setting_alpha_title = 2131821839;
   public static final int text_stretch = 2131821845;
   public static final int text_system_monitor = 2131821850;
   public static final int text_system_monitor_wrap = 2131821851;
   public static final int text_tile = 2131821852;
   public static final int thumb_up = 2131821860;
   public static final int tip = 2131821864;
   public static final int to_switch_please = 2131821897;
   public static final int toast_prop_mouse = 2131821905;
   public static final int touch_mode = 2131821909;
   public static final int touch_mode_hint = 2131821910;
   public static final int touch_mode_operation_mode = 2131821911;
   public static final int under_review = 2131821913;
   public static final int update_name = 2131821919;
   public static final int update_name_succeeded = 2131821920;
   public static final int upload_by_netizens = 2131821922;
   public static final int upload_configuration = 2131821923;
   public static final int upload_fail = 2131821924;
   public static final int upload_suc = 2131821925;
   public static final int upload_suc1 = 2131821926;
   public static final int upper = 2131821927;
   public static final int use = 2131821929;
   public static final int use_times_colon = 2131821930;
   public static final int user_id = 2131821931;
   public static final int we_recommend = 2131821940;
   public static final int wrap = 2131821949;
   public static final int yes = 2131821950;
   public static final int you_are_currently_using_a_mouse = 2131821952;
   public static final int you_are_using_mouse = 2131821953;

   /**
    * The constructor is private and empty so no instance can be made outside the class, which
    * keeps it a pure constant holder.
    */
   private StringIds() {
   }
}
