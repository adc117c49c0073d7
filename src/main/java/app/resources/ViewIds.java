/*
 * Holds view IDs as public static int fields for looking up widgets in inflated layouts, plus a
 * few string and platform IDs placed among them. Entries named after a resource copy their value
 * from the generated R class when the class first initializes. The letter-and-digit suffixed
 * entries are fixed integer literals that must agree with the IDs the build assigns. Nothing here
 * is final, so values can be reassigned at run time and cannot serve as switch case labels; code
 * that dispatches on a view's ID has to compare with if and else instead.
 */
package app.resources;

/** The view resource IDs.*/
public final class ViewIds {
	// accounts: quick access
	public static int pendingImageTask = nz.co.dorrifen.one.R.id.pending_image_task;
	/**
	 * After pendingImageTask, this block is sorted alphabetically by field name, ignoring case,
	 * not by value, so an entry's position says nothing about its numeric ID.
	 */
	public static int actionButton = nz.co.dorrifen.one.R.id.action_button;
	public static int amount_input = nz.co.dorrifen.one.R.id.amount_input;
	public static int appBar = nz.co.dorrifen.one.R.id.app_bar;
	public static int backgroundImage = nz.co.dorrifen.one.R.id.background_image;
	public static int chooseOverlay = nz.co.dorrifen.one.R.id.choose_overlay;
	public static int collapsingToolbar = nz.co.dorrifen.one.R.id.collapsing_toolbar;
	public static int container = nz.co.dorrifen.one.R.id.container;
	public static int contentStub = nz.co.dorrifen.one.R.id.content_stub;
	public static int croppingOverlay = nz.co.dorrifen.one.R.id.cropping_overlay;
	public static int empty_state = nz.co.dorrifen.one.R.id.empty_state;
	/**
	 * errorMessage reads quick_access_error_message, while error_message on the next line reads
	 * error_message. They are distinct IDs, so swapping them either finds a different view or
	 * makes findViewById return null.
	 */
	public static int errorMessage = nz.co.dorrifen.one.R.id.quick_access_error_message;
	public static int error_message = nz.co.dorrifen.one.R.id.error_message;
	/**
	 * The from_ fields and the to_ fields further down form matching sets of four: icon, label,
	 * balance and nick name, each with its own R.id entry.
	 */
	public static int from_account_icon = nz.co.dorrifen.one.R.id.from_account_icon;
	public static int from_account_label = nz.co.dorrifen.one.R.id.from_account_label;
	public static int from_balance = nz.co.dorrifen.one.R.id.from_balance;
	public static int from_nick_name = nz.co.dorrifen.one.R.id.from_nick_name;
	public static int headerText = nz.co.dorrifen.one.R.id.header_text;
	public static int login_prompt_button = nz.co.dorrifen.one.R.id.login_prompt_button;
	public static int login_prompt_content = nz.co.dorrifen.one.R.id.login_prompt_content;
	public static int login_prompt_message = nz.co.dorrifen.one.R.id.login_prompt_message;
	public static int mainContent = nz.co.dorrifen.one.R.id.main_content;
	/**
	 * navigationIcon reads quick_access_navigation_icon; the field name drops the prefix, so
	 * search by resource name to reach this field.
	 */
	public static int navigationIcon = nz.co.dorrifen.one.R.id.quick_access_navigation_icon;
	public static int promoBannerWrapper = nz.co.dorrifen.one.R.id.promo_banner_wrapper;
	public static int quick_amount_buttons = nz.co.dorrifen.one.R.id.quick_amount_buttons;
	public static int recyclerView = nz.co.dorrifen.one.R.id.recycler_view;
	public static int refreshLayout = nz.co.dorrifen.one.R.id.refresh_layout;
	public static int rootContainer = nz.co.dorrifen.one.R.id.root_container;
	public static int selection_hint = nz.co.dorrifen.one.R.id.selection_hint;
	public static int to_account_icon = nz.co.dorrifen.one.R.id.to_account_icon;
	public static int to_account_label = nz.co.dorrifen.one.R.id.to_account_label;
	public static int to_balance = nz.co.dorrifen.one.R.id.to_balance;
	public static int to_nick_name = nz.co.dorrifen.one.R.id.to_nick_name;
	public static int toolbar = nz.co.dorrifen.one.R.id.toolbar;
	public static int touchLayout = nz.co.dorrifen.one.R.id.touch_layout;
	public static int warning_message = nz.co.dorrifen.one.R.id.warning_message;


