package ai;

/**
 * Nineteen consecutive string ids held as literals, not read from R. The fields are non-final and
 * reassignable.
 */
public final class StringIds {
  public static int stringId1 = 2131886219;

  public static int stringId2 = 2131886220;

  public static int stringId3 = 2131886221;

  public static int stringId4 = 2131886222;

  public static int stringId5 = 2131886223;

  public static int stringId6 = 2131886224;

  public static int stringId7 = 2131886225;

  public static int stringId8 = 2131886226;

  public static int stringId9 = 2131886227;

  public static int stringId10 = 2131886228;

  public static int stringId11 = 2131886229;

  public static int stringId12 = 2131886230;

  public static int stringId13 = 2131886231;

  public static int stringId14 = 2131886232;

  public static int stringId15 = 2131886233;

  public static int stringId16 = 2131886234;

  public static int stringId17 = 2131886235;

  public static int stringId18 = 2131886236;

  public static int stringId19 = 2131886237;
}
