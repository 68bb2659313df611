/*
 * Gathers Android view id values into one place by copying every R.id field of the same name into
 * a public static final int, so callers can use ViewIds.x wherever R.id.x would do. The class
 * keeps no other state and has no methods, so there is no call order to follow. Each value is
 * fixed once the class is initialized and never changes after that.
 */
package controller;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. To add an id, add a field whose initializer names an existing R.id entry; if that
 * entry is missing or misspelled, the build fails here rather than when the app runs.
 */
public final class ViewIds {

    /**
     * Every field below is set straight from R.id with no arithmetic or lookup. If an id is
     * renamed in a layout resource, the matching line here stops compiling until it is renamed
     * too.
     */
    public static final int empty_error = R.id.empty_error;
    public static final int load_anim = R.id.load_anim;
    public static final int error_text = R.id.error_text;
    public static final int search_txt = R.id.search_txt;
    public static final int search_txt_del = R.id.search_txt_del;
    public static final int load_layout = R.id.load_layout;
    public static final int load_text = R.id.load_text;
    public static final int tv_picture_connect = R.id.tv_picture_connect;
    public static final int recyclerView = R.id.recyclerView;
    public static final int view_pager = R.id.view_pager;
    public static final int tv_adjust_pict = R.id.tv_adjust_pict;
    public static final int tv_stretch = R.id.tv_stretch;

    /**
     * The two ids that end in _controller_item are separate R.id entries and are copied one to one
     * like every other field.
     */
    public static final int expand_controller_item = R.id.expand_controller_item;
    public static final int id_controller_item = R.id.id_controller_item;

    /**
     * These tv_ names follow the layout ids exactly. If two layouts share an id name, that name
     * appears only once in R.id, so one field here serves all of them.
     */
    public static final int tv_title = R.id.tv_title;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_hint = R.id.tv_hint;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_sure = R.id.tv_sure;

    /** 字体样式 */
    public static final int bold = R.id.bold;
    /**
     * The font-style group continues through center at the end of this block. Each name is copied
     * as it stands from R.id.
     */
    public static final int italic = R.id.italic;
    public static final int italic_bold = R.id.italic_bold;
    public static final int underline = R.id.underline;
    public static final int strike = R.id.strike;
    public static final int normal = R.id.normal;
    public static final int center = R.id.center;

    /**
     * The six guide ids are separate fields numbered 1 to 6. No array or loop indexes them here,
     * so code that walks them in order must name each field.
     */
    public static final int id_use_guide_1 = R.id.id_use_guide_1;
    public static final int id_use_guide_2 = R.id.id_use_guide_2;
    public static final int id_use_guide_3 = R.id.id_use_guide_3;
    public static final int id_use_guide_4 = R.id.id_use_guide_4;
    public static final int id_use_guide_5 = R.id.id_use_guide_5;
    public static final int id_use_guide_6 = R.id.id_use_guide_6;

    /**
     * layout_return and layout_mouse start a small group of layout_ ids, which is separate from
     * the larger layout_ block further down.
     */
    public static final int layout_return = R.id.layout_return;
    public static final int layout_mouse = R.id.layout_mouse;

    public static final int ll_stream_info = R.id.ll_stream_info;


    /** 手柄摇杆滑动方向 */
    public static final int id_direction_rocker = R.id.id_direction_rocker;
    /**
     * The four direction suffixes t, b, l and r are kept exactly as R.id spells them. Each is its
     * own field, so a handler that tells them apart must compare against all four.
     */
    public static final int id_handle_direction_t = R.id.id_handle_direction_t;
    public static final int id_handle_direction_b = R.id.id_handle_direction_b;
    public static final int id_handle_direction_l = R.id.id_handle_direction_l;
    public static final int id_handle_direction_r = R.id.id_handle_direction_r;

    /**
     * The key upload and edit ids are plain copies. A value here is only as current as the R.id it
     * reads.
     */
    public static final int id_key_upload = R.id.id_key_upload;
    public static final int id_key_edit_key = R.id.id_key_edit_key;

    public static final int id_key_collection = R.id.id_key_collection;


    
    /**
     * id_keyboard sits apart from the id_keyboard_ ids further down, which are different R.id
     * entries.
     */
    public static final int id_keyboard = R.id.id_keyboard;

