/*
 * Turns a layout resource id plus its inflated root view into the matching ViewDataBinding object
 * for 77 layouts of this module, and answers the reverse lookups the data binding library asks
 * for. A resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to
 * 77. The switch in getDataBinder then picks the binding class for that number, but only after the
 * root view's tag equals the expected "layout/<name>_0" string. getLayoutId goes the other way,
 * from such a tag string to the resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * maps binding variable ids to names through InnerBrLookup. The tables are static and filled in
 * static initializers; the methods here only read them, so no call order is needed beyond class
 * initialization.
 */
package com.raldavik.limore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldavik.limore.databinding.ActivityAboutUsBindingImpl;
import com.raldavik.limore.databinding.ActivityAreaBindingImpl;
import com.raldavik.limore.databinding.ActivityCoinsBindingImpl;
import com.raldavik.limore.databinding.ActivityEmptyBindingImpl;
import com.raldavik.limore.databinding.ActivityFeedbackBindingImpl;
import com.raldavik.limore.databinding.ActivityGameDetailBindingImpl;
import com.raldavik.limore.databinding.ActivityGuideBindingImpl;
import com.raldavik.limore.databinding.ActivityInviteRecordBindingImpl;
import com.raldavik.limore.databinding.ActivityInviteRewardBindingImpl;
import com.raldavik.limore.databinding.ActivityLoginBindingImpl;
import com.raldavik.limore.databinding.ActivityMainBindingImpl;
import com.raldavik.limore.databinding.ActivityOrderRecordBindingImpl;
import com.raldavik.limore.databinding.ActivityPayMethodsBindingImpl;
import com.raldavik.limore.databinding.ActivityPayResultBindingImpl;
import com.raldavik.limore.databinding.ActivityRedeemBindingImpl;
import com.raldavik.limore.databinding.ActivitySearchGameBindingImpl;
import com.raldavik.limore.databinding.ActivitySettingBindingImpl;
import com.raldavik.limore.databinding.ActivitySubscribeListBindingImpl;
import com.raldavik.limore.databinding.ActivityWebViewBindingImpl;
import com.raldavik.limore.databinding.DialogCloudReminderBindingImpl;
import com.raldavik.limore.databinding.DialogCloudTimeoutBindingImpl;
import com.raldavik.limore.databinding.DialogConfirmKickBindingImpl;
import com.raldavik.limore.databinding.DialogImageBindingImpl;
import com.raldavik.limore.databinding.DialogInputPwdBindingImpl;
import com.raldavik.limore.databinding.DialogInstructionBindingImpl;
import com.raldavik.limore.databinding.DialogInvitationCodeBindingImpl;
import com.raldavik.limore.databinding.DialogNewUserGuideBindingImpl;
import com.raldavik.limore.databinding.DialogNoticeContentBindingImpl;
import com.raldavik.limore.databinding.DialogPrizeBindingImpl;
import com.raldavik.limore.databinding.DialogQueueBindingImpl;
import com.raldavik.limore.databinding.DialogRedeemResultBindingImpl;
import com.raldavik.limore.databinding.DialogRulesBindingImpl;
import com.raldavik.limore.databinding.DialogTitleContentBindingImpl;
import com.raldavik.limore.databinding.DialogUpdateVersionBindingImpl;
import com.raldavik.limore.databinding.FooterSearchGameBindingImpl;
import com.raldavik.limore.databinding.FragmentComputerBindingImpl;
import com.raldavik.limore.databinding.FragmentDiscoverBindingImpl;
import com.raldavik.limore.databinding.FragmentGameBindingImpl;
import com.raldavik.limore.databinding.FragmentMyBindingImpl;
import com.raldavik.limore.databinding.FragmentOrderOtherProductBindingImpl;
import com.raldavik.limore.databinding.FragmentOrderSubscribeBindingImpl;
import com.raldavik.limore.databinding.GuideComputerBindingImpl;
import com.raldavik.limore.databinding.HeaderAreaListBindingImpl;
import com.raldavik.limore.databinding.HeaderComputerBindingImpl;
import com.raldavik.limore.databinding.HeaderPayMethodBindingImpl;
import com.raldavik.limore.databinding.ItemEmptyBindingImpl;
import com.raldavik.limore.databinding.ItemInviteRecordBindingImpl;
import com.raldavik.limore.databinding.ItemProblemBindingImpl;
import com.raldavik.limore.databinding.ItemSearchHistoryBindingImpl;
import com.raldavik.limore.databinding.LayoutAreaItemBindingImpl;
import com.raldavik.limore.databinding.LayoutAreaListBindingImpl;
import com.raldavik.limore.databinding.LayoutCoinItemBindingImpl;
import com.raldavik.limore.databinding.LayoutComputerItemBindingImpl;
import com.raldavik.limore.databinding.LayoutConsumeListItemBindingImpl;
import com.raldavik.limore.databinding.LayoutDiscoverItemBindingImpl;
import com.raldavik.limore.databinding.LayoutDiscoverListTitleBindingImpl;
import com.raldavik.limore.databinding.LayoutDiscoverScreenItemBindingImpl;
import com.raldavik.limore.databinding.LayoutFloatWindowBindingImpl;
import com.raldavik.limore.databinding.LayoutGameCategoryItemBindingImpl;
import com.raldavik.limore.databinding.LayoutGameListItemBindingImpl;
import com.raldavik.limore.databinding.LayoutHomeGameItemBindingImpl;
import com.raldavik.limore.databinding.LayoutHorListGroupBindingImpl;
import com.raldavik.limore.databinding.LayoutHorListItemBindingImpl;
import com.raldavik.limore.databinding.LayoutInstructionPagerItemBindingImpl;
import com.raldavik.limore.databinding.LayoutOrderHeaderBindingImpl;
import com.raldavik.limore.databinding.LayoutOrderListItemBindingImpl;
import com.raldavik.limore.databinding.LayoutPayMethodItemBindingImpl;
import com.raldavik.limore.databinding.LayoutRecordEmptyBindingImpl;
import com.raldavik.limore.databinding.LayoutSearchHistoryBindingImpl;
import com.raldavik.limore.databinding.LayoutSearchItemBindingImpl;
import com.raldavik.limore.databinding.LayoutSectionGroupBindingImpl;
import com.raldavik.limore.databinding.LayoutSubscribeFooterBindingImpl;
import com.raldavik.limore.databinding.LayoutSubscribeListItemBindingImpl;
import com.raldavik.limore.databinding.LayoutTop10GroupBindingImpl;
import com.raldavik.limore.databinding.LayoutTopBannerBindingImpl;
import com.raldavik.limore.databinding.LayoutVipListItemBindingImpl;
import com.raldavik.limore.databinding.ViewLoadMoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides every lookup the androidx DataBinderMapper base class asks for. Five places must agree
 * for each layout: an import, a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a switch
 * case in the single-view getDataBinder with its tag literal, and an InnerLayoutIdLookup entry
 * with the same tag. If the put is left out, getDataBinder returns null for that layout. If the
 * tag strings differ, getLayoutId finds a resource id whose binding then fails with
 * IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats anything not above 0 as a layout this mapper does not know.
   * Numbering a layout 0 would make it look unknown. The values are private and only serve as
   * switch labels, so they must be distinct and positive but are otherwise free.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYAREA = 2;

  private static final int LAYOUT_ACTIVITYCOINS = 3;

  private static final int LAYOUT_ACTIVITYEMPTY = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 6;

  private static final int LAYOUT_ACTIVITYGUIDE = 7;

  private static final int LAYOUT_ACTIVITYINVITERECORD = 8;

  private static final int LAYOUT_ACTIVITYINVITEREWARD = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYORDERRECORD = 12;

  private static final int LAYOUT_ACTIVITYPAYMETHODS = 13;

  private static final int LAYOUT_ACTIVITYPAYRESULT = 14;

  private static final int LAYOUT_ACTIVITYREDEEM = 15;

  private static final int LAYOUT_ACTIVITYSEARCHGAME = 16;

  private static final int LAYOUT_ACTIVITYSETTING = 17;

  private static final int LAYOUT_ACTIVITYSUBSCRIBELIST = 18;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 19;

  /**
   * Numbers 20 through 34 cover the dialog_ layouts; like every constant here, each one is used
   * exactly twice, once as a map value in the static block and once as a case label.
   */
  private static final int LAYOUT_DIALOGCLOUDREMINDER = 20;

  private static final int LAYOUT_DIALOGCLOUDTIMEOUT = 21;

  private static final int LAYOUT_DIALOGCONFIRMKICK = 22;

  private static final int LAYOUT_DIALOGIMAGE = 23;

  private static final int LAYOUT_DIALOGINPUTPWD = 24;

  private static final int LAYOUT_DIALOGINSTRUCTION = 25;

  private static final int LAYOUT_DIALOGINVITATIONCODE = 26;

  private static final int LAYOUT_DIALOGNEWUSERGUIDE = 27;

  private static final int LAYOUT_DIALOGNOTICECONTENT = 28;

  private static final int LAYOUT_DIALOGPRIZE = 29;

  private static final int LAYOUT_DIALOGQUEUE = 30;

  private static final int LAYOUT_DIALOGREDEEMRESULT = 31;

  private static final int LAYOUT_DIALOGRULES = 32;

  private static final int LAYOUT_DIALOGTITLECONTENT = 33;

  private static final int LAYOUT_DIALOGUPDATEVERSION = 34;

  /**
   * The footer and fragment layouts take 35 through 41; a new layout can take any unused positive
   * number, since nothing depends on the sequence staying alphabetical.
   */
  private static final int LAYOUT_FOOTERSEARCHGAME = 35;

  private static final int LAYOUT_FRAGMENTCOMPUTER = 36;

  private static final int LAYOUT_FRAGMENTDISCOVER = 37;

  private static final int LAYOUT_FRAGMENTGAME = 38;

  private static final int LAYOUT_FRAGMENTMY = 39;

  private static final int LAYOUT_FRAGMENTORDEROTHERPRODUCT = 40;

  private static final int LAYOUT_FRAGMENTORDERSUBSCRIBE = 41;

  /**
   * The guide, header and item layouts take 42 through 49.
   */
  private static final int LAYOUT_GUIDECOMPUTER = 42;

  private static final int LAYOUT_HEADERAREALIST = 43;

  private static final int LAYOUT_HEADERCOMPUTER = 44;

  private static final int LAYOUT_HEADERPAYMETHOD = 45;

  private static final int LAYOUT_ITEMEMPTY = 46;

  private static final int LAYOUT_ITEMINVITERECORD = 47;

  private static final int LAYOUT_ITEMPROBLEM = 48;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 49;

  /**
   * The layout_-prefixed resources take 50 through 76, so their constant names carry LAYOUT_
   * twice: once as the common prefix and once from the resource name itself.
   */
  private static final int LAYOUT_LAYOUTAREAITEM = 50;

  private static final int LAYOUT_LAYOUTAREALIST = 51;

  private static final int LAYOUT_LAYOUTCOINITEM = 52;

  private static final int LAYOUT_LAYOUTCOMPUTERITEM = 53;

  private static final int LAYOUT_LAYOUTCONSUMELISTITEM = 54;

  private static final int LAYOUT_LAYOUTDISCOVERITEM = 55;

  private static final int LAYOUT_LAYOUTDISCOVERLISTTITLE = 56;

  private static final int LAYOUT_LAYOUTDISCOVERSCREENITEM = 57;

  private static final int LAYOUT_LAYOUTFLOATWINDOW = 58;

  private static final int LAYOUT_LAYOUTGAMECATEGORYITEM = 59;

  private static final int LAYOUT_LAYOUTGAMELISTITEM = 60;

  private static final int LAYOUT_LAYOUTHOMEGAMEITEM = 61;

  private static final int LAYOUT_LAYOUTHORLISTGROUP = 62;

  private static final int LAYOUT_LAYOUTHORLISTITEM = 63;

  private static final int LAYOUT_LAYOUTINSTRUCTIONPAGERITEM = 64;

  private static final int LAYOUT_LAYOUTORDERHEADER = 65;

  private static final int LAYOUT_LAYOUTORDERLISTITEM = 66;

  private static final int LAYOUT_LAYOUTPAYMETHODITEM = 67;

  private static final int LAYOUT_LAYOUTRECORDEMPTY = 68;

  private static final int LAYOUT_LAYOUTSEARCHHISTORY = 69;

  private static final int LAYOUT_LAYOUTSEARCHITEM = 70;

  private static final int LAYOUT_LAYOUTSECTIONGROUP = 71;

  private static final int LAYOUT_LAYOUTSUBSCRIBEFOOTER = 72;

  private static final int LAYOUT_LAYOUTSUBSCRIBELISTITEM = 73;

  private static final int LAYOUT_LAYOUTTOP10GROUP = 74;

  private static final int LAYOUT_LAYOUTTOPBANNER = 75;

  private static final int LAYOUT_LAYOUTVIPLISTITEM = 76;

  /**
   * 77 is the highest number and also the entry count; the capacity hints given to both lookup
   * tables use 77, and exceeding them only makes the tables grow, it does not change any result.
   */
  private static final int LAYOUT_VIEWLOADMORE = 77;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. A SparseIntArray keeps
   * int keys and values unboxed, and the initial capacity of 77 matches the 77 puts, so filling it
   * needs no growth. The field is declared before the static block, so by textual order of class
   * initialization it is already non-null when the puts run. It is public and mutable, but within
   * this file it is only read after initialization.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Each put pairs one resource id with one local number, for example R.layout.activity_about_us
    // with 1. A second put with the same resource id would replace the earlier value, because
    // SparseIntArray.put overwrites an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area, LAYOUT_ACTIVITYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coins, LAYOUT_ACTIVITYCOINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty, LAYOUT_ACTIVITYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_record, LAYOUT_ACTIVITYINVITERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_reward, LAYOUT_ACTIVITYINVITEREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // With this entry, getDataBinder called with R.layout.activity_main gets 11 from the lookup
    // and goes to case LAYOUT_ACTIVITYMAIN.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_record, LAYOUT_ACTIVITYORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_methods, LAYOUT_ACTIVITYPAYMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_result, LAYOUT_ACTIVITYPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redeem, LAYOUT_ACTIVITYREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_game, LAYOUT_ACTIVITYSEARCHGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe_list, LAYOUT_ACTIVITYSUBSCRIBELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // From here the dialog_ layouts are registered; a dialog inflated with data binding goes
    // through the same tag check as an activity layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_reminder, LAYOUT_DIALOGCLOUDREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_timeout, LAYOUT_DIALOGCLOUDTIMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_kick, LAYOUT_DIALOGCONFIRMKICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image, LAYOUT_DIALOGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_pwd, LAYOUT_DIALOGINPUTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_instruction, LAYOUT_DIALOGINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invitation_code, LAYOUT_DIALOGINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_guide, LAYOUT_DIALOGNEWUSERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notice_content, LAYOUT_DIALOGNOTICECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prize, LAYOUT_DIALOGPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_queue, LAYOUT_DIALOGQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_redeem_result, LAYOUT_DIALOGREDEEMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rules, LAYOUT_DIALOGRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_title_content, LAYOUT_DIALOGTITLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_version, LAYOUT_DIALOGUPDATEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_search_game, LAYOUT_FOOTERSEARCHGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_computer, LAYOUT_FRAGMENTCOMPUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_other_product, LAYOUT_FRAGMENTORDEROTHERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_subscribe, LAYOUT_FRAGMENTORDERSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_computer, LAYOUT_GUIDECOMPUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_area_list, LAYOUT_HEADERAREALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_computer, LAYOUT_HEADERCOMPUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_pay_method, LAYOUT_HEADERPAYMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_record, LAYOUT_ITEMINVITERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_problem, LAYOUT_ITEMPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    // The layout_-prefixed resources registered from here map to 50 through 76 in the same order
    // as their constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_area_item, LAYOUT_LAYOUTAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_area_list, LAYOUT_LAYOUTAREALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coin_item, LAYOUT_LAYOUTCOINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_computer_item, LAYOUT_LAYOUTCOMPUTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_consume_list_item, LAYOUT_LAYOUTCONSUMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_item, LAYOUT_LAYOUTDISCOVERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_list_title, LAYOUT_LAYOUTDISCOVERLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_screen_item, LAYOUT_LAYOUTDISCOVERSCREENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_float_window, LAYOUT_LAYOUTFLOATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_category_item, LAYOUT_LAYOUTGAMECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_list_item, LAYOUT_LAYOUTGAMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_game_item, LAYOUT_LAYOUTHOMEGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hor_list_group, LAYOUT_LAYOUTHORLISTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hor_list_item, LAYOUT_LAYOUTHORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_instruction_pager_item, LAYOUT_LAYOUTINSTRUCTIONPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_header, LAYOUT_LAYOUTORDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_list_item, LAYOUT_LAYOUTORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_method_item, LAYOUT_LAYOUTPAYMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_record_empty, LAYOUT_LAYOUTRECORDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_history, LAYOUT_LAYOUTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_item, LAYOUT_LAYOUTSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_section_group, LAYOUT_LAYOUTSECTIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscribe_footer, LAYOUT_LAYOUTSUBSCRIBEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscribe_list_item, LAYOUT_LAYOUTSUBSCRIBELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top10_group, LAYOUT_LAYOUTTOP10GROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_banner, LAYOUT_LAYOUTTOPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_list_item, LAYOUT_LAYOUTVIPLISTITEM);
    // Last of the 77 puts; a layout registered here but given no case label in the switch would
    // pass the tag null check and then fall out of the switch to return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_load_more, LAYOUT_VIEWLOADMORE);
  }

  /**
   * Steps for the single-root case: translate layoutId to a local number, stop with null if the
   * layout is unknown, insist on a non-null tag, then let the case for that number compare the tag
   * and build the binding. For example, R.layout.activity_login gives 10, case
   * LAYOUT_ACTIVITYLOGIN expects "layout/activity_login_0", and a matching view yields a new
   * ActivityLoginBindingImpl. Outcomes are a binding, null for an unknown layout, RuntimeException
   * for a missing tag, or IllegalArgumentException for a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any resource id not put in the static block, for example a
    // layout from another module. So localizedLayoutId is either 0 or one of 1 to 77.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown layout the view is never touched. The method goes straight to return null, so
    // an untagged view or a foreign layout causes no exception here.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused both for the string comparison and for the error message,
      // so every check sees the same value.
      final Object tag = view.getTag();
      // The missing-tag check comes before the switch, so it applies to all 77 layouts alike and
      // throws a plain RuntimeException rather than the IllegalArgumentException used for a wrong
      // tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so control never falls from one case into the next.
      // Only a local number with no case label could reach the return null after the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The literal is the receiver of equals, and tag is an Object, so a tag that is not a
          // String, such as an Integer, simply compares false. The match is exact and
          // case-sensitive: "layout/activity_about_us_1" or "Layout/activity_about_us_0" both fall
          // through to the throw.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message is built by string concatenation, which calls the tag's toString. A tag of
          // the wrong type therefore shows up in the message in its own text form.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAREA: {
          if ("layout/activity_area_0".equals(tag)) {
            return new ActivityAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOINS: {
          if ("layout/activity_coins_0".equals(tag)) {
            return new ActivityCoinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coins is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPTY: {
          if ("layout/activity_empty_0".equals(tag)) {
            return new ActivityEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEDETAIL: {
          if ("layout/activity_game_detail_0".equals(tag)) {
            return new ActivityGameDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITERECORD: {
          if ("layout/activity_invite_record_0".equals(tag)) {
            return new ActivityInviteRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEREWARD: {
          if ("layout/activity_invite_reward_0".equals(tag)) {
            return new ActivityInviteRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Trace: R.layout.activity_main maps to 11, landing here; a root tagged
        // "layout/activity_main_0" gets an ActivityMainBindingImpl, and a root tagged
        // "layout/activity_login_0" is rejected, even though that string is valid for another
        // layout.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERRECORD: {
          if ("layout/activity_order_record_0".equals(tag)) {
            return new ActivityOrderRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMETHODS: {
          if ("layout/activity_pay_methods_0".equals(tag)) {
            return new ActivityPayMethodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_methods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYRESULT: {
          if ("layout/activity_pay_result_0".equals(tag)) {
            return new ActivityPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDEEM: {
          if ("layout/activity_redeem_0".equals(tag)) {
            return new ActivityRedeemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_redeem is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHGAME: {
          if ("layout/activity_search_game_0".equals(tag)) {
            return new ActivitySearchGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIBELIST: {
          if ("layout/activity_subscribe_list_0".equals(tag)) {
            return new ActivitySubscribeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscribe_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Dialog cases follow the same pattern: the local number chosen from the resource id
        // decides which single tag is accepted, so a view inflated from one layout cannot be bound
        // as another.
        case  LAYOUT_DIALOGCLOUDREMINDER: {
          if ("layout/dialog_cloud_reminder_0".equals(tag)) {
            return new DialogCloudReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cloud_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOUDTIMEOUT: {
          if ("layout/dialog_cloud_timeout_0".equals(tag)) {
            return new DialogCloudTimeoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cloud_timeout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMKICK: {
          if ("layout/dialog_confirm_kick_0".equals(tag)) {
            return new DialogConfirmKickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_kick is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGE: {
          if ("layout/dialog_image_0".equals(tag)) {
            return new DialogImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTPWD: {
          if ("layout/dialog_input_pwd_0".equals(tag)) {
            return new DialogInputPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINSTRUCTION: {
          if ("layout/dialog_instruction_0".equals(tag)) {
            return new DialogInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVITATIONCODE: {
          if ("layout/dialog_invitation_code_0".equals(tag)) {
            return new DialogInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWUSERGUIDE: {
          if ("layout/dialog_new_user_guide_0".equals(tag)) {
            return new DialogNewUserGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_user_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTICECONTENT: {
          if ("layout/dialog_notice_content_0".equals(tag)) {
            return new DialogNoticeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notice_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIZE: {
          if ("layout/dialog_prize_0".equals(tag)) {
            return new DialogPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUEUE: {
          if ("layout/dialog_queue_0".equals(tag)) {
            return new DialogQueueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDEEMRESULT: {
          if ("layout/dialog_redeem_result_0".equals(tag)) {
            return new DialogRedeemResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_redeem_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRULES: {
          if ("layout/dialog_rules_0".equals(tag)) {
            return new DialogRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTITLECONTENT: {
          if ("layout/dialog_title_content_0".equals(tag)) {
            return new DialogTitleContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_title_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEVERSION: {
          if ("layout/dialog_update_version_0".equals(tag)) {
            return new DialogUpdateVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_version is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERSEARCHGAME: {
          if ("layout/footer_search_game_0".equals(tag)) {
            return new FooterSearchGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_search_game is invalid. Received: " + tag);
        }
        // For fragment layouts the view passed in is the fragment's inflated root, and its tag
        // must carry the fragment layout's own name, "layout/fragment_computer_0" here.
        case  LAYOUT_FRAGMENTCOMPUTER: {
          if ("layout/fragment_computer_0".equals(tag)) {
            return new FragmentComputerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_computer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVER: {
          if ("layout/fragment_discover_0".equals(tag)) {
            return new FragmentDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAME: {
          if ("layout/fragment_game_0".equals(tag)) {
            return new FragmentGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDEROTHERPRODUCT: {
          if ("layout/fragment_order_other_product_0".equals(tag)) {
            return new FragmentOrderOtherProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_other_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSUBSCRIBE: {
          if ("layout/fragment_order_subscribe_0".equals(tag)) {
            return new FragmentOrderSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDECOMPUTER: {
          if ("layout/guide_computer_0".equals(tag)) {
            return new GuideComputerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_computer is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERAREALIST: {
          if ("layout/header_area_list_0".equals(tag)) {
            return new HeaderAreaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_area_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERCOMPUTER: {
          if ("layout/header_computer_0".equals(tag)) {
            return new HeaderComputerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_computer is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERPAYMETHOD: {
          if ("layout/header_pay_method_0".equals(tag)) {
            return new HeaderPayMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_pay_method is invalid. Received: " + tag);
        }
        // Item layouts such as item_empty go through the same lookup on each call, so binding many
        // list rows costs one SparseIntArray lookup and one string comparison per row before
        // construction.
        case  LAYOUT_ITEMEMPTY: {
          if ("layout/item_empty_0".equals(tag)) {
            return new ItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITERECORD: {
          if ("layout/item_invite_record_0".equals(tag)) {
            return new ItemInviteRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROBLEM: {
          if ("layout/item_problem_0".equals(tag)) {
            return new ItemProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        // The layout_area_item case shows how names line up: resource layout_area_item, constant
        // LAYOUT_LAYOUTAREAITEM, tag "layout/layout_area_item_0" and class
        // LayoutAreaItemBindingImpl all come from the same base name.
        case  LAYOUT_LAYOUTAREAITEM: {
          if ("layout/layout_area_item_0".equals(tag)) {
            return new LayoutAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_area_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAREALIST: {
          if ("layout/layout_area_list_0".equals(tag)) {
            return new LayoutAreaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_area_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOINITEM: {
          if ("layout/layout_coin_item_0".equals(tag)) {
            return new LayoutCoinItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_coin_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMPUTERITEM: {
          if ("layout/layout_computer_item_0".equals(tag)) {
            return new LayoutComputerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_computer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONSUMELISTITEM: {
          if ("layout/layout_consume_list_item_0".equals(tag)) {
            return new LayoutConsumeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_consume_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERITEM: {
          if ("layout/layout_discover_item_0".equals(tag)) {
            return new LayoutDiscoverItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERLISTTITLE: {
          if ("layout/layout_discover_list_title_0".equals(tag)) {
            return new LayoutDiscoverListTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_list_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCOVERSCREENITEM: {
          if ("layout/layout_discover_screen_item_0".equals(tag)) {
            return new LayoutDiscoverScreenItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_discover_screen_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLOATWINDOW: {
          if ("layout/layout_float_window_0".equals(tag)) {
            return new LayoutFloatWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_float_window is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMECATEGORYITEM: {
          if ("layout/layout_game_category_item_0".equals(tag)) {
            return new LayoutGameCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMELISTITEM: {
          if ("layout/layout_game_list_item_0".equals(tag)) {
            return new LayoutGameListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEGAMEITEM: {
          if ("layout/layout_home_game_item_0".equals(tag)) {
            return new LayoutHomeGameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_game_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHORLISTGROUP: {
          if ("layout/layout_hor_list_group_0".equals(tag)) {
            return new LayoutHorListGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hor_list_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHORLISTITEM: {
          if ("layout/layout_hor_list_item_0".equals(tag)) {
            return new LayoutHorListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hor_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINSTRUCTIONPAGERITEM: {
          if ("layout/layout_instruction_pager_item_0".equals(tag)) {
            return new LayoutInstructionPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_instruction_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERHEADER: {
          if ("layout/layout_order_header_0".equals(tag)) {
            return new LayoutOrderHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERLISTITEM: {
          if ("layout/layout_order_list_item_0".equals(tag)) {
            return new LayoutOrderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYMETHODITEM: {
          if ("layout/layout_pay_method_item_0".equals(tag)) {
            return new LayoutPayMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pay_method_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECORDEMPTY: {
          if ("layout/layout_record_empty_0".equals(tag)) {
            return new LayoutRecordEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_record_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHHISTORY: {
          if ("layout/layout_search_history_0".equals(tag)) {
            return new LayoutSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHITEM: {
          if ("layout/layout_search_item_0".equals(tag)) {
            return new LayoutSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSECTIONGROUP: {
          if ("layout/layout_section_group_0".equals(tag)) {
            return new LayoutSectionGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_section_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBSCRIBEFOOTER: {
          if ("layout/layout_subscribe_footer_0".equals(tag)) {
            return new LayoutSubscribeFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_subscribe_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBSCRIBELISTITEM: {
          if ("layout/layout_subscribe_list_item_0".equals(tag)) {
            return new LayoutSubscribeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_subscribe_list_item is invalid. Received: " + tag);
        }
        // The digits in top10 stay in every form of the name: constant LAYOUT_LAYOUTTOP10GROUP,
        // tag "layout/layout_top10_group_0" and class LayoutTop10GroupBindingImpl.
        case  LAYOUT_LAYOUTTOP10GROUP: {
          if ("layout/layout_top10_group_0".equals(tag)) {
            return new LayoutTop10GroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top10_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPBANNER: {
          if ("layout/layout_top_banner_0".equals(tag)) {
            return new LayoutTopBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIPLISTITEM: {
          if ("layout/layout_vip_list_item_0".equals(tag)) {
            return new LayoutVipListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_list_item is invalid. Received: " + tag);
        }
        // Last case, local number 77; as with every other case, the tag string here must equal the
        // InnerLayoutIdLookup key for R.layout.view_load_more so that getLayoutId and this method
        // agree.
        case  LAYOUT_VIEWLOADMORE: {
          if ("layout/view_load_more_0".equals(tag)) {
            return new ViewLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_load_more is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every case label returns or throws. Null tells
    // the caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * Array variant: after the guards it reads only the first view's tag. Its switch lists no case
   * labels, so for a known layout with a tagged first view it returns null. For example,
   * R.layout.activity_main with views[0] tagged "layout/activity_main_0" yields null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before the lookup, so a null or empty array gives null even for a known
    // layout, and views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view variant: a resource id outside the 77 registered gives 0
    // and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; tags on the remaining views do not affect the result.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first view throws here rather than returning null, which
        // matches the single-view variant's rule.
        throw new RuntimeException("view must have a tag");
      }
      // With no labels in this switch, control leaves it at once and reaches the return null below
      // for every local number.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root tag string back into an R.layout id. For example, "layout/dialog_rules_0" gives
   * R.layout.dialog_rules, while "layout/dialog_rules_1", an unknown tag or null give 0. The 0
   * result mirrors the absent value of the SparseIntArray used in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 here before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers. Testing for null before the conditional unboxes the value
    // keeps a missing key from becoming a NullPointerException, and turns it into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an absent key, so only ids 0 and 1 give a name: 1 gives
   * "bean", and 2 or -1 give null. The caller must handle that null, since this method passes it
   * through unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding new instances of three other DataBinderMapper classes, in
   * the order they are added, so the caller may keep or change the list without affecting later
   * calls. These mappers cover layouts that this class does not register; the initial capacity of
   * 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper from androidx's base adapters library comes first in the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the thridlibrary module, referred to by its fully qualified name because its
    // simple name clashes with this class's own name.
    result.add(new com.example.thridlibrary.DataBinderMapperImpl());
    // The common module's mapper is also named DataBinderMapperImpl, so it is likewise written
    // with its full package; each of these mappers can in turn report its own dependencies.
    result.add(new com.calnelor.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable id to name table read by convertBrIdToString. As a separate nested
   * class, its static block runs when the class is first initialized, that is on first access to
   * sKeys, not when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below, and the keys are the local ids
     * convertBrIdToString receives.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 names "_all" and id 1 names "bean"; any other id is absent and reads back as null.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: each key is the exact tag literal of a switch case,
   * and each value is the resource id registered for that case. It is initialized on first access
   * to sKeys, which here happens inside getLayoutId. Because of the mapping, the result of
   * getLayoutId can be passed back to getDataBinder: "layout/activity_about_us_0" gives
   * R.layout.activity_about_us, which maps to 1 and then to ActivityAboutUsBindingImpl.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 77 up to a table of 128 buckets with a resize threshold of 128
     * times 0.75, or 96. The 77 puts therefore never trigger a resize, and up to 19 more entries
     * would not either.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Keys carry the "layout/" prefix and the "_0" suffix exactly as in the switch literals; a
      // key spelled differently here would make getLayoutId return 0 for a tag that getDataBinder
      // accepts.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_area_0", R.layout.activity_area);
      sKeys.put("layout/activity_coins_0", R.layout.activity_coins);
      sKeys.put("layout/activity_empty_0", R.layout.activity_empty);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_game_detail_0", R.layout.activity_game_detail);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_invite_record_0", R.layout.activity_invite_record);
      sKeys.put("layout/activity_invite_reward_0", R.layout.activity_invite_reward);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_order_record_0", R.layout.activity_order_record);
      sKeys.put("layout/activity_pay_methods_0", R.layout.activity_pay_methods);
      sKeys.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
      sKeys.put("layout/activity_redeem_0", R.layout.activity_redeem);
      sKeys.put("layout/activity_search_game_0", R.layout.activity_search_game);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_subscribe_list_0", R.layout.activity_subscribe_list);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      // The dialog tags from here map back to the same R.layout ids used as keys in
      // INTERNAL_LAYOUT_ID_LOOKUP, so a dialog root's tag leads through both tables to its binding
      // class.
      sKeys.put("layout/dialog_cloud_reminder_0", R.layout.dialog_cloud_reminder);
      sKeys.put("layout/dialog_cloud_timeout_0", R.layout.dialog_cloud_timeout);
      sKeys.put("layout/dialog_confirm_kick_0", R.layout.dialog_confirm_kick);
      sKeys.put("layout/dialog_image_0", R.layout.dialog_image);
      sKeys.put("layout/dialog_input_pwd_0", R.layout.dialog_input_pwd);
      sKeys.put("layout/dialog_instruction_0", R.layout.dialog_instruction);
      sKeys.put("layout/dialog_invitation_code_0", R.layout.dialog_invitation_code);
      sKeys.put("layout/dialog_new_user_guide_0", R.layout.dialog_new_user_guide);
      sKeys.put("layout/dialog_notice_content_0", R.layout.dialog_notice_content);
      sKeys.put("layout/dialog_prize_0", R.layout.dialog_prize);
      sKeys.put("layout/dialog_queue_0", R.layout.dialog_queue);
      sKeys.put("layout/dialog_redeem_result_0", R.layout.dialog_redeem_result);
      sKeys.put("layout/dialog_rules_0", R.layout.dialog_rules);
      sKeys.put("layout/dialog_title_content_0", R.layout.dialog_title_content);
      sKeys.put("layout/dialog_update_version_0", R.layout.dialog_update_version);
      sKeys.put("layout/footer_search_game_0", R.layout.footer_search_game);
      sKeys.put("layout/fragment_computer_0", R.layout.fragment_computer);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_order_other_product_0", R.layout.fragment_order_other_product);
      sKeys.put("layout/fragment_order_subscribe_0", R.layout.fragment_order_subscribe);
      sKeys.put("layout/guide_computer_0", R.layout.guide_computer);
      sKeys.put("layout/header_area_list_0", R.layout.header_area_list);
      sKeys.put("layout/header_computer_0", R.layout.header_computer);
      sKeys.put("layout/header_pay_method_0", R.layout.header_pay_method);
      sKeys.put("layout/item_empty_0", R.layout.item_empty);
      sKeys.put("layout/item_invite_record_0", R.layout.item_invite_record);
      sKeys.put("layout/item_problem_0", R.layout.item_problem);
      sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
      // Entries for the layout_-prefixed resources; their keys repeat "layout" because the tag
      // prefix and the resource name both contain it.
      sKeys.put("layout/layout_area_item_0", R.layout.layout_area_item);
      sKeys.put("layout/layout_area_list_0", R.layout.layout_area_list);
      sKeys.put("layout/layout_coin_item_0", R.layout.layout_coin_item);
      sKeys.put("layout/layout_computer_item_0", R.layout.layout_computer_item);
      sKeys.put("layout/layout_consume_list_item_0", R.layout.layout_consume_list_item);
      sKeys.put("layout/layout_discover_item_0", R.layout.layout_discover_item);
      sKeys.put("layout/layout_discover_list_title_0", R.layout.layout_discover_list_title);
      sKeys.put("layout/layout_discover_screen_item_0", R.layout.layout_discover_screen_item);
      sKeys.put("layout/layout_float_window_0", R.layout.layout_float_window);
      sKeys.put("layout/layout_game_category_item_0", R.layout.layout_game_category_item);
      sKeys.put("layout/layout_game_list_item_0", R.layout.layout_game_list_item);
      sKeys.put("layout/layout_home_game_item_0", R.layout.layout_home_game_item);
      sKeys.put("layout/layout_hor_list_group_0", R.layout.layout_hor_list_group);
      sKeys.put("layout/layout_hor_list_item_0", R.layout.layout_hor_list_item);
      sKeys.put("layout/layout_instruction_pager_item_0", R.layout.layout_instruction_pager_item);
      sKeys.put("layout/layout_order_header_0", R.layout.layout_order_header);
      sKeys.put("layout/layout_order_list_item_0", R.layout.layout_order_list_item);
      sKeys.put("layout/layout_pay_method_item_0", R.layout.layout_pay_method_item);
      sKeys.put("layout/layout_record_empty_0", R.layout.layout_record_empty);
      sKeys.put("layout/layout_search_history_0", R.layout.layout_search_history);
      sKeys.put("layout/layout_search_item_0", R.layout.layout_search_item);
      sKeys.put("layout/layout_section_group_0", R.layout.layout_section_group);
      sKeys.put("layout/layout_subscribe_footer_0", R.layout.layout_subscribe_footer);
      sKeys.put("layout/layout_subscribe_list_item_0", R.layout.layout_subscribe_list_item);
      sKeys.put("layout/layout_top10_group_0", R.layout.layout_top10_group);
      sKeys.put("layout/layout_top_banner_0", R.layout.layout_top_banner);
      sKeys.put("layout/layout_vip_list_item_0", R.layout.layout_vip_list_item);
      // Last of the 77 entries, one per put in INTERNAL_LAYOUT_ID_LOOKUP. A HashMap.put with a key
      // already present would replace its value, so each tag must stay unique for getLayoutId to
      // give one answer.
      sKeys.put("layout/view_load_more_0", R.layout.view_load_more);
    }
  }
}
