/*
 * Collects string resource identifiers as public static int fields for other code to read.
 * stringResCapA through stringResCapI and stringResLowerA through stringResLowerZ are integer
 * literals. The fields from title onward copy read_phone_permission entries of R.string when the
 * class is initialized. None of the fields is final, so any code can reassign them and later
 * readers get the new value.
 */
package app.ui.base;

import nz.co.dorrifen.one.R;

public final class StringResources {
  /**
   * These values are fixed literals and do not read R, unlike the group starting at title.
   */
  public static int stringResCapA = 2131886277;

  public static int stringResCapB = 2131886278;

  public static int stringResCapC = 2131886279;

  public static int stringResCapD = 2131886280;

  public static int stringResCapE = 2131886281;

  public static int stringResCapF = 2131886282;

  public static int stringResCapG = 2131886283;

  public static int stringResCapH = 2131886284;

  public static int stringResCapI = 2131886285;

  /**
   * The lower-case series is its own literal run, separate from the capital series above.
   */
  public static int stringResLowerA = 2131886250;

  public static int stringResLowerB = 2131886251;

  public static int stringResLowerC = 2131886252;

  public static int stringResLowerD = 2131886253;

  public static int stringResLowerE = 2131886254;

  public static int stringResLowerF = 2131886255;

  public static int stringResLowerG = 2131886256;

  public static int stringResLowerH = 2131886257;

  public static int stringResLowerI = 2131886258;

  public static int stringResLowerJ = 2131886259;

  public static int stringResLowerK = 2131886260;

  public static int stringResLowerL = 2131886261;

  public static int stringResLowerM = 2131886262;

  public static int stringResLowerN = 2131886263;

  public static int stringResLowerO = 2131886264;

  public static int stringResLowerP = 2131886265;

  public static int stringResLowerQ = 2131886266;

  public static int stringResLowerR = 2131886267;

  public static int stringResLowerS = 2131886269;

  public static int stringResLowerT = 2131886270;

  public static int stringResLowerU = 2131886271;

  public static int stringResLowerV = 2131886272;

  public static int stringResLowerW = 2131886273;

  public static int stringResLowerX = 2131886274;

  public static int stringResLowerY = 2131886275;

  public static int stringResLowerZ = 2131886276;

  /**
   * This group reads R.string at class initialization, so it follows whatever identifiers that
   * class holds.
   */
  public static int title = R.string.read_phone_permission_title;

  public static int description = R.string.read_phone_permission_description;

  public static int detail = R.string.read_phone_permission_detail;

  public static int paragraph1Intro = R.string.read_phone_permission_paragraph1_intro;

  public static int paragraph1Highlight = R.string.read_phone_permission_paragraph1_highlight;

  public static int paragraph1Body = R.string.read_phone_permission_paragraph1_body;

  public static int paragraph1SecondHighlight = R.string.read_phone_permission_paragraph1_second_highlight;

  public static int paragraph1Outro = R.string.read_phone_permission_paragraph1_outro;

  public static int paragraph2Intro = R.string.read_phone_permission_paragraph2_intro;

  public static int paragraph2Highlight = R.string.read_phone_permission_paragraph2_highlight;

  public static int paragraph2Outro = R.string.read_phone_permission_paragraph2_outro;

  /**
   * The button label sits with the same read_phone_permission group.
   */
  public static int readPhonePermissionButtonText = R.string.read_phone_permission_button;
}