    /**
     * id_cancel and id_confirm differ from id_cancel_add, id_confirm_add, tv_cancel and tv_sure.
     * Each pair is a separate R.id entry, so a click handler must check the id it actually
     * receives.
     */
    public static final int id_cancel = R.id.id_cancel;
    public static final int id_confirm = R.id.id_confirm;

    /**
     * These short names are taken as they stand from R.id; the field name always matches its
     * source.
     */
    public static final int id_lb = R.id.id_lb;
    public static final int id_rb = R.id.id_rb;
    public static final int id_lt = R.id.id_lt;
    public static final int id_rt = R.id.id_rt;
    public static final int id_back = R.id.id_back;
    public static final int id_ls = R.id.id_ls;
    public static final int id_rs = R.id.id_rs;
    public static final int id_arrow = R.id.id_arrow;
    public static final int id_press_lock = R.id.id_press_lock;
    public static final int id_press_up = R.id.id_press_up;
    public static final int id_middle_wheel = R.id.id_middle_wheel;
    public static final int id_up_wheel = R.id.id_up_wheel;
    public static final int id_down_wheel = R.id.id_down_wheel;

    /**
     * id_more stands alone between the short-name group and the letter keys.
     */
    public static final int id_more = R.id.id_more;

    /**
     * The 26 fields id_a to id_z each copy the R.id field with the same letter. Nothing here turns
     * a letter into its field, so any mapping from a character to an id has to list these names.
     */
    public static final int id_a = R.id.id_a;
    public static final int id_b = R.id.id_b;
    public static final int id_c = R.id.id_c;
    public static final int id_d = R.id.id_d;
    public static final int id_e = R.id.id_e;
    public static final int id_f = R.id.id_f;
    public static final int id_g = R.id.id_g;
    public static final int id_h = R.id.id_h;
    public static final int id_i = R.id.id_i;
    public static final int id_j = R.id.id_j;
    public static final int id_k = R.id.id_k;
    public static final int id_l = R.id.id_l;
    public static final int id_m = R.id.id_m;
    public static final int id_n = R.id.id_n;
    public static final int id_o = R.id.id_o;
    public static final int id_p = R.id.id_p;
    public static final int id_q = R.id.id_q;
    public static final int id_r = R.id.id_r;
    public static final int id_s = R.id.id_s;
    public static final int id_t = R.id.id_t;
    public static final int id_u = R.id.id_u;
    public static final int id_v = R.id.id_v;
    public static final int id_w = R.id.id_w;
    public static final int id_x = R.id.id_x;
    public static final int id_y = R.id.id_y;
    public static final int id_z = R.id.id_z;
    /**
     * There are three separate sets of ten digit ids: id_number_0 to 9 here, id_kp_num_0 to 9 and
     * id_num_0 to 9 below. They are distinct R.id fields, so swapping one set for another compiles
     * but points at different views.
     */
    public static final int id_number_0 = R.id.id_number_0;
    public static final int id_number_1 = R.id.id_number_1;
    public static final int id_number_2 = R.id.id_number_2;
    public static final int id_number_3 = R.id.id_number_3;
    public static final int id_number_4 = R.id.id_number_4;
    public static final int id_number_5 = R.id.id_number_5;
    public static final int id_number_6 = R.id.id_number_6;
    public static final int id_number_7 = R.id.id_number_7;
    public static final int id_number_8 = R.id.id_number_8;
    public static final int id_number_9 = R.id.id_number_9;
    /**
     * id_minus and id_kp_minus are different ids. The same split holds for id_period and
     * id_kp_period, and for id_enter and id_kp_enter.
     */
    public static final int id_minus = R.id.id_minus;
    public static final int id_kp_minus = R.id.id_kp_minus;
    public static final int id_plus = R.id.id_plus;
    public static final int id_equals = R.id.id_equals;
    public static final int id_backspace = R.id.id_backspace;
    public static final int id_tab = R.id.id_tab;
    public static final int id_left_bracket = R.id.id_left_bracket;
    public static final int id_right_bracket = R.id.id_right_bracket;
    public static final int id_backslash = R.id.id_backslash;
    /**
     * id_caps is listed here beside the punctuation ids. id_switch_caps further down is a
     * different R.id entry.
     */
    public static final int id_caps = R.id.id_caps;
    public static final int id_semicolon = R.id.id_semicolon;
    public static final int id_apostrophe = R.id.id_apostrophe;
    public static final int id_grave = R.id.id_grave;
    public static final int id_enter = R.id.id_enter;
    public static final int id_left_shift = R.id.id_left_shift;
    public static final int id_right_shift = R.id.id_right_shift;
    public static final int id_comma = R.id.id_comma;
    public static final int id_period = R.id.id_period;
    public static final int id_kp_period = R.id.id_kp_period;
    public static final int id_slash = R.id.id_slash;
    /**
     * The left and right modifier keys each have their own field, so ctrl, alt and shift appear
     * twice each, under the side named in R.id.
     */
    public static final int id_left_ctrl = R.id.id_left_ctrl;
    public static final int id_right_ctrl = R.id.id_right_ctrl;
    public static final int id_left_alt = R.id.id_left_alt;
    public static final int id_right_alt = R.id.id_right_alt;
    public static final int id_space = R.id.id_space;
    /**
     * The editing and arrow key ids, from insert to right, are one field per key, copied as named.
     */
    public static final int id_insert = R.id.id_insert;
    public static final int id_home = R.id.id_home;
    public static final int id_pgup = R.id.id_pgup;
    public static final int id_delete = R.id.id_delete;
    public static final int id_end = R.id.id_end;
    public static final int id_pgdn = R.id.id_pgdn;
    public static final int id_up = R.id.id_up;
    public static final int id_down = R.id.id_down;
    public static final int id_left = R.id.id_left;
    public static final int id_right = R.id.id_right;
    public static final int id_num = R.id.id_num;
    /**
     * The id_kp_num_ set keeps the kp prefix of R.id and is not interchangeable with id_num_ or
     * id_number_.
     */
    public static final int id_kp_num_0 = R.id.id_kp_num_0;
    public static final int id_kp_num_1 = R.id.id_kp_num_1;
    public static final int id_kp_num_2 = R.id.id_kp_num_2;
    public static final int id_kp_num_3 = R.id.id_kp_num_3;
    public static final int id_kp_num_4 = R.id.id_kp_num_4;
    public static final int id_kp_num_5 = R.id.id_kp_num_5;
    public static final int id_kp_num_6 = R.id.id_kp_num_6;
    public static final int id_kp_num_7 = R.id.id_kp_num_7;
    public static final int id_kp_num_8 = R.id.id_kp_num_8;
    public static final int id_kp_num_9 = R.id.id_kp_num_9;
    public static final int id_num_0 = R.id.id_num_0;
    public static final int id_num_1 = R.id.id_num_1;
    public static final int id_num_2 = R.id.id_num_2;
    public static final int id_num_3 = R.id.id_num_3;
    public static final int id_num_4 = R.id.id_num_4;
    public static final int id_num_5 = R.id.id_num_5;
    public static final int id_num_6 = R.id.id_num_6;
    public static final int id_num_7 = R.id.id_num_7;
    public static final int id_num_8 = R.id.id_num_8;
    public static final int id_num_9 = R.id.id_num_9;
    /**
     * id_multiply, id_divide and id_kp_enter come straight after the digit sets; only id_kp_enter
     * carries the kp prefix.
     */
    public static final int id_multiply = R.id.id_multiply;
    public static final int id_divide = R.id.id_divide;
    public static final int id_kp_enter = R.id.id_kp_enter;
    public static final int id_esc = R.id.id_esc;
    public static final int id_pause = R.id.id_pause;
    /**
     * id_f1 through id_f12 are twelve fields, one per number, with nothing in between.
     */
    public static final int id_f1 = R.id.id_f1;
    public static final int id_f2 = R.id.id_f2;
    public static final int id_f3 = R.id.id_f3;
    public static final int id_f4 = R.id.id_f4;
    public static final int id_f5 = R.id.id_f5;
    public static final int id_f6 = R.id.id_f6;
    public static final int id_f7 = R.id.id_f7;
    public static final int id_f8 = R.id.id_f8;
    public static final int id_f9 = R.id.id_f9;
    public static final int id_f10 = R.id.id_f10;
    public static final int id_f11 = R.id.id_f11;
    public static final int id_f12 = R.id.id_f12;
    /**
     * The two mouse button ids differ from id_add_mouse and from the mouse mode ids below.
     */
    public static final int id_left_mouse = R.id.id_left_mouse;
    public static final int id_right_mouse = R.id.id_right_mouse;
    /**
     * The id_add_ ids and the confirm and cancel add pair are copied like the rest. Each one names
     * its own R.id entry, even where the suffixes look alike.
     */
    public static final int id_add_my = R.id.id_add_my;
    public static final int id_add_rocker = R.id.id_add_rocker;
    public static final int id_add_mouse = R.id.id_add_mouse;
    public static final int id_add_keyboard = R.id.id_add_keyboard;
    public static final int id_add_key = R.id.id_add_key;
    public static final int id_cancel_add = R.id.id_cancel_add;
    public static final int id_confirm_add = R.id.id_confirm_add;
    public static final int id_select_keyboard = R.id.id_select_keyboard;
    public static final int id_select_handle = R.id.id_select_handle;
    public static final int id_select_layout = R.id.id_select_layout;
    public static final int id_keyboards = R.id.id_keyboards;
    public static final int id_delete_keyboard = R.id.id_delete_keyboard;
    public static final int id_config_tip = R.id.id_config_tip;
    public static final int id_config_keyboard_text = R.id.id_config_keyboard_text;
    /**
     * id_root_view and id_refresh_layout are ordinary view ids here. Nothing in this class
     * attaches behavior to them.
     */
    public static final int id_root_view = R.id.id_root_view;
    public static final int id_refresh_layout = R.id.id_refresh_layout;
    public static final int id_recommend = R.id.id_recommend;
    public static final int id_my = R.id.id_my;
    public static final int id_rocker_view = R.id.id_rocker_view;
    public static final int id_change_alpha = R.id.id_change_alpha;
    public static final int id_delete_rocker = R.id.id_delete_rocker;
    public static final int id_rocker_seekbar = R.id.id_rocker_seekbar;
    public static final int id_edit_keyboard = R.id.id_edit_keyboard;
    public static final int id_keyboard_view = R.id.id_keyboard_view;
    public static final int id_close = R.id.id_close;
    public static final int id_close_dialog = R.id.id_close_dialog;
    public static final int id_reset = R.id.id_reset;
    public static final int id_save = R.id.id_save;
    /**
     * The two mouse mode ids, pointer and touch, sit beside their help ids and the dialog guide
     * ids below. These are six separate R.id entries.
     */
    public static final int id_mouse_mode_pointer = R.id.id_mouse_mode_pointer;
    public static final int id_mouse_mode_touch = R.id.id_mouse_mode_touch;
    public static final int id_left_move = R.id.id_left_move;
    public static final int id_right_move = R.id.id_right_move;
    /**
     * The five id_adjust_screen_ ids share a prefix and differ only in suffix. Each is copied on
     * its own.
     */
    public static final int id_adjust_screen_select = R.id.id_adjust_screen_select;
    public static final int id_adjust_screen_layout = R.id.id_adjust_screen_layout;
    public static final int id_adjust_screen_tip = R.id.id_adjust_screen_tip;
    public static final int id_adjust_screen_reset = R.id.id_adjust_screen_reset;
    public static final int id_adjust_screen_delete = R.id.id_adjust_screen_delete;
    public static final int id_seekbar = R.id.id_seekbar;
    public static final int id_keyboard_root = R.id.id_keyboard_root;
    public static final int id_keyboard_command = R.id.id_keyboard_command;
    public static final int id_keyboard_character = R.id.id_keyboard_character;
    public static final int id_keyboard_rocker = R.id.id_keyboard_rocker;
    public static final int id_handle_view = R.id.id_handle_view;
    public static final int id_handle_command = R.id.id_handle_command;
    public static final int id_mouse_pointer_help = R.id.id_mouse_pointer_help;
    public static final int id_mouse_touch_help = R.id.id_mouse_touch_help;
    /**
     * dialog_mouse_title, dialog_mouse_cancel and dialog_mouse_time have no id_ prefix, unlike
     * their neighbors. The field names follow R.id exactly, so adding a prefix here would break
     * the build.
     */
    public static final int dialog_mouse_title = R.id.dialog_mouse_title;
    public static final int id_dialog_mouse_touch_guide = R.id.id_dialog_mouse_touch_guide;
    public static final int id_dialog_mouse_pointer_guide = R.id.id_dialog_mouse_pointer_guide;
    public static final int dialog_mouse_cancel = R.id.dialog_mouse_cancel;
    public static final int dialog_mouse_time = R.id.dialog_mouse_time;
    public static final int id_friend_upload_text = R.id.id_friend_upload_text;
    public static final int id_close_config = R.id.id_close_config;
    public static final int id_config_keyboard_add_tip = R.id.id_config_keyboard_add_tip;
    public static final int id_config_compose_tip = R.id.id_config_compose_tip;
    public static final int id_config_handle_add_tip = R.id.id_config_handle_add_tip;
    public static final int id_input_keyboard_name = R.id.id_input_keyboard_name;
    public static final int id_switch_caps = R.id.id_switch_caps;
    public static final int id_switch_vibrator = R.id.id_switch_vibrator;
    public static final int id_reset_name = R.id.id_reset_name;
    /**
     * The three id_key_wrap_ ids and the nearby image ids are independent fields. Their order in
     * this class has no effect, because each initializer reads only R.id.
     */
    public static final int id_key_wrap_collection = R.id.id_key_wrap_collection;
    public static final int id_key_wrap_mine = R.id.id_key_wrap_mine;
    public static final int id_key_wrap_recommend = R.id.id_key_wrap_recommend;
    public static final int id_friend_upload_bg = R.id.id_friend_upload_bg;
    public static final int id_key_collection_img = R.id.id_key_collection_img;
    public static final int id_collection = R.id.id_collection;
    public static final int id_collection_img = R.id.id_collection_img;
    public static final int id_key_mine_img = R.id.id_key_mine_img;
    public static final int id_key_setting_img = R.id.id_key_setting_img;
    public static final int id_key_thumb = R.id.id_key_thumb;
    public static final int id_edit = R.id.id_edit;
    public static final int id_edit_name = R.id.id_edit_name;
    public static final int id_name = R.id.id_name;
    /**
     * The id_gameplay_ ids, from title to prize, are copied as named.
     */
    public static final int id_gameplay_title = R.id.id_gameplay_title;
    public static final int id_gameplay_save = R.id.id_gameplay_save;
    public static final int id_gameplay_upload_use = R.id.id_gameplay_upload_use;
    public static final int id_gameplay_upload = R.id.id_gameplay_upload;
    public static final int id_gameplay_upload_name = R.id.id_gameplay_upload_name;
    public static final int id_gameplay_prize = R.id.id_gameplay_prize;
    public static final int id_author = R.id.id_author;
    public static final int id_used_count = R.id.id_used_count;
    public static final int id_thumb_up_count = R.id.id_thumb_up_count;
    public static final int id_thumb_up_img_big = R.id.id_thumb_up_img_big;
    public static final int id_thumb_up_img = R.id.id_thumb_up_img;
    public static final int id_in_time = R.id.id_in_time;
    public static final int id_dialog_upload_close = R.id.id_dialog_upload_close;
    public static final int id_icon = R.id.id_icon;
    public static final int id_title = R.id.id_title;
    public static final int id_summary = R.id.id_summary;
    public static final int id_verify = R.id.id_verify;
    public static final int id_center = R.id.id_center;
    /**
     * The compose ids are numbered 1 to 3, with id_compose_delete_3 declared after
     * id_compose_key_3. Declaration order does not matter, because no field reads another field of
     * this class.
     */
    public static final int id_compose_delete_1 = R.id.id_compose_delete_1;
    public static final int id_compose_delete_2 = R.id.id_compose_delete_2;
    public static final int id_compose_key_1 = R.id.id_compose_key_1;
    public static final int id_compose_key_2 = R.id.id_compose_key_2;
    public static final int id_compose_key_3 = R.id.id_compose_key_3;
    public static final int id_compose_delete_3 = R.id.id_compose_delete_3;
    public static final int id_add_compose_keyboard = R.id.id_add_compose_keyboard;
    /**
     * The fps, delay and quality ids are plain int copies. Any choice among them is made by code
     * that compares a view id against these fields.
     */
    public static final int id_low_fps = R.id.id_low_fps;
    public static final int id_low_delay1 = R.id.id_low_delay1;
    public static final int id_low_delay2 = R.id.id_low_delay2;
    public static final int id_high_fps = R.id.id_high_fps;
    public static final int id_auto_quality = R.id.id_auto_quality;
    public static final int id_normal_quality = R.id.id_normal_quality;
    public static final int id_high_quality = R.id.id_high_quality;
    public static final int id_blue_quality = R.id.id_blue_quality;
    public static final int id_super_quality = R.id.id_super_quality;
    public static final int id_controller = R.id.id_controller;
    public static final int id_use_controller = R.id.id_use_controller;
    public static final int id_mask = R.id.id_mask;

