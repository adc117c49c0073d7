/*
 * Holds layout resource IDs as public static int fields, for code that inflates screens, list rows
 * and dialogs to read instead of naming the generated R class directly. Entries named after a
 * resource copy their value from the app's R.layout table when the class first initializes. The
 * letter-suffixed entries hold fixed integer literals instead. No field is final, so each is a
 * plain mutable static: any code can reassign it, and none is a constant expression, which rules
 * them out as switch case labels or annotation arguments.
 */
package app.resources;

/*
 * The layout resource IDs.
 */
public final class LayoutIds {
	// accounts: quick access
	public static int quickAccessList = nz.co.dorrifen.one.R.layout.quick_access_list;
	public static int quickAccessScreen = nz.co.dorrifen.one.R.layout.quick_access_screen;
	/**
	 * Field names switch between camelCase and the resource's own snake_case spelling, and both
	 * styles live side by side here, so callers must use each name exactly as declared.
	 */
	public static int quick_access_login_prompt = nz.co.dorrifen.one.R.layout.quick_access_login_prompt;
	public static int quick_transfer_amount_button = nz.co.dorrifen.one.R.layout.quick_transfer_amount_button;
	public static int quick_transfer_overview = nz.co.dorrifen.one.R.layout.quick_transfer_overview;


	// shell
	public static int activityMaster = nz.co.dorrifen.one.R.layout.activity_master;
	/**
	 * fragmentContainer and fragmentContainerView both read R.layout.fragment_container, so they
	 * start with the same value; because the fields are not final, reassigning one leaves the
	 * other unchanged.
	 */
	public static int fragmentContainer = nz.co.dorrifen.one.R.layout.fragment_container;
	public static int fragmentBaseView = nz.co.dorrifen.one.R.layout.fragment_base_view;
	// quickaccess: the walkthrough's page container
	public static int fragmentContainerView = nz.co.dorrifen.one.R.layout.fragment_container;
	// quickaccess: quick access settings
	public static int settingsContainerLayout = nz.co.dorrifen.one.R.layout.settings_container;
	/**
	 * quickAccessLayout reads the quick_access_settings layout, and its field name does not match
	 * the resource name, so searching by resource name finds it only here.
	 */
	public static int quickAccessLayout = nz.co.dorrifen.one.R.layout.quick_access_settings;
	/**
	 * layoutIdA to layoutIdC are raw literals rather than R references, so they do not follow the
	 * resource table when the build regenerates it. Each must equal the ID the build assigns to
	 * the intended layout: an ID that matches no layout makes inflation throw
	 * Resources.NotFoundException, and one that matches another layout inflates that one instead.
	 */
	public static int layoutIdA = 2131558537;
	public static int layoutIdB = 2131558539;
	public static int layoutIdC = 2131558540;
	// More area (profile, contact, ATM finder, push)
	public static int infoWindowLayout = nz.co.dorrifen.one.R.layout.map_info_window;
	public static int fragment_atm_finder = nz.co.dorrifen.one.R.layout.fragment_atm_finder;
	public static int callUsBottomSheet = nz.co.dorrifen.one.R.layout.call_us_bottom_sheet;
	public static int callUsPhoneNumber = nz.co.dorrifen.one.R.layout.call_us_phone_number;
	public static int view_contact_number = nz.co.dorrifen.one.R.layout.view_contact_number;
	public static int contactCentre = nz.co.dorrifen.one.R.layout.contact_centre_item;
	/**
	 * content reads the profile_menu_item layout; the field name has nothing in common with the
	 * resource name.
	 */
	public static int content = nz.co.dorrifen.one.R.layout.profile_menu_item;
	/**
	 * layoutIdD through layoutIdZ hold 23 consecutive values, 2131558541 for D up to 2131558563
	 * for Z, one per letter; keeping any new literal in the same order makes a mismatch against
	 * the built resource table easier to spot.
	 */
	public static int layoutIdD = 2131558541;
	public static int layoutIdE = 2131558542;
	public static int layoutIdF = 2131558543;
	public static int layoutIdG = 2131558544;
	public static int layoutIdH = 2131558545;
	public static int layoutIdI = 2131558546;
	public static int layoutIdJ = 2131558547;
	public static int layoutIdK = 2131558548;
	public static int layoutIdL = 2131558549;
	public static int layoutIdM = 2131558550;
	
	
	public static int layoutIdN = 2131558551;
	public static int layoutIdO = 2131558552;
	public static int layoutIdP = 2131558553;
	public static int layoutIdQ = 2131558554;
	public static int layoutIdR = 2131558555;
	public static int layoutIdS = 2131558556;
	public static int layoutIdT = 2131558557;
	public static int layoutIdU = 2131558558;
	public static int layoutIdV = 2131558559;
	public static int layoutIdW = 2131558560;
	public static int layoutIdX = 2131558561;
	public static int layoutIdY = 2131558562;
	public static int layoutIdZ = 2131558563;
	
