/*
 * Holds named int constants and nothing else. Every member is a public static final int with a
 * literal value, and the class cannot be instantiated, so callers read the fields directly as
 * ColorResources.name.
 */
package controller;

/**
 * 颜色资源 ID。
 */
public final class ColorResources {
  /**
   * Each value is a compile-time constant, so Java copies it into every class that reads it when
   * that class compiles. Changing a number here takes effect in those callers only after they are
   * recompiled too.
   */
  public static final int c_000000 = 2131099711;
  public static final int c_00FCFF = 2131099712;
  public static final int c_00FFCE = 2131099713;
  public static final int c_111111 = 2131099714;
  public static final int c_1499ff = 2131099715;
  public static final int c_14d6ff = 2131099716;
  public static final int c_151c24 = 2131099717;
  public static final int c_161e26 = 2131099718;
  public static final int c_171f27 = 2131099719;
  public static final int c_19ffffff = 2131099720;
  /**
   * 10%透明
   */
  public static final int c_1AFFFFFF = 2131099721;
  public static final int c_1f2831 = 2131099722;
  public static final int c_212d39 = 2131099723;
  public static final int c_283440 = 2131099724;
  public static final int c_28D06B = 2131099725;
  public static final int c_2BABE7 = 2131099726;
  public static final int c_2BCAE7 = 2131099727;
  public static final int c_313131 = 2131099728;
  public static final int c_475561 = 2131099729;
  /**
   * 30%透明
   */
  public static final int c_4D2BABE7 = 2131099730;
  /**
   * 30%透明
   */
  public static final int c_4DFACD86 = 2131099731;
  public static final int c_79a6b6 = 2131099732;
  public static final int c_7F252525 = 2131099733;
  /**
   * 50%透明
   */
  public static final int c_7FFFFFFF = 2131099734;
  /**
   * No two fields share a value. A switch that uses these constants as case labels depends on
   * that, because duplicate labels would not compile.
   */
  public static final int c_80020A0A = 2131099735;
  public static final int c_989898 = 2131099736;
  public static final int c_9EE72B = 2131099737;
  public static final int c_D0D0D0 = 2131099738;
  /**
   * 90%透明
   */
  public static final int c_E5000000 = 2131099739;
  public static final int c_E5101010 = 2131099740;
  public static final int c_E6111111 = 2131099741;
  public static final int c_ED3E3E = 2131099742;
  public static final int c_F0F7FF = 2131099743;
  public static final int c_F5D53D = 2131099744;
  public static final int c_FEFEFE = 2131099745;
  public static final int c_FFDBA5 = 2131099746;
  public static final int c_cc000000 = 2131099747;
  public static final int c_cccccc = 2131099748;
  public static final int c_e0fafa = 2131099749;
  public static final int c_e5ffff = 2131099750;
  public static final int c_f0f0f0 = 2131099751;
  public static final int c_f1f1f1 = 2131099752;
  public static final int c_f5f5f5 = 2131099753;
  public static final int c_ffffff = 2131099754;
  /**
   * Values rise in declaration order through the whole class, from 2131099711 to 2131099805. The
   * first 44 fields run without gaps up to 2131099754; from here on numbers are skipped, starting
   * with 2131099755 to 2131099759.
   */
  public static final int colorAccent = 2131099760;
  public static final int colorPrimary = 2131099762;
  public static final int colorPrimaryDark = 2131099763;
  public static final int color_333333 = 2131099765;
  public static final int color_666666 = 2131099767;
  public static final int color_F2BBC3D4 = 2131099768;
  public static final int color_FF24242C = 2131099772;
  public static final int color_FF282443 = 2131099774;
  public static final int color_FF2BABE8 = 2131099775;
  public static final int color_FF7174E7 = 2131099781;
  public static final int color_FF837F9B = 2131099782;
  public static final int color_FF999999 = 2131099784;
  public static final int color_FF9AFFF7 = 2131099785;
  public static final int color_FFBBC3D4 = 2131099789;
  public static final int color_FFFFA800 = 2131099799;
  public static final int color_black = 2131099803;
  public static final int color_transparent = 2131099804;
  public static final int color_white = 2131099805;

  /**
   * Private and empty, so no instance can be created from outside and the class serves only as a
   * namespace for its static fields.
   */
  private ColorResources() {
  }
}
