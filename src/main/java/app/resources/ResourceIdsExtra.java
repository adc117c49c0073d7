/*
 * Holds more Android ids of other kinds: a Typeface style flag, style resource ids, one color
 * resource id and fixed integer literals. Callers read the fields statically, as with ResourceIds,
 * and each R reference here is fully qualified.
 */
package app.resources;

public final class ResourceIdsExtra {
    // accounts: the quick access header's subtitle, as a font style
    public static int subtitleFont = android.graphics.Typeface.NORMAL;

    /**
     * Plain literals, as in ResourceIds; gaps between values mean they cannot be reached from one
     * another by arithmetic.
     */
    public static int resourceIdExtraA = 2131951640;

    public static int resourceIdExtraB = 2131951923;

    public static int resourceIdExtraC = 2131951925;

    public static int resourceIdExtraD = 2131951926;

    public static int resourceIdExtraE = 2131951929;

    public static int resourceIdExtraF = 2131951937;

    public static int resourceIdExtraG = 2131951938;

    public static int resourceIdExtraH = 2131951984;

    public static int resourceIdExtraI = 2131952116;

    public static int resourceIdExtraJ = 2131952287;

    public static int resourceIdExtraK = 2131952117;

    public static int resourceIdExtraL = 2131952131;

    public static int resourceIdExtraM = 2131952135;

    public static int resourceIdExtraN = 2131952138;

    public static int resourceIdExtraO = 2131952140;

    public static int resourceIdExtraP = 2131952144;

    public static int resourceIdExtraQ = 2131952145;

    public static int resourceIdExtraR = 2131952146;

    public static int resourceIdExtraS = 2131952149;

    public static int resourceIdExtraT = 2131952150;

    public static int resourceIdExtraU = 2131952151;

    /**
     * Style resource ids, meant for theme or text appearance setters and not for string lookups.
     */
    public static int theme_login = nz.co.dorrifen.one.R.style.theme_login;
    public static int errorMessageTextStyle = nz.co.dorrifen.one.R.style.ErrorMessageText;
    // shell
    public static int toolbarTitleTextAppearance = nz.co.dorrifen.one.R.style.ToolbarTitleText;
    // fingerprint
    public static int linkStyle = nz.co.dorrifen.one.R.color.fingerprint_link_text;
}