	/**
	 * The A0 to Z0 series uses the same literal scheme; its values ascend but are not consecutive,
	 * for example 2131558614 for A0 and then 2131558661 for B0, and all of them sit above the D to
	 * Z series.
	 */
	public static int layoutIdA0 = 2131558614;
	public static int layoutIdB0 = 2131558661;
	public static int layoutIdC0 = 2131558662;
	public static int layoutIdD0 = 2131558663;
	public static int layoutIdE0 = 2131558664;
	public static int layoutIdF0 = 2131558669;
	public static int layoutIdG0 = 2131558671;
	public static int layoutIdH0 = 2131558689;
	public static int layoutIdI0 = 2131558690;
	public static int layoutIdJ0 = 2131558691;
	public static int layoutIdK0 = 2131558692;
	public static int layoutIdL0 = 2131558693;
	public static int layoutIdM0 = 2131558694;
	public static int layoutIdN0 = 2131558695;
	public static int layoutIdO0 = 2131558696;
	public static int layoutIdP0 = 2131558697;
	public static int layoutIdQ0 = 2131558698;
	public static int layoutIdR0 = 2131558700;
	public static int layoutIdS0 = 2131558701;
	public static int layoutIdT0 = 2131558702;
	public static int layoutIdU0 = 2131558703;
	public static int layoutIdV0 = 2131558704;
	public static int layoutIdW0 = 2131558705;
	public static int layoutIdX0 = 2131558706;
	public static int layoutIdY0 = 2131558707;
	public static int layoutIdZ0 = 2131558708;
	
	/**
	 * The lowercase-letter series come in groups: a base name, a 0 suffix and, for A through L
	 * only, a 1 suffix. M through Z stop at the 0 suffix, so a name such as layoutIdSmallM1 does
	 * not exist and would not compile.
	 */
	public static int layoutIdSmallA = 2131558478;
	public static int layoutIdSmallA0 = 2131558564;
	public static int layoutIdSmallA1 = 2131558709;
	
	public static int layoutIdSmallB = 2131558480;
	public static int layoutIdSmallB0 = 2131558565;
	public static int layoutIdSmallB1 = 2131558711;
	
	public static int layoutIdSmallC = 2131558485;
	public static int layoutIdSmallC0 = 2131558566;
	public static int layoutIdSmallC1 = 2131558712;
	
	public static int layoutIdSmallD = 2131558502;
	public static int layoutIdSmallD0 = 2131558567;
	public static int layoutIdSmallD1 = 2131558713;
	
	public static int layoutIdSmallE = 2131558503;
	public static int layoutIdSmallE0 = 2131558568;
	public static int layoutIdSmallE1 = 2131558714;
	
	public static int layoutIdSmallF = 2131558504;
	public static int layoutIdSmallF0 = 2131558569;
	public static int layoutIdSmallF1 = 2131558715;

	public static int layoutIdSmallG = 2131558505;
	public static int layoutIdSmallG0 = 2131558570;
	public static int layoutIdSmallG1 = 2131558716;

	public static int layoutIdSmallH = 2131558506;
	public static int layoutIdSmallH0 = 2131558571;
	public static int layoutIdSmallH1 = 2131558717;

	public static int layoutIdSmallI = 2131558517;
	public static int layoutIdSmallI0 = 2131558572;
	public static int layoutIdSmallI1 = 2131558719;
	
	public static int layoutIdSmallJ = 2131558518;
	public static int layoutIdSmallJ0 = 2131558573;
	public static int layoutIdSmallJ1 = 2131558720;
	
	public static int layoutIdSmallK = 2131558519;
	public static int layoutIdSmallK0 = 2131558574;
	public static int layoutIdSmallK1 = 2131558721;
	
	public static int layoutIdSmallL = 2131558521;
	public static int layoutIdSmallL0 = 2131558576;
	public static int layoutIdSmallL1 = 2131558722;
	
	public static int layoutIdSmallM = 2131558522;
	public static int layoutIdSmallM0 = 2131558577;
	
