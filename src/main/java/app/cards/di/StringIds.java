package app.cards.di;

/**
 * Each field name is its own value in hex. For example, 0x7f120133 = 2131886387, so a renamed or
 * edited field must keep the name and value in step.
 */
public final class StringIds {
    /**
     * From here to string7f12013c the values rise by one: 2131886387 through 2131886396.
     */
    public static int string7f120133 = 2131886387;

    public static int string7f120134 = 2131886388;

    public static int string7f120135 = 2131886389;

    public static int string7f120136 = 2131886390;

    public static int string7f120137 = 2131886391;

    public static int string7f120138 = 2131886392;

    public static int string7f120139 = 2131886393;

    public static int string7f12013a = 2131886394;

    public static int string7f12013b = 2131886395;

    public static int string7f12013c = 2131886396;

    /**
     * The values jump here from 2131886396 to 2131886403, so consecutive fields in this file are
     * not always consecutive ids.
     */
    public static int string7f120143 = 2131886403;

    public static int string7f120144 = 2131886404;

    public static int string7f120145 = 2131886405;

    public static int string7f120146 = 2131886406;

    public static int string7f120147 = 2131886407;

    public static int string7f120148 = 2131886408;

    public static int string7f120149 = 2131886409;

    public static int string7f12014a = 2131886410;

    public static int string7f12014b = 2131886411;

    public static int string7f12014c = 2131886412;

    public static int string7f12014d = 2131886413;

    public static int string7f12014e = 2131886414;

    public static int string7f12014f = 2131886415;

    public static int string7f120150 = 2131886416;

    public static int string7f120151 = 2131886417;

    public static int string7f120152 = 2131886418;

    /**
     * From here the fields interleave two runs (0x7f120118… and 0x7f120153…), so declaration order
     * is not value order. Look up a field by name.
     */
    public static int string7f120118 = 2131886360;

    public static int string7f120153 = 2131886419;

    public static int string7f120119 = 2131886361;

    public static int string7f120154 = 2131886420;

    public static int string7f12011a = 2131886362;

    public static int string7f120155 = 2131886421;

    public static int string7f12011b = 2131886363;

    public static int string7f120156 = 2131886422;

    public static int string7f12011c = 2131886364;

    public static int string7f120157 = 2131886423;

    public static int string7f12011d = 2131886365;

    public static int string7f120158 = 2131886424;

    public static int string7f12011e = 2131886366;

    public static int string7f120159 = 2131886425;

    public static int string7f12011f = 2131886367;

    public static int string7f12015a = 2131886426;

    public static int string7f120120 = 2131886368;

    public static int string7f12015b = 2131886427;

    public static int string7f120121 = 2131886369;

    public static int string7f12015c = 2131886428;

    public static int string7f120122 = 2131886370;

    public static int string7f12015d = 2131886429;

    public static int string7f120123 = 2131886371;

    public static int string7f12015e = 2131886430;

    public static int string7f120124 = 2131886372;

    public static int string7f120125 = 2131886373;

    public static int string7f120126 = 2131886374;

    public static int string7f120127 = 2131886375;

    /**
     * The value after string7f120127 (2131886375) is 2131886377, so code that steps through these
     * by +1 would land on an id with no field here.
     */
    public static int string7f120129 = 2131886377;

    public static int string7f12012a = 2131886378;

    public static int string7f12012b = 2131886379;

    public static int string7f12012c = 2131886380;

    public static int string7f12012d = 2131886381;

    public static int string7f12012e = 2131886382;

    public static int string7f12012f = 2131886383;

    public static int string7f120130 = 2131886384;

    public static int string7f120131 = 2131886385;

    public static int string7f120132 = 2131886386;
}
