/*
 * Collects public static final int constants under descriptive field names, with a private
 * constructor so the class is used only through its static fields. It holds the numbers and
 * nothing more: any lookup, comparison or other use of them happens in code that reads these
 * fields.
 */
package controller;

/**
 * 图片资源 ID。
 */
public final class DrawableResources {
  /**
   * As literal constants, these are inlined into each reading class when it compiles. Editing a
   * value here therefore needs those classes rebuilt before they see the new number.
   */
  public static final int bg_b3000000_round20dp = 2131230917;
  public static final int bg_c0000000_round8dp = 2131230918;
  /**
   * #FF22293F 6dp
   */
  public static final int bg_ff22293f_round6dp = 2131230920;
  public static final int bg_ff24242c_round6dp = 2131230922;
  /**
   * #FF2BABE8 12dp
   */
  public static final int bg_ff2babe8_round12dp = 2131230925;
  /**
   * #FF2F2F42 6dp
   */
  public static final int bg_ff2f2f42_round6dp = 2131230928;
  /**
   * #FF383f5a 6dp上圆角
   */
  public static final int bg_ff383f5a_top_6dp = 2131230932;
  /**
   * #FFFF9305 6dp
   */
  public static final int bg_ffff9305_tlbr_round6dp = 2131230933;
  /**
   * Values ascend with declaration order but are not contiguous. The bg_ group ends at 2131230933
   * and this border_ group starts at 2131230935, and gaps of this kind recur throughout the class.
   */
  public static final int border_33ffffff_round1dp = 2131230935;
  public static final int border_ff2babeb_round2dp = 2131230940;
  public static final int border_ff75758a_round1dp = 2131230943;
  public static final int border_white_round2dp = 2131230947;
  /**
   * After border_white_round2dp the values jump by 70, from 2131230947 to 2131231017.
   */
  public static final int game_keybords_edittext_bg = 2131231017;
  public static final int indicator = 2131231063;
  public static final int keybords_bg = 2131231064;
  public static final int loading_more_background = 2131231066;
  public static final int more_setting_background = 2131231087;
  public static final int network_error_background = 2131231099;
  public static final int search_background = 2131231429;
  public static final int seekbar_background = 2131231430;
  /**
   * The fields from here to selector_virtual_keyboard take the 26 consecutive values 2131231431 to
   * 2131231456, one per field in order.
   */
  public static final int selector_click_wheel = 2131231431;
  public static final int selector_config_controller_type = 2131231432;
  public static final int selector_config_keyboard_down = 2131231433;
  public static final int selector_config_keyboard_left = 2131231434;
  public static final int selector_config_keyboard_right = 2131231435;
  public static final int selector_config_keyboard_up = 2131231436;
  public static final int selector_down_wheel = 2131231437;
  public static final int selector_gameplay_upload_button_bg = 2131231438;
  public static final int selector_handle_base = 2131231439;
  public static final int selector_handle_direction_b = 2131231440;
  public static final int selector_handle_direction_l = 2131231441;
  public static final int selector_handle_direction_r = 2131231442;
  public static final int selector_handle_direction_t = 2131231443;
  public static final int selector_handle_lb = 2131231444;
  public static final int selector_handle_lt = 2131231445;
  public static final int selector_handle_rb = 2131231446;
  public static final int selector_handle_rt = 2131231447;
  public static final int selector_keyboard_background = 2131231448;
  public static final int selector_keyboard_vibrator = 2131231449;
  public static final int selector_left_mouse = 2131231450;
  public static final int selector_pc_controller = 2131231451;
  public static final int selector_pc_controller_item_more = 2131231452;
  public static final int selector_pc_controller_type = 2131231453;
  public static final int selector_right_mouse = 2131231454;
  public static final int selector_up_wheel = 2131231455;
  public static final int selector_virtual_keyboard = 2131231456;
  /**
   * The shape_ group skips from 2131231476 to 2131231483, leaving 2131231477 through 2131231482
   * unused by this class.
   */
  public static final int shape_blue_r = 2131231471;
  public static final int shape_circle_corner = 2131231472;
  public static final int shape_config_add_menu_background = 2131231473;
  public static final int shape_dialog_mouse_bg = 2131231474;
  public static final int shape_dialog_mouse_description_border = 2131231475;
  public static final int shape_dialog_mouse_mode = 2131231476;
  public static final int shape_gameplay_editname_bg = 2131231483;
  public static final int shape_gameplay_upload_button_bg_blue = 2131231484;
  public static final int shape_gameplay_upload_button_bg_normal = 2131231485;
  public static final int shape_gameplay_upload_keyboard = 2131231486;
  public static final int shape_key_border = 2131231487;
  public static final int shape_key_border_normal = 2131231488;
  public static final int shape_pc_use_controller = 2131231489;
  public static final int shape_pc_use_controller_normal = 2131231490;
  public static final int shape_select_pc_controller_normal = 2131231491;
  public static final int shape_select_pc_controller_selected = 2131231492;
  public static final int shape_stop_service_know = 2131231493;
  public static final int shape_system = 2131231494;
  public static final int shape_tip_btn_bg = 2131231495;
  public static final int shape_white_r = 2131231496;
  /**
   * All values are distinct, so code may compare one against another or use them as switch case
   * labels without ambiguity.
   */
  public static final int transparent = 2131231501;
  public static final int vibrator_off_shape = 2131231503;
  public static final int vibrator_on_shape = 2131231504;
  public static final int virtual_keyboard_background = 2131231505;
  public static final int virtual_keyboard_selector_background = 2131231506;

  /**
   * Declared private, together with the final class modifier, so the fields are reached only
   * statically and no instance or subclass can exist.
   */
  private DrawableResources() {
  }
}
