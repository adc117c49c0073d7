package app.resources;

/**
 * Styleable attribute sets and indexes under the names their callers use.
 */
public final class StyleableRes {
    public static int[] PinEntryWidget = nz.co.dorrifen.one.R.styleable.PinEntryWidget;
    public static int PinEntryWidget_leftButtonText = nz.co.dorrifen.one.R.styleable.PinEntryWidget_leftButtonText;
    public static int PinEntryWidget_dotDrawable = nz.co.dorrifen.one.R.styleable.PinEntryWidget_dotDrawable;
    public static int[] errorMessageAttrs = nz.co.dorrifen.one.R.styleable.ErrorMessageWidget;
    public static int errorMessageIcon = nz.co.dorrifen.one.R.styleable.ErrorMessageWidget_errorIcon;
    public static int errorMessageTextAppearance = nz.co.dorrifen.one.R.styleable.ErrorMessageWidget_errorTextAppearance;
}