	// shell
	public static int fragmentContainer = nz.co.dorrifen.one.R.id.fragment_container;
	/**
	 * ViewIds.fragmentContainer, just above, shares its simple name with
	 * LayoutIds.fragmentContainer but reads R.id rather than R.layout. Qualify it with the class
	 * name: a static import of both names makes any unqualified use ambiguous and fails to
	 * compile.
	 */
	public static int bottomNavigation = nz.co.dorrifen.one.R.id.bottom_navigation;
	public static int navHome = nz.co.dorrifen.one.R.id.nav_home;
	public static int navAccounts = nz.co.dorrifen.one.R.id.nav_accounts;
	public static int navPayments = nz.co.dorrifen.one.R.id.nav_payments;
	public static int navNotifications = nz.co.dorrifen.one.R.id.nav_notifications;
	public static int navMore = nz.co.dorrifen.one.R.id.nav_more;
	public static int navSettings = nz.co.dorrifen.one.R.id.nav_settings;
	public static int baseChildContainer = nz.co.dorrifen.one.R.id.base_child_container;
	public static int toolbarBackButton = nz.co.dorrifen.one.R.id.toolbar_back_button;
	public static int hamburgerMenuButton = nz.co.dorrifen.one.R.id.hamburger_menu_button;
	public static int contextualButton = nz.co.dorrifen.one.R.id.contextual_button;
	// quickaccess: quick access settings
	public static int settingsContent = nz.co.dorrifen.one.R.id.settings_content;
	public static int toolbarContextualContainer = nz.co.dorrifen.one.R.id.toolbar_contextual_container;
	/**
	 * viewIdA to viewIdC are consecutive literals. If the resource table is regenerated, they keep
	 * their old numbers, so findViewById may then return an unrelated view or null.
	 */
	public static int viewIdA = 2131362074;
	public static int viewIdB = 2131362075;
	public static int viewIdC = 2131362076;
	// More area (profile, contact, ATM finder, push)
	public static int infoWindowTitle = nz.co.dorrifen.one.R.id.info_window_title;
	public static int infoWindowSnippet = nz.co.dorrifen.one.R.id.info_window_snippet;
	/**
	 * Each of the three feedback buttons has its own ID, so code that needs to know which button
	 * is selected must compare against all three.
	 */
	public static int feedbackGoodRadioBtn = nz.co.dorrifen.one.R.id.feedback_good_radio_btn;
	public static int feedbackBadRadioBtn = nz.co.dorrifen.one.R.id.feedback_bad_radio_btn;
	public static int feedbackAwesomeRadioBtn = nz.co.dorrifen.one.R.id.feedback_awesome_radio_btn;
	/**
	 * callPhoneNumberView, textPhoneNumberView and phoneNumberText are three distinct IDs with
	 * similar names; check the resource name on the right before using one.
	 */
	public static int callPhoneNumberView = nz.co.dorrifen.one.R.id.call_phone_number_view;
	public static int textPhoneNumberView = nz.co.dorrifen.one.R.id.text_phone_number_view;
	public static int phoneNumberText = nz.co.dorrifen.one.R.id.phone_number_text;
	public static int labelText = nz.co.dorrifen.one.R.id.label_text;
	public static int contact_title = nz.co.dorrifen.one.R.id.contact_title;
	public static int contact_number = nz.co.dorrifen.one.R.id.contact_number;
	public static int contact_detail = nz.co.dorrifen.one.R.id.contact_detail;
	public static int feature_divider = nz.co.dorrifen.one.R.id.feature_divider;
	public static int feature_arrow = nz.co.dorrifen.one.R.id.feature_arrow;
	/**
	 * viewIdD to viewIdZ continue the literal series in ascending order with gaps, for example
	 * 2131362077 for D and then 2131362082 for E. A number that falls in a gap may still belong to
	 * another resource, so a gap does not mean the number is free.
	 */
	public static int viewIdD = 2131362077;
	public static int viewIdE = 2131362082;
	public static int viewIdF = 2131362083;
	public static int viewIdG = 2131362084;
	public static int viewIdH = 2131362091;
	public static int viewIdI = 2131362094;
	public static int viewIdJ = 2131362095;
	public static int viewIdK = 2131362097;
	public static int viewIdL = 2131362098;
	public static int viewIdM = 2131362099;
	public static int viewIdN = 2131362100;
	public static int viewIdO = 2131362101;
	public static int viewIdP = 2131362102;
	public static int viewIdQ = 2131362103;
	public static int viewIdR = 2131362104;
	public static int viewIdS = 2131362105;
	public static int viewIdT = 2131362106;
	public static int viewIdU = 2131362107;
	public static int viewIdV = 2131362108;
	public static int viewIdW = 2131362109;
	public static int viewIdX = 2131362110;
	public static int viewIdY = 2131362115;
	public static int viewIdZ = 2131362122;
	/**
	 * viewIdSmallA to viewIdSmallZ ascend from 2131362000 to 2131362073 and lie entirely below
	 * viewIdA at 2131362074, so by value the lowercase series comes first even though it is
	 * declared later.
	 */
	public static int viewIdSmallA = 2131362000;
	public static int viewIdSmallB = 2131362001;
	public static int viewIdSmallC = 2131362002;
	public static int viewIdSmallD = 2131362003;
	public static int viewIdSmallE = 2131362004;
	public static int viewIdSmallF = 2131362006;
	public static int viewIdSmallG = 2131362007;
	public static int viewIdSmallH = 2131362008;
	public static int viewIdSmallI = 2131362016;
	public static int viewIdSmallJ = 2131362019;
	public static int viewIdSmallK = 2131362021;
	public static int viewIdSmallL = 2131362046;
	public static int viewIdSmallM = 2131362049;
	public static int viewIdSmallN = 2131362050;
	public static int viewIdSmallO = 2131362051;
	public static int viewIdSmallP = 2131362057;
	public static int viewIdSmallQ = 2131362062;
	public static int viewIdSmallR = 2131362065;
	public static int viewIdSmallS = 2131362066;
	public static int viewIdSmallT = 2131362067;
	public static int viewIdSmallU = 2131362068;
	public static int viewIdSmallV = 2131362069;
	public static int viewIdSmallW = 2131362070;
	public static int viewIdSmallX = 2131362071;
	public static int viewIdSmallY = 2131362072;
	public static int viewIdSmallZ = 2131362073;
	
