/*
 * A single integer constant kept under a fixed name, so other code can use the name instead of the
 * value.
 */
package app.indicator.seekbar;

public final class IndicatorIds {
  public static final int isb_indicator = 2131558464;
}
