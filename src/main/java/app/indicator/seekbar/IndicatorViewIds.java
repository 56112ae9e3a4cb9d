/*
 * Integer constants kept under fixed names, so other code can use the names instead of raw values.
 */
package app.indicator.seekbar;

public final class IndicatorViewIds {
  /**
   * The values rise in the same order as the names sort alphabetically, and none repeats, so each
   * name maps to one distinct value.
   */
  public static final int circular_bubble = 2131361869;

  public static final int custom = 2131361878;

  public static final int divider = 2131361891;

  public static final int indicator_arrow = 2131361968;

  public static final int indicator_container = 2131361969;

  public static final int isb_progress = 2131361973;

  public static final int monospace = 2131362030;

  public static final int none = 2131362046;

  public static final int normal = 2131362047;

  public static final int oval = 2131362054;

  public static final int rectangle = 2131362074;

  public static final int rounded_rectangle = 2131362086;

  public static final int sans = 2131362095;

  public static final int serif = 2131362121;

  public static final int square = 2131362141;
}
