/*
 * Integer constants kept under fixed names, so other code can use the names instead of the values.
 */
package app.indicator.seekbar;

public final class IndicatorCornerIds {
  public static final int isb_indicator_rounded_corners = 2131230920;

  public static final int isb_indicator_square_corners = 2131230921;
}