    /**
     * This layout_ block adds nine more ids beside layout_return and layout_mouse above. All
     * eleven are separate fields.
     */
    public static final int layout_setting = R.id.layout_setting;
    public static final int layout_tab = R.id.layout_tab;
    public static final int layout_key_handle = R.id.layout_key_handle;
    public static final int layout_sys = R.id.layout_sys;
    public static final int layout_exit = R.id.layout_exit;
    public static final int layout_charge = R.id.layout_charge;
    public static final int layout_restart = R.id.layout_restart;
    public static final int layout_keyboard = R.id.layout_keyboard;
    public static final int layout_picture = R.id.layout_picture;

    /**
     * The views in this group mix tv_, iv_, ll_ and id_ prefixes. Each prefix is part of the R.id
     * name and is kept as it stands.
     */
    public static final int no_data_text = R.id.no_data_text;
    public static final int tv_auto_connect = R.id.tv_auto_connect;
    public static final int tv_connect_time = R.id.tv_connect_time;
    public static final int iv_exit = R.id.iv_exit;
    public static final int iv_back = R.id.iv_back;
    public static final int id_layout_bottom = R.id.id_layout_bottom;
    public static final int id_layout_menu = R.id.id_layout_menu;
    public static final int ll_give_control = R.id.ll_give_control;
    public static final int iv_loading = R.id.iv_loading;
    public static final int iv_arrow = R.id.iv_arrow;
    public static final int ll_landlord = R.id.ll_landlord;
    public static final int ll_back_room = R.id.ll_back_room;
    public static final int ll_visitor = R.id.ll_visitor;
    public static final int iv_ball_shrink = R.id.iv_ball_shrink;
    public static final int layout_ball_expand = R.id.layout_ball_expand;
    public static final int tv_tile = R.id.tv_tile;
    public static final int tv_time = R.id.tv_time;
    /**
     * The four direction ids, together with left and right, are named exactly as in R.id. Like
     * every field here, they are view ids rather than enum values.
     */
    public static final int top_to_bottom = R.id.top_to_bottom;
    public static final int bottom_to_top = R.id.bottom_to_top;
    public static final int left_to_right = R.id.left_to_right;
    public static final int right_to_left = R.id.right_to_left;
    public static final int left = R.id.left;
    public static final int right = R.id.right;
    public static final int tv_progress = R.id.tv_progress;
    public static final int tv_hide_key = R.id.tv_hide_key;
    public static final int tv_edit_key = R.id.tv_edit_key;
    public static final int tv_create_key = R.id.tv_create_key;
    public static final int layout_top = R.id.layout_top;
    public static final int layout_no_reminder = R.id.layout_no_reminder;
    public static final int tv_text = R.id.tv_text;
    public static final int surface_view = R.id.surface_view;