	/**
	 * The same rule holds for every later suffix: by value, each lowercase series lies wholly
	 * below the uppercase series with the same suffix, and that series lies below the next
	 * lowercase one. For example, viewIdSmallZ0 is 2131362275 and viewIdA0 is 2131362276. A new
	 * literal placed out of that order is worth checking against the built table.
	 */
	public static int viewIdA0 = 2131362276;
	public static int viewIdB0 = 2131362278;
	public static int viewIdC0 = 2131362279;
	public static int viewIdD0 = 2131362280;
	public static int viewIdE0 = 2131362334;
	public static int viewIdF0 = 2131362336;
	public static int viewIdG0 = 2131362338;
	public static int viewIdH0 = 2131362340;
	public static int viewIdI0 = 2131362342;
	public static int viewIdJ0 = 2131362343;
	public static int viewIdK0 = 2131362344;
	public static int viewIdL0 = 2131362345;
	public static int viewIdM0 = 2131362348;
	public static int viewIdN0 = 2131362350;
	public static int viewIdO0 = 2131362356;
	public static int viewIdP0 = 2131362357;
	public static int viewIdQ0 = 2131362358;
	public static int viewIdR0 = 2131362359;
	public static int viewIdS0 = 2131362360;
	public static int viewIdT0 = 2131362363;
	public static int viewIdU0 = 2131362365;
	public static int viewIdV0 = 2131362379;
	public static int viewIdW0 = 2131362383;
	public static int viewIdX0 = 2131362384;
	public static int viewIdY0 = 2131362387;
	public static int viewIdZ0 = 2131362388;
	
	/**
	 * The 1-suffixed uppercase series starts at 2131362435, one above viewIdSmallZ1 at 2131362434,
	 * as at the previous boundary.
	 */
	public static int viewIdA1 = 2131362435;
	public static int viewIdB1 = 2131362436;
	public static int viewIdC1 = 2131362437;
	public static int viewIdD1 = 2131362438;
	public static int viewIdE1 = 2131362439;
	public static int viewIdF1 = 2131362440;
	public static int viewIdG1 = 2131362442;
	public static int viewIdH1 = 2131362453;
	public static int viewIdI1 = 2131362454;
	public static int viewIdJ1 = 2131362457;
	public static int viewIdK1 = 2131362464;
	public static int viewIdL1 = 2131362465;
	public static int viewIdM1 = 2131362466;
	public static int viewIdN1 = 2131362472;
	public static int viewIdO1 = 2131362483;
	public static int viewIdP1 = 2131362487;
	public static int viewIdQ1 = 2131362501;
	public static int viewIdR1 = 2131362502;
	public static int viewIdS1 = 2131362504;
	public static int viewIdT1 = 2131362507;
	public static int viewIdU1 = 2131362508;
	public static int viewIdV1 = 2131362509;
	public static int viewIdW1 = 2131362510;
	public static int viewIdX1 = 2131362511;
	public static int viewIdY1 = 2131362512;
	public static int viewIdZ1 = 2131362513;
	
