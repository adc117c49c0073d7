// Stand-in for the welveza library's attribute tables, bound to the app's declare-styleables (res/values/attrs_meltatec.xml).
package resources;

import nz.co.dorrifen.one.R;

public final class Styleable {
    public static final int[] STYLEABLE = R.styleable.WelvezaTextView;
    public static final int HTML_TEXT = R.styleable.WelvezaTextView_htmlText;
    public static final int HTML_FONT_SUPPORT = R.styleable.WelvezaTextView_htmlFontSupport;
    public static final int TINT_COLOR = R.styleable.WelvezaTextView_tintColor;
    public static final int TINT_SIZE = R.styleable.WelvezaTextView_tintSize;

    public static final int[] EditText = R.styleable.WelvezaEditText;
    public static final int EditText_showClearOnlyOnFocus = R.styleable.WelvezaEditText_showClearOnlyOnFocus;
    public static final int EditText_clearTextButton = R.styleable.WelvezaEditText_clearTextButton;
    public static final int EditText_clearOnEnd = R.styleable.WelvezaEditText_clearOnEnd;
    public static final int EditText_clearButtonTouchPadding = R.styleable.WelvezaEditText_clearButtonTouchPadding;

    public static final int[] LinearLayout = R.styleable.WelvezaLinearLayout;
    public static final int LinearLayout_choiceMode = R.styleable.WelvezaLinearLayout_choiceMode;

    public static final int[] TextStyle = R.styleable.WelvezaTextStyle;
    public static final int TextStyle_textFont = R.styleable.WelvezaTextStyle_textFont;
    public static final int TextStyle_minTextSize = R.styleable.WelvezaTextStyle_minTextSize;

    private Styleable() {
    }
}
