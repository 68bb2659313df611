/*
 * Groups attribute ids into int arrays, one per styled component, each paired with int constants
 * that give a position in that array. For example, RockerView_rockerRadius = 2 selects the third
 * id in RockerView. Every array is followed by one index per element, counting up from 0, so
 * inserting an id shifts every later index and the two must change together.
 */
package controller;

public final class StyleableIds {
   /**
    * A one-element array, so Progress_mProgress_horizontal can only be 0.
    */
   public static final int[] Progress = new int[]{2130969269};
   public static final int Progress_mProgress_horizontal = 0;
   /**
    * final fixes only the array reference, and every reader shares the same elements. Treat the
    * elements as read-only, because writing into them changes what each index constant selects.
    */
   public static final int[] RockerView = new int[]{2130968630, 2130969476, 2130969477};
   public static final int RockerView_areaBackground = 0;
   public static final int RockerView_rockerBackground = 1;
   public static final int RockerView_rockerRadius = 2;
   /**
    * Nine ids with indexes 0 to 8 in array order; TextBannerViewStyle_setTypeface = 8 selects the
    * last one.
    */
   public static final int[] TextBannerViewStyle = new int[]{2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503};
   public static final int TextBannerViewStyle_setAnimDuration = 0;
   public static final int TextBannerViewStyle_setDirection = 1;
   public static final int TextBannerViewStyle_setFlags = 2;
   public static final int TextBannerViewStyle_setGravity = 3;
   public static final int TextBannerViewStyle_setInterval = 4;
   public static final int TextBannerViewStyle_setSingleLine = 5;
   public static final int TextBannerViewStyle_setTextColor = 6;
   public static final int TextBannerViewStyle_setTextSize = 7;
   public static final int TextBannerViewStyle_setTypeface = 8;
   /**
    * Also nine ids, and the tr_ index constants below follow the same array order.
    */
   public static final int[] TwinklingRefreshLayout = new int[]{2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811};
   public static final int TwinklingRefreshLayout_tr_bottomView = 0;
   public static final int TwinklingRefreshLayout_tr_bottom_height = 1;
   public static final int TwinklingRefreshLayout_tr_enable_loadmore = 2;
   public static final int TwinklingRefreshLayout_tr_head_height = 3;
   public static final int TwinklingRefreshLayout_tr_headerView = 4;
   public static final int TwinklingRefreshLayout_tr_overscroll_height = 5;
   public static final int TwinklingRefreshLayout_tr_pureScrollMode_on = 6;
   public static final int TwinklingRefreshLayout_tr_show_overlay_refreshview = 7;
   public static final int TwinklingRefreshLayout_tr_wave_height = 8;
   /**
    * Nine ids again, with vpi_selected_color = 8 as the last position.
    */
   public static final int[] ViewPagerIndicator = new int[]{2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847};
   public static final int ViewPagerIndicator_vpi_animation = 0;
   public static final int ViewPagerIndicator_vpi_default_color = 1;
   public static final int ViewPagerIndicator_vpi_distance = 2;
   public static final int ViewPagerIndicator_vpi_distanceType = 3;
   public static final int ViewPagerIndicator_vpi_indicatorType = 4;
   public static final int ViewPagerIndicator_vpi_length = 5;
   public static final int ViewPagerIndicator_vpi_num = 6;
   public static final int ViewPagerIndicator_vpi_radius = 7;
   public static final int ViewPagerIndicator_vpi_selected_color = 8;

   /**
    * Private so the class cannot be instantiated and its members are used only statically.
    */
   private StyleableIds() {
   }
}