	/**
	 * The 2-suffixed uppercase series starts at 2131362626, one above viewIdSmallZ2 at 2131362625.
	 */
	public static int viewIdA2 = 2131362626;
	public static int viewIdB2 = 2131362627;
	public static int viewIdC2 = 2131362635;
	public static int viewIdD2 = 2131362636;
	public static int viewIdE2 = 2131362638;
	public static int viewIdF2 = 2131362639;
	public static int viewIdG2 = 2131362640;
	public static int viewIdH2 = 2131362641;
	public static int viewIdI2 = 2131362643;
	public static int viewIdJ2 = 2131362656;
	public static int viewIdK2 = 2131362677;
	public static int viewIdL2 = 2131362678;
	public static int viewIdM2 = 2131362679;
	public static int viewIdN2 = 2131362680;
	public static int viewIdO2 = 2131362682;
	public static int viewIdP2 = 2131362683;
	public static int viewIdQ2 = 2131362685;
	public static int viewIdR2 = 2131362686;
	public static int viewIdS2 = 2131362688;
	public static int viewIdT2 = 2131362689;
	public static int viewIdU2 = 2131362690;
	public static int viewIdV2 = 2131362691;
	public static int viewIdW2 = 2131362692;
	public static int viewIdX2 = 2131362693;
	public static int viewIdY2 = 2131362694;
	public static int viewIdZ2 = 2131362695;

	/**
	 * viewIdA3 begins at 2131362740, directly above viewIdSmallZ3 at 2131362739.
	 */
	public static int viewIdA3 = 2131362740;
	public static int viewIdB3 = 2131362741;
	public static int viewIdC3 = 2131362742;
	public static int viewIdD3 = 2131362744;
	public static int viewIdE3 = 2131362745;
	public static int viewIdF3 = 2131362746;
	public static int viewIdG3 = 2131362747;
	public static int viewIdH3 = 2131362748;
	public static int viewIdI3 = 2131362749;
	public static int viewIdJ3 = 2131362751;
	public static int viewIdK3 = 2131362752;
	public static int viewIdL3 = 2131362753;
	public static int viewIdM3 = 2131362755;
	public static int viewIdN3 = 2131362756;
	public static int viewIdO3 = 2131362757;
	public static int viewIdP3 = 2131362758;
	public static int viewIdQ3 = 2131362759;
	public static int viewIdR3 = 2131362760;
	public static int viewIdS3 = 2131362761;
	public static int viewIdT3 = 2131362763;
	public static int viewIdU3 = 2131362764;
	public static int viewIdV3 = 2131362765;
	public static int viewIdW3 = 2131362766;
	public static int viewIdX3 = 2131362768;
	public static int viewIdY3 = 2131362769;
	public static int viewIdZ3 = 2131362771;
	
	/**
	 * The 4-suffixed series opens at 2131362934, three above viewIdSmallZ4 at 2131362931, so
	 * unlike the earlier boundaries the two series are not adjacent; no field here holds the two
	 * values in between.
	 */
	public static int viewIdA4 = 2131362934;
	public static int viewIdB4 = 2131362936;
	public static int viewIdC4 = 2131362941;
	public static int viewIdD4 = 2131362945;
	public static int viewIdE4 = 2131362946;
	public static int viewIdF4 = 2131362947;
	public static int viewIdG4 = 2131362948;
	public static int viewIdH4 = 2131362949;
	public static int viewIdI4 = 2131362950;
	public static int viewIdJ4 = 2131362951;
	public static int viewIdK4 = 2131362952;
	public static int viewIdL4 = 2131362960;
	public static int viewIdM4 = 2131362961;
	public static int viewIdN4 = 2131362967;
	public static int viewIdO4 = 2131362972;
	public static int viewIdP4 = 2131362985;
	public static int viewIdQ4 = 2131362988;
	public static int viewIdR4 = 2131362992;
	public static int viewIdS4 = 2131362993;
	public static int viewIdT4 = 2131362995;
	public static int viewIdU4 = 2131362997;
	public static int viewIdV4 = 2131363000;
	public static int viewIdW4 = 2131363001;
	public static int viewIdX4 = 2131363002;
	public static int viewIdY4 = 2131363004;
	public static int viewIdZ4 = 2131363009;
	