	public static int layoutIdSmallN = 2131558523;
	public static int layoutIdSmallN0 = 2131558578;

	public static int layoutIdSmallO = 2131558524;
	public static int layoutIdSmallO0 = 2131558579;

	public static int layoutIdSmallP = 2131558525;
	public static int layoutIdSmallP0 = 2131558580;

	public static int layoutIdSmallQ = 2131558526;
	public static int layoutIdSmallQ0 = 2131558584;

	public static int layoutIdSmallR = 2131558528;
	public static int layoutIdSmallR0 = 2131558585;
	
	public static int layoutIdSmallS = 2131558529;
	public static int layoutIdSmallS0 = 2131558591;

	public static int layoutIdSmallT = 2131558530;
	public static int layoutIdSmallT0 = 2131558592;

	public static int layoutIdSmallU = 2131558531;
	public static int layoutIdSmallU0 = 2131558593;

	public static int layoutIdSmallV = 2131558532;
	public static int layoutIdSmallV0 = 2131558594;
	
	public static int layoutIdSmallW = 2131558533;
	public static int layoutIdSmallW0 = 2131558595;
	
	public static int layoutIdSmallX = 2131558534;
	public static int layoutIdSmallX0 = 2131558596;
	
	public static int layoutIdSmallY = 2131558535;
	public static int layoutIdSmallY0 = 2131558597;
	
	public static int layoutIdSmallZ = 2131558536;
	public static int layoutIdSmallZ0 = 2131558598;

	/**
	 * The remaining layouts read from R.layout again, so their values follow the resource table
	 * when it is regenerated; a renamed or deleted layout resource breaks compilation here instead
	 * of leaving a stale number behind.
	 */
	public static int dialog_fingerprint = nz.co.dorrifen.one.R.layout.dialog_fingerprint;
	public static int fragment_pin_login = nz.co.dorrifen.one.R.layout.fragment_pin_login;
	public static int widget_pinentry = nz.co.dorrifen.one.R.layout.widget_pinentry;
	public static int widget_pinlock = nz.co.dorrifen.one.R.layout.widget_pinlock;
	public static int authorise_payment = nz.co.dorrifen.one.R.layout.authorise_payment;
	public static int contentFragment = nz.co.dorrifen.one.R.layout.content_fragment;
	public static int taxTypeListItem = nz.co.dorrifen.one.R.layout.tax_type_list_item;
	public static int transfer_funds = nz.co.dorrifen.one.R.layout.transfer_funds;
	public static int accountListItem = nz.co.dorrifen.one.R.layout.account_list_item;
	public static int taxPeriodDialog = nz.co.dorrifen.one.R.layout.tax_period_dialog;
	/**
	 * errorMessageWidget reads the widget_error_message layout; the word order of the field name
	 * is the reverse of the resource name.
	 */
	public static int errorMessageWidget = nz.co.dorrifen.one.R.layout.widget_error_message;

	// login: set new password
	public static int activity_set_new_password = nz.co.dorrifen.one.R.layout.activity_set_new_password;

	// nav
	public static int backHandlingFragment = nz.co.dorrifen.one.R.layout.fragment_back_handling;
	public static int fragmentWebView = nz.co.dorrifen.one.R.layout.fragment_web_view;
	// cards: manage cards (V1) rows
	public static int cardItem = nz.co.dorrifen.one.R.layout.manage_cards_item;
	/**
	 * cardItem and card_item name two different layouts, manage_cards_item and card_item, and the
	 * near-identical field names are easy to confuse.
	 */
	public static int card_item = nz.co.dorrifen.one.R.layout.card_item;
	public static int manage_cards_digital_item = nz.co.dorrifen.one.R.layout.manage_cards_digital_item;
	// reset: the password reset screens
	public static int viewResendTempPassword = nz.co.dorrifen.one.R.layout.view_resend_temp_password;
	public static int resetPasswordTempPassword = nz.co.dorrifen.one.R.layout.reset_password_temp_password;
	public static int tempPasswordLoading = nz.co.dorrifen.one.R.layout.temp_password_loading;
	public static int tempPasswordDialog = nz.co.dorrifen.one.R.layout.temp_password_dialog;
	// settings: the manage-devices delete dialog
	public static int loading = nz.co.dorrifen.one.R.layout.loading;
	// fingerprint
	public static int enableFingerprint = nz.co.dorrifen.one.R.layout.enable_fingerprint;
}
