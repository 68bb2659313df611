/*
 * Defines a second fixed table of named int constants, read as Layout.NAME and built the same way
 * as Drawable2: static final literals that javac inlines into callers, with no state and no call
 * order. Its values also rise strictly down the file, from 2131492901 to 2131493272, so each name
 * here maps to a distinct int.
 */
package controller;

/**
 * Final, with a private constructor below, so it serves only as a namespace and can be neither
 * extended nor instantiated.
 */
public final class Layout {
    private Layout() {
    }

    /**
     * This is the first and smallest value. All of this class lies below Drawable2's lowest value,
     * 2131623938, so an int from Layout and one from Drawable2 never coincide.
     */
    public static final int activity_game_play = 2131492901;
    public static final int bottom_load_more_layout = 2131492926;
    public static final int dialog_config_keyboard_name = 2131492965;
    public static final int dialog_config_name = 2131492966;
    public static final int dialog_confirm_back = 2131492967;
    public static final int dialog_confirm_cert = 2131492968;
    public static final int dialog_edit_handle_controller_view = 2131492970;
    public static final int dialog_edit_handle_direction_controller_view = 2131492971;
    public static final int dialog_edit_keyboard_controller_view = 2131492972;
    public static final int dialog_edit_rocker_view = 2131492973;
    public static final int dialog_game_background = 2131492974;
    public static final int dialog_game_hint = 2131492975;
    public static final int dialog_icon_know = 2131492976;
    public static final int dialog_know = 2131492981;
    public static final int dialog_more_setting = 2131492984;
    public static final int dialog_mouse_guide = 2131492985;
    public static final int dialog_mouse_mode = 2131492986;
    public static final int dialog_mouse_pointer_description = 2131492987;
    public static final int dialog_mouse_touch_description = 2131492988;
    public static final int dialog_playgame_upload_keyboard = 2131492991;
    public static final int dialog_stop_service = 2131492996;
    public static final int dialog_system_monitoring = 2131492997;
    public static final int dialog_tips = 2131492998;
    public static final int game_play_setting_layout = 2131493017;
    /**
     * Gaps are wide here: game_play_setting_layout is 2131493017 and item_pc_controller_list is
     * 2131493025, so unlisted values fall between names. A numeric range check therefore does not
     * prove that an int names a field of this class.
     */
    public static final int item_pc_controller_list = 2131493025;
    public static final int layout_change_alpha = 2131493030;
    public static final int layout_config_compose_bottom = 2131493033;
    public static final int layout_config_compose_top = 2131493034;
    public static final int layout_config_handle_bottom = 2131493035;
    public static final int layout_config_handle_compose_view = 2131493036;
    public static final int layout_config_handle_direction_view = 2131493037;
    public static final int layout_config_handle_normal_view = 2131493038;
    public static final int layout_config_keyboard_bottom = 2131493039;
    public static final int layout_config_keyboard_or_handle_top = 2131493040;
    public static final int layout_config_keyboard_view = 2131493041;
    public static final int layout_config_mouse_view = 2131493042;
    public static final int layout_config_rocker_view = 2131493043;
    public static final int layout_pc_controller = 2131493065;
    public static final int layout_switch_picture_item = 2131493073;
    public static final int network_error_layout = 2131493132;
    public static final int page_others_setting = 2131493148;
    public static final int page_picture_setting = 2131493149;
    public static final int popup_window_config_keyboard_add = 2131493212;
    public static final int popup_window_pc_controller_item = 2131493213;
    public static final int popup_window_show_hide_keyboard = 2131493214;
    public static final int refresh_recyclerview = 2131493229;
    public static final int view_refresh_header = 2131493268;
    /**
     * virtual_keyboard_bottom, _left and _right end the class at the consecutive values 2131493270
     * to 2131493272. Changing any literal means recompiling every caller, since the old values
     * stay inlined in their class files.
     */
    public static final int virtual_keyboard_bottom = 2131493270;
    public static final int virtual_keyboard_left = 2131493271;
    public static final int virtual_keyboard_right = 2131493272;
}