	/**
	 * The 5-suffixed uppercase series has only eight fields, A5 to H5, not twenty-six. viewIdI5
	 * and later do not exist, so a reference to one fails to compile.
	 */
	public static int viewIdA5 = 2131363069;
	public static int viewIdB5 = 2131363070;
	public static int viewIdC5 = 2131363071;
	public static int viewIdD5 = 2131363072;
	public static int viewIdE5 = 2131363073;
	public static int viewIdF5 = 2131363074;
	public static int viewIdG5 = 2131363076;
	public static int viewIdH5 = 2131363077;
	
	/**
	 * viewIdSmallA0 to viewIdSmallZ0 lie between viewIdZ at 2131362122 and viewIdA0 at 2131362276,
	 * ascending with gaps, for example 2131362127, then 2131362136, then 2131362141.
	 */
	public static int viewIdSmallA0 = 2131362127;
	public static int viewIdSmallB0 = 2131362136;
	public static int viewIdSmallC0 = 2131362141;
	public static int viewIdSmallD0 = 2131362153;
	public static int viewIdSmallE0 = 2131362172;
	public static int viewIdSmallF0 = 2131362176;
	public static int viewIdSmallG0 = 2131362177;
	public static int viewIdSmallH0 = 2131362178;
	public static int viewIdSmallI0 = 2131362179;
	public static int viewIdSmallJ0 = 2131362180;
	public static int viewIdSmallK0 = 2131362182;
	public static int viewIdSmallL0 = 2131362183;
	public static int viewIdSmallM0 = 2131362187;
	public static int viewIdSmallN0 = 2131362188;
	public static int viewIdSmallO0 = 2131362216;
	public static int viewIdSmallP0 = 2131362220;
	public static int viewIdSmallQ0 = 2131362227;
	public static int viewIdSmallR0 = 2131362233;
	public static int viewIdSmallS0 = 2131362238;
	public static int viewIdSmallT0 = 2131362240;
	public static int viewIdSmallU0 = 2131362241;
	public static int viewIdSmallV0 = 2131362244;
	public static int viewIdSmallW0 = 2131362245;
	public static int viewIdSmallX0 = 2131362246;
	public static int viewIdSmallY0 = 2131362268;
	public static int viewIdSmallZ0 = 2131362275;
	
	/**
	 * viewIdSmallA1 is 2131362390, two above viewIdZ0 at 2131362388; the one value between them is
	 * not held by any field here.
	 */
	public static int viewIdSmallA1 = 2131362390;
	public static int viewIdSmallB1 = 2131362392;
	public static int viewIdSmallC1 = 2131362394;
	public static int viewIdSmallD1 = 2131362395;
	public static int viewIdSmallE1 = 2131362396;
	public static int viewIdSmallF1 = 2131362397;
	public static int viewIdSmallG1 = 2131362398;
	public static int viewIdSmallH1 = 2131362399;
	public static int viewIdSmallI1 = 2131362400;
	public static int viewIdSmallJ1 = 2131362401;
	public static int viewIdSmallK1 = 2131362402;
	public static int viewIdSmallL1 = 2131362409;
	public static int viewIdSmallM1 = 2131362413;
	public static int viewIdSmallN1 = 2131362416;
	public static int viewIdSmallO1 = 2131362421;
	public static int viewIdSmallP1 = 2131362422;
	public static int viewIdSmallQ1 = 2131362425;
	public static int viewIdSmallR1 = 2131362426;
	public static int viewIdSmallS1 = 2131362427;
	public static int viewIdSmallT1 = 2131362428;
	public static int viewIdSmallU1 = 2131362429;
	public static int viewIdSmallV1 = 2131362430;
	public static int viewIdSmallW1 = 2131362431;
	public static int viewIdSmallX1 = 2131362432;
	public static int viewIdSmallY1 = 2131362433;
	public static int viewIdSmallZ1 = 2131362434;

