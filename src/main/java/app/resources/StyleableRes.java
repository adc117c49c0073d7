/*
 * Exposes styleable attribute arrays and their index fields for custom views that read XML
 * attributes. Each int[] belongs with the index fields named after it, which are positions in that
 * array. A TypedArray obtained with one array has to be read with that array's own indexes.
 */
package app.resources;

/**
 * Styleable attribute sets and indexes under the names their callers use.
 */
public final class StyleableRes {
    /**
     * The array passed when obtaining styled attributes; the two indexes below are positions in
     * it.
     */
    public static int[] PinEntryWidget = nz.co.dorrifen.one.R.styleable.PinEntryWidget;
    public static int PinEntryWidget_leftButtonText = nz.co.dorrifen.one.R.styleable.PinEntryWidget_leftButtonText;
    public static int PinEntryWidget_dotDrawable = nz.co.dorrifen.one.R.styleable.PinEntryWidget_dotDrawable;
    /**
     * Taken from ErrorMessageWidget but renamed. To find these three fields, search by the
     * ErrorMessageWidget resource name, not by the field name.
     */
    public static int[] errorMessageAttrs = nz.co.dorrifen.one.R.styleable.ErrorMessageWidget;
    public static int errorMessageIcon = nz.co.dorrifen.one.R.styleable.ErrorMessageWidget_errorIcon;
    public static int errorMessageTextAppearance = nz.co.dorrifen.one.R.styleable.ErrorMessageWidget_errorTextAppearance;
    // more: the call-us sheet's numbers and the phone-us screen's contact numbers
    public static int[] CallUsPhoneNumberView = nz.co.dorrifen.one.R.styleable.CallUsPhoneNumberView;
    public static int CallUsPhoneNumberView_label = nz.co.dorrifen.one.R.styleable.CallUsPhoneNumberView_label;
    public static int CallUsPhoneNumberView_phoneNumber = nz.co.dorrifen.one.R.styleable.CallUsPhoneNumberView_phoneNumber;
    public static int[] ContactNumberView = nz.co.dorrifen.one.R.styleable.ContactNumberView;
    public static int ContactNumberView_title = nz.co.dorrifen.one.R.styleable.ContactNumberView_title;
    /**
     * Reads the contactNumber attribute, not one named number.
     */
    public static int ContactNumberView_number = nz.co.dorrifen.one.R.styleable.ContactNumberView_contactNumber;
    public static int ContactNumberView_detail = nz.co.dorrifen.one.R.styleable.ContactNumberView_detail;
    public static int ContactNumberView_eventName = nz.co.dorrifen.one.R.styleable.ContactNumberView_eventName;
    // reset
    public static int[] ResendTempPasswordView = nz.co.dorrifen.one.R.styleable.ResendTempPasswordView;
    /**
     * Indexes the framework android:text attribute as the styleable declares it, so the view reads
     * the standard text attribute from its XML.
     */
    public static int ResendTempPasswordView_text = nz.co.dorrifen.one.R.styleable.ResendTempPasswordView_android_text;
}