    /**
     * The upper-case names are still int ids taken from R.id; the capitals come from the resource
     * names. They do not make these fields into constants of any other kind.
     */
    public static final int BEZIER = R.id.BEZIER;
    public static final int BY_DISTANCE = R.id.BY_DISTANCE;
    public static final int BY_LAYOUT = R.id.BY_LAYOUT;
    public static final int BY_RADIUS = R.id.BY_RADIUS;
    public static final int CIRCLE = R.id.CIRCLE;
    public static final int CIRCLE_LINE = R.id.CIRCLE_LINE;
    public static final int LINE = R.id.LINE;
    public static final int SPRING = R.id.SPRING;
    /**
     * id_a_t_e, id_a_t_s and id_b_t_s are used as R.id names them.
     */
    public static final int id_a_t_e = R.id.id_a_t_e;
    public static final int id_a_t_s = R.id.id_a_t_s;
    public static final int id_b_t_s = R.id.id_b_t_s;
    public static final int id_language_switch = R.id.id_language_switch;
    public static final int id_play_logo = R.id.id_play_logo;
    public static final int id_radio_group = R.id.id_radio_group;
    public static final int id_show_image = R.id.id_show_image;
    public static final int id_start = R.id.id_start;
    public static final int id_viewpager = R.id.id_viewpager;
    /**
     * The private empty constructor stops anyone from creating an instance. The class only holds
     * static fields, so an instance would serve no purpose.
     */
    private ViewIds() {}
}