	/**
	 * viewIdSmallA2 is 2131362514, one above viewIdZ1 at 2131362513.
	 */
	public static int viewIdSmallA2 = 2131362514;
	public static int viewIdSmallB2 = 2131362515;
	public static int viewIdSmallC2 = 2131362516;
	public static int viewIdSmallD2 = 2131362517;
	public static int viewIdSmallE2 = 2131362518;
	public static int viewIdSmallF2 = 2131362519;
	public static int viewIdSmallG2 = 2131362520;
	public static int viewIdSmallH2 = 2131362525;
	public static int viewIdSmallI2 = 2131362526;
	public static int viewIdSmallJ2 = 2131362527;
	public static int viewIdSmallK2 = 2131362528;
	public static int viewIdSmallL2 = 2131362529;
	public static int viewIdSmallM2 = 2131362530;
	public static int viewIdSmallN2 = 2131362531;
	public static int viewIdSmallO2 = 2131362533;
	public static int viewIdSmallP2 = 2131362534;
	public static int viewIdSmallQ2 = 2131362536;
	public static int viewIdSmallR2 = 2131362540;
	public static int viewIdSmallS2 = 2131362568;
	public static int viewIdSmallT2 = 2131362578;
	public static int viewIdSmallU2 = 2131362579;
	public static int viewIdSmallV2 = 2131362581;
	public static int viewIdSmallW2 = 2131362582;
	public static int viewIdSmallX2 = 2131362610;
	public static int viewIdSmallY2 = 2131362620;
	public static int viewIdSmallZ2 = 2131362625;
	
	/**
	 * viewIdSmallA3 is 2131362696, one above viewIdZ2 at 2131362695.
	 */
	public static int viewIdSmallA3 = 2131362696;
	public static int viewIdSmallB3 = 2131362697;
	public static int viewIdSmallC3 = 2131362698;
	public static int viewIdSmallD3 = 2131362699;
	public static int viewIdSmallE3 = 2131362700;
	public static int viewIdSmallF3 = 2131362701;
	public static int viewIdSmallG3 = 2131362702;
	public static int viewIdSmallH3 = 2131362703;
	public static int viewIdSmallI3 = 2131362704;
	public static int viewIdSmallJ3 = 2131362705;
	public static int viewIdSmallK3 = 2131362708;
	public static int viewIdSmallL3 = 2131362709;
	public static int viewIdSmallM3 = 2131362710;
	public static int viewIdSmallN3 = 2131362711;
	public static int viewIdSmallO3 = 2131362712;
	public static int viewIdSmallP3 = 2131362721;
	public static int viewIdSmallQ3 = 2131362723;
	public static int viewIdSmallR3 = 2131362726;
	public static int viewIdSmallS3 = 2131362730;
	public static int viewIdSmallT3 = 2131362731;
	public static int viewIdSmallU3 = 2131362733;
	public static int viewIdSmallV3 = 2131362734;
	public static int viewIdSmallW3 = 2131362735;
	public static int viewIdSmallX3 = 2131362737;
	public static int viewIdSmallY3 = 2131362738;
	public static int viewIdSmallZ3 = 2131362739;
	
	/**
	 * viewIdSmallA4 is 2131362772, one above viewIdZ3 at 2131362771.
	 */
	public static int viewIdSmallA4 = 2131362772;
	public static int viewIdSmallB4 = 2131362776;
	public static int viewIdSmallC4 = 2131362777;
	public static int viewIdSmallD4 = 2131362779;
	public static int viewIdSmallE4 = 2131362780;
	public static int viewIdSmallF4 = 2131362782;
	public static int viewIdSmallG4 = 2131362783;
	public static int viewIdSmallH4 = 2131362784;
	public static int viewIdSmallI4 = 2131362785;
	public static int viewIdSmallJ4 = 2131362794;
	public static int viewIdSmallK4 = 2131362798;
	public static int viewIdSmallL4 = 2131362799;
	public static int viewIdSmallM4 = 2131362800;
	public static int viewIdSmallN4 = 2131362806;
	public static int viewIdSmallO4 = 2131362834;
	public static int viewIdSmallP4 = 2131362835;
	public static int viewIdSmallQ4 = 2131362836;
	public static int viewIdSmallR4 = 2131362852;
	public static int viewIdSmallS4 = 2131362857;
	public static int viewIdSmallT4 = 2131362858;
	public static int viewIdSmallU4 = 2131362860;
	public static int viewIdSmallV4 = 2131362861;
	public static int viewIdSmallW4 = 2131362910;
	public static int viewIdSmallX4 = 2131362912;
	public static int viewIdSmallY4 = 2131362918;
	public static int viewIdSmallZ4 = 2131362931;
	
