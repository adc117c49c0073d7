/*
 * Holds nine public, non-final static int fields, styleId1 to styleId9, each value one greater
 * than the one before.
 */
package ui.styles;

public final class FeedbackStyles {
  public static int styleId1 = 2131887037;
  public static int styleId2 = 2131887038;
  public static int styleId3 = 2131887039;
  public static int styleId4 = 2131887040;
  public static int styleId5 = 2131887041;
  public static int styleId6 = 2131887042;
  public static int styleId7 = 2131887043;
  public static int styleId8 = 2131887044;
  public static int styleId9 = 2131887045;
}
