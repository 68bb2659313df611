/*
 * Defines a fixed table of named int constants that other code reads as Drawable2.NAME. The class
 * holds no state, runs no logic and needs no call order. Every field is static final with a
 * literal initializer, so each is a compile-time constant that javac copies into the class files
 * of the code that uses it. A changed value here therefore reaches that code only after it is
 * recompiled as well. Values rise strictly down the file, so no two names share a value.
 */
package controller;

/**
 * Declared final so no subclass can add members or shadow a constant; with the private constructor
 * it leaves the class as a pure namespace for these ints.
 */
public final class Drawable2 {
    /**
     * Private and empty so no instance can be created from outside; every member is static, so an
     * instance would carry nothing.
     */
    private Drawable2() {
    }

    /**
     * This is the smallest value in the class, 2131623938, and the last, use_guide_6, is
     * 2131624155. The whole range sits above every value in Layout, whose largest is 2131493272,
     * so an int taken from one class cannot equal one taken from the other.
     */
    public static final int close_config_keyboard = 2131623938;
    public static final int collection_small = 2131623939;
    public static final int config_keyboard_down_normal = 2131623940;
    public static final int config_keyboard_down_select = 2131623941;
    public static final int config_keyboard_left_normal = 2131623942;
    public static final int config_keyboard_left_select = 2131623943;
    public static final int config_keyboard_right_normal = 2131623944;
    public static final int config_keyboard_right_select = 2131623945;
    public static final int config_keyboard_up_normal = 2131623946;
    public static final int config_keyboard_up_select = 2131623947;
    public static final int dialog_mouse_pointer_guide = 2131623948;
    public static final int dialog_mouse_pointer_guide_active = 2131623949;
    public static final int dialog_mouse_touch_guide = 2131623950;
    public static final int dialog_mouse_touch_guide_active = 2131623951;
    public static final int down_icon_keyboard = 2131623952;
    public static final int edit = 2131623953;
    /**
     * Values are not contiguous: edit is 2131623953 and friend_upload is 2131623955, skipping
     * 2131623954, and the gap before ic_config_compose_add is larger still. Code therefore cannot
     * enumerate these names by looping over a numeric range from the first value to the last.
     */
    public static final int friend_upload = 2131623955;
    public static final int help = 2131623957;
    public static final int ic_config_compose_add = 2131623974;
    public static final int ic_keyboard_bottom = 2131623996;
    public static final int ic_keyboard_left = 2131623997;
    public static final int ic_keyboard_right = 2131623998;
    public static final int ic_keyboard_up = 2131623999;
    public static final int ic_launcher = 2131624000;
    public static final int ic_tip_bg = 2131624022;
    public static final int ico_ball_shrink = 2131624027;
    public static final int ico_float_ball = 2131624033;
    public static final int ico_select = 2131624041;
    public static final int ico_vip_expire = 2131624044;
    public static final int ico_white_close = 2131624046;
    public static final int icon_cancel_compose_keyboard = 2131624048;
    public static final int icon_config_compose_delete = 2131624049;
    public static final int icon_config_controller_check = 2131624050;
    public static final int icon_config_controller_no_check = 2131624051;
    public static final int icon_config_wheel_down = 2131624052;
    public static final int icon_config_wheel_middle = 2131624053;
    public static final int icon_config_wheel_up = 2131624054;
    public static final int icon_control = 2131624055;
    public static final int icon_delete_screen_size = 2131624056;
    public static final int icon_end = 2131624057;
    public static final int icon_game = 2131624058;
    public static final int icon_hand = 2131624059;
    public static final int icon_handle_arrow = 2131624060;
    public static final int icon_handle_direction = 2131624061;
    public static final int icon_handle_direction_all = 2131624062;
    /**
     * Normal and pressed variants here sit one apart, for example 2131624063 and 2131624064, but
     * nothing in the class enforces that spacing. Look each one up by its own name rather than
     * adding 1 to the normal value, since every value is an independent literal.
     */
    public static final int icon_handle_direction_b_normal = 2131624063;
    public static final int icon_handle_direction_b_pressed = 2131624064;
    public static final int icon_handle_direction_l_normal = 2131624065;
    public static final int icon_handle_direction_l_pressed = 2131624066;
    public static final int icon_handle_direction_r_normal = 2131624067;
    public static final int icon_handle_direction_r_pressed = 2131624068;
    public static final int icon_handle_direction_t_normal = 2131624069;
    public static final int icon_handle_direction_t_pressed = 2131624070;
    public static final int icon_handle_lb_normal = 2131624071;
    public static final int icon_handle_lb_pressed = 2131624072;
    public static final int icon_handle_lt_normal = 2131624073;
    public static final int icon_handle_lt_pressed = 2131624074;
    public static final int icon_handle_rb_normal = 2131624075;
    public static final int icon_handle_rb_pressed = 2131624076;
    public static final int icon_handle_rocker_l = 2131624077;
    public static final int icon_handle_rocker_r = 2131624078;
    public static final int icon_handle_rt_normal = 2131624079;
    public static final int icon_handle_rt_pressed = 2131624080;
    public static final int icon_keyboard_backspace = 2131624081;
    public static final int icon_keyboard_small = 2131624082;
    public static final int icon_keyboard_upper = 2131624083;
    public static final int icon_money = 2131624084;
    public static final int icon_more_setting_close = 2131624086;
    public static final int icon_mouse_seekbar = 2131624087;
    public static final int icon_no_my_controller = 2131624088;
    public static final int icon_normal_left_mouse = 2131624089;
    public static final int icon_normal_right_mouse = 2131624090;
    public static final int icon_pay_success = 2131624091;
    public static final int icon_pc_controller_more = 2131624092;
    public static final int icon_pc_handle = 2131624093;
    public static final int icon_pc_keyboard = 2131624094;
    public static final int icon_restart = 2131624095;
    public static final int icon_return = 2131624096;
    public static final int icon_returnroom = 2131624097;
    public static final int icon_scale_larger = 2131624098;
    public static final int icon_scale_small = 2131624099;
    public static final int icon_select_left_mouse = 2131624100;
    public static final int icon_select_right_mouse = 2131624101;
    public static final int icon_select_screen_size = 2131624102;
    public static final int icon_selector_config_wheel_down = 2131624103;
    public static final int icon_selector_config_wheel_middle = 2131624104;
    public static final int icon_selector_config_wheel_up = 2131624105;
    public static final int icon_vibrator_switch = 2131624106;
    public static final int key_add = 2131624107;
    public static final int key_checked_collection = 2131624108;
    public static final int key_checked_mine = 2131624109;
    public static final int key_checked_setting = 2131624110;
    public static final int key_close = 2131624111;
    public static final int key_search = 2131624112;
    public static final int key_unchecked_collection = 2131624113;
    public static final int key_unchecked_mine = 2131624114;
    public static final int key_unchecked_setting = 2131624115;
    public static final int key_upload = 2131624116;
    public static final int mouse_pointer = 2131624119;
    public static final int mouse_pointer_active = 2131624120;
    public static final int mouse_touch_active = 2131624121;
    public static final int mouse_touch_unactive = 2131624122;
    public static final int normal_keyboard_background = 2131624123;
    public static final int official_upload = 2131624124;
    /**
     * pointer_description_1 to _5 take the consecutive values 2131624127 through 2131624131, and
     * touch_description_1 to _3 below take 2131624145 through 2131624147. The class offers no
     * array or lookup from index to value, so any such mapping has to live in caller code.
     */
    public static final int pointer_description_1 = 2131624127;
    public static final int pointer_description_2 = 2131624128;
    public static final int pointer_description_3 = 2131624129;
    public static final int pointer_description_4 = 2131624130;
    public static final int pointer_description_5 = 2131624131;
    /**
     * refresh_arrow is 2131624133 while pointer_description_5 is 2131624131, so 2131624132 belongs
     * to no name here. A value received at run time cannot be assumed to match one of these
     * fields.
     */
    public static final int refresh_arrow = 2131624133;
    public static final int rocker_background = 2131624134;
    public static final int rocker_direction_background = 2131624135;
    public static final int rocker_direction_max = 2131624136;
    public static final int rocker_move_background = 2131624137;
    public static final int rocker_small_move_background = 2131624138;
    public static final int rocker_wasd_max = 2131624139;
    public static final int select_keyboard_background = 2131624140;
    public static final int thumb_down = 2131624141;
    public static final int thumb_down_small = 2131624142;
    public static final int thumb_up = 2131624143;
    public static final int thumb_up_small = 2131624144;
    public static final int touch_description_1 = 2131624145;
    public static final int touch_description_2 = 2131624146;
    public static final int touch_description_3 = 2131624147;
    public static final int uncollection_small = 2131624148;
    public static final int up_icon_keyboard = 2131624149;
    /**
     * use_guide_1 to use_guide_6 run from 2131624150 to 2131624155 with no gap and are the last
     * six constants in the class. Any name added after them needs a literal larger than 2131624155
     * to keep the file's ascending order.
     */
    public static final int use_guide_1 = 2131624150;
    public static final int use_guide_2 = 2131624151;
    public static final int use_guide_3 = 2131624152;
    public static final int use_guide_4 = 2131624153;
    public static final int use_guide_5 = 2131624154;
    public static final int use_guide_6 = 2131624155;
}