	/**
	 * viewIdSmallA5 is 2131363011, two above viewIdZ4 at 2131363009. This series runs the full A
	 * to Z and ends at 2131363068, one below viewIdA5.
	 */
	public static int viewIdSmallA5 = 2131363011;
	public static int viewIdSmallB5 = 2131363013;
	public static int viewIdSmallC5 = 2131363016;
	public static int viewIdSmallD5 = 2131363017;
	public static int viewIdSmallE5 = 2131363026;
	public static int viewIdSmallF5 = 2131363042;
	public static int viewIdSmallG5 = 2131363043;
	public static int viewIdSmallH5 = 2131363044;
	public static int viewIdSmallI5 = 2131363045;
	public static int viewIdSmallJ5 = 2131363046;
	public static int viewIdSmallK5 = 2131363047;
	public static int viewIdSmallL5 = 2131363048;
	public static int viewIdSmallM5 = 2131363049;
	public static int viewIdSmallN5 = 2131363050;
	public static int viewIdSmallO5 = 2131363056;
	public static int viewIdSmallP5 = 2131363057;
	public static int viewIdSmallQ5 = 2131363058;
	public static int viewIdSmallR5 = 2131363059;
	public static int viewIdSmallS5 = 2131363060;
	public static int viewIdSmallT5 = 2131363061;
	public static int viewIdSmallU5 = 2131363062;
	public static int viewIdSmallV5 = 2131363064;
	public static int viewIdSmallW5 = 2131363065;
	public static int viewIdSmallX5 = 2131363066;
	public static int viewIdSmallY5 = 2131363067;
	public static int viewIdSmallZ5 = 2131363068;

	/**
	 * From bannerWrapper on, the fields read R.id again, so a renamed or removed view ID breaks
	 * compilation here instead of leaving a stale number.
	 */
	public static int bannerWrapper = nz.co.dorrifen.one.R.id.bannerWrapper;
	/**
	 * digit0 to digit9 are ten separate fields, not an array, so code that maps a digit to its
	 * view has to list them itself in this order.
	 */
	public static int digit0 = nz.co.dorrifen.one.R.id.digit0;
	public static int digit1 = nz.co.dorrifen.one.R.id.digit1;
	public static int digit2 = nz.co.dorrifen.one.R.id.digit2;
	public static int digit3 = nz.co.dorrifen.one.R.id.digit3;
	public static int digit4 = nz.co.dorrifen.one.R.id.digit4;
	public static int digit5 = nz.co.dorrifen.one.R.id.digit5;
	public static int digit6 = nz.co.dorrifen.one.R.id.digit6;
	public static int digit7 = nz.co.dorrifen.one.R.id.digit7;
	public static int digit8 = nz.co.dorrifen.one.R.id.digit8;
	public static int digit9 = nz.co.dorrifen.one.R.id.digit9;
	public static int fingerprint_cancel = nz.co.dorrifen.one.R.id.fingerprint_cancel;
	public static int fingerprint_message = nz.co.dorrifen.one.R.id.fingerprint_message;
	public static int fingerprint_status = nz.co.dorrifen.one.R.id.fingerprint_status;
	public static int forgotPinButton = nz.co.dorrifen.one.R.id.forgotPinButton;
	public static int keypad = nz.co.dorrifen.one.R.id.keypad;
	/**
	 * pinDigit0 to pinDigit4 are five IDs, distinct from the ten digit IDs above; the two sets
	 * share no value.
	 */
	public static int pinDigit0 = nz.co.dorrifen.one.R.id.pinDigit0;
	public static int pinDigit1 = nz.co.dorrifen.one.R.id.pinDigit1;
	public static int pinDigit2 = nz.co.dorrifen.one.R.id.pinDigit2;
	public static int pinDigit3 = nz.co.dorrifen.one.R.id.pinDigit3;
	public static int pinDigit4 = nz.co.dorrifen.one.R.id.pinDigit4;
	public static int removeDigit = nz.co.dorrifen.one.R.id.removeDigit;
	public static int errorMessageText = nz.co.dorrifen.one.R.id.error_message_text;
	public static int errorMessageIcon = nz.co.dorrifen.one.R.id.error_message_icon;
	public static int hidoActionItemShouldNotDisplayTag = nz.co.dorrifen.one.R.id.hido_action_item_should_not_display_tag;
	/**
	 * availableBalanceLabel and balanceLabel name two different views, and their field names match
	 * the resource names exactly, camelCase included.
	 */
	public static int availableBalanceLabel = nz.co.dorrifen.one.R.id.availableBalanceLabel;
	public static int balanceLabel = nz.co.dorrifen.one.R.id.balanceLabel;
	public static int contentContainer = nz.co.dorrifen.one.R.id.content_container;
	/**
	 * contentContainer reads content_container, while contentFrame reads contentFrame. The
	 * resource names mix both styles too, so check the R name when adding an entry nearby.
	 */
	public static int contentFrame = nz.co.dorrifen.one.R.id.contentFrame;
	public static int dateLayout = nz.co.dorrifen.one.R.id.dateLayout;
	public static int frequencyLayout = nz.co.dorrifen.one.R.id.frequencyLayout;
	public static int referenceLayout = nz.co.dorrifen.one.R.id.referenceLayout;
	public static int taxPeriodFirstPicker = nz.co.dorrifen.one.R.id.taxPeriodFirstPicker;
	public static int taxPeriodSecondPicker = nz.co.dorrifen.one.R.id.taxPeriodSecondPicker;
	public static int transferContentLayout = nz.co.dorrifen.one.R.id.transferContentLayout;
	public static int transferInputLayout = nz.co.dorrifen.one.R.id.transferInputLayout;

	// login: set new password
	public static int currentPasswordLayout = nz.co.dorrifen.one.R.id.current_password_layout;
	public static int newPasswordLayout = nz.co.dorrifen.one.R.id.new_password_layout;
	// nav: bottom tab titles
	public static int accounts = nz.co.dorrifen.one.R.string.tab_accounts;
	public static int payAndTransfer = nz.co.dorrifen.one.R.string.tab_pay_and_transfer;
	public static int timeline = nz.co.dorrifen.one.R.string.tab_timeline;
	public static int payees = nz.co.dorrifen.one.R.string.tab_payees;
	public static int more = nz.co.dorrifen.one.R.string.tab_more;
	public static int cards = nz.co.dorrifen.one.R.string.tab_cards;
	// nav: web-banking host
	public static int webViewContainer = nz.co.dorrifen.one.R.id.web_view_container;
	/**
	 * contentRoot is the platform's android.R.id.content, the ID of the root content view of an
	 * activity's window, not an ID from the app's own R class.
	 */
	public static int contentRoot = android.R.id.content;
	// cards: manage cards rows
	public static int addToGooglePayLayout = nz.co.dorrifen.one.R.id.add_to_google_pay_layout;
	public static int divider = nz.co.dorrifen.one.R.id.divider;
	// reset: the password reset screens
	public static int resendText = nz.co.dorrifen.one.R.id.resend_text;
	/**
	 * The reset group holds seven reset_password and resend IDs and four temp_password IDs, each
	 * mapped to its own R.id entry; none is shared with another field.
	 */
	public static int resetPasswordHint = nz.co.dorrifen.one.R.id.reset_password_hint;
	public static int resetPasswordHeader = nz.co.dorrifen.one.R.id.reset_password_header;
	public static int resetPasswordMessage = nz.co.dorrifen.one.R.id.reset_password_message;
	public static int resetPasswordIcon = nz.co.dorrifen.one.R.id.reset_password_icon;
	public static int resetPasswordBody = nz.co.dorrifen.one.R.id.reset_password_body;
	public static int resetPasswordTitle = nz.co.dorrifen.one.R.id.reset_password_title;
	/**
	 * tempPasswordHeadingText to tempPasswordFooterText are four distinct IDs whose field names
	 * follow the resource names one for one.
	 */
	public static int tempPasswordHeadingText = nz.co.dorrifen.one.R.id.temp_password_heading_text;
	public static int tempPasswordBodyText = nz.co.dorrifen.one.R.id.temp_password_body_text;
	public static int tempPasswordDetailText = nz.co.dorrifen.one.R.id.temp_password_detail_text;
	public static int tempPasswordFooterText = nz.co.dorrifen.one.R.id.temp_password_footer_text;
	// settings: the manage-devices delete dialog (layout loading)
	public static int loadingTitle = nz.co.dorrifen.one.R.id.loading_title;
	public static int loadingMessage = nz.co.dorrifen.one.R.id.loading_message;
	/**
	 * loadingProgress reads content_loading_progress, not loading_progress; the field name drops
	 * the content_ prefix that the resource name carries.
	 */
	public static int loadingProgress = nz.co.dorrifen.one.R.id.content_loading_progress;
	// fingerprint
	public static int fingerprint_description = nz.co.dorrifen.one.R.id.fingerprint_description;
}
