/*
 * Gathers Android resource ids into public static int fields, so other code can name strings and
 * other resources through this class rather than through the generated R class. Most named fields
 * copy an id from the imported R class when this class is initialized. The fields whose names
 * start with resourceId hold plain integer literals instead. Nothing here loads any text: a caller
 * passes a field to a resource lookup such as Context.getString or a view setter, and that lookup
 * resolves the id. No field is final, so a read returns whatever value was last stored in it,
 * starting with the initializer.
 */
package app.resources;

import nz.co.dorrifen.one.R;

/**
 * A holder of static fields only, with no instance state, so every use is a static field read such
 * as ResourceIds.errorTitle.
 */
public final class ResourceIds {
    // accounts: quick access
    public static int backgroundImageFailure = nz.co.dorrifen.one.R.string.quick_access_background_image_failure;
    /**
     * darkLabel points at quick_access_on and lightLabel at quick_access_off, so pick between them
     * by the resource they hold rather than by the field name.
     */
    public static int darkLabel = nz.co.dorrifen.one.R.string.quick_access_on;
    public static int lightLabel = nz.co.dorrifen.one.R.string.quick_access_off;
    /**
     * mainHeader and quickAccessTitle both hold the quick_access_settings_title id; they start out
     * equal, but they are separate mutable fields, so assigning one leaves the other unchanged.
     */
    public static int mainHeader = nz.co.dorrifen.one.R.string.quick_access_settings_title;
    public static int accountsTitle = nz.co.dorrifen.one.R.string.quick_access_tab_accounts;
    public static int payTransferTitle = nz.co.dorrifen.one.R.string.quick_access_tab_pay_transfer;
    public static int cardsTitle = nz.co.dorrifen.one.R.string.quick_access_tab_cards;
    public static int timelineTitle = nz.co.dorrifen.one.R.string.quick_access_tab_timeline;
    public static int payeesTitle = nz.co.dorrifen.one.R.string.quick_access_tab_payees;
    /**
     * Cards, timeline and payees each have a title id and a body-text id, while the accounts and
     * pay/transfer tabs have only a title id in this table.
     */
    public static int cardsText = nz.co.dorrifen.one.R.string.quick_access_cards_text;
    public static int timelineText = nz.co.dorrifen.one.R.string.quick_access_timeline_text;
    public static int payeesText = nz.co.dorrifen.one.R.string.quick_access_payees_text;
    /**
     * tabButtonText and login_prompt_button both hold the quick_access_log_in id, so the tab
     * button and the login prompt button show the same text unless one field is reassigned.
     */
    public static int tabButtonText = nz.co.dorrifen.one.R.string.quick_access_log_in;
    public static int balance_suffix = nz.co.dorrifen.one.R.string.quick_access_balance_suffix;
    /**
     * from_account and to_account sit in the quick access group but point at resources without the
     * quick_access prefix.
     */
    public static int from_account = nz.co.dorrifen.one.R.string.from_account;
    public static int to_account = nz.co.dorrifen.one.R.string.to_account;
    /**
     * Two separate ids: one for a failed account load and one for no network, so a caller picks
     * the message by the cause of the failure.
     */
    public static int loadAccountsError = nz.co.dorrifen.one.R.string.quick_access_load_error;
    public static int noNetworkError = nz.co.dorrifen.one.R.string.quick_access_no_network;
    public static int login_prompt_button = nz.co.dorrifen.one.R.string.quick_access_log_in;
    public static int login_prompt_message = nz.co.dorrifen.one.R.string.quick_access_login_prompt;
    public static int quick_access_action = nz.co.dorrifen.one.R.string.quick_access_action;
    public static int quick_access_subtitle = nz.co.dorrifen.one.R.string.quick_access_subtitle;
    public static int quick_access_title = nz.co.dorrifen.one.R.string.quick_access_title;
    public static int quickAccessTitle = nz.co.dorrifen.one.R.string.quick_access_settings_title;
    /**
     * Quick balance and quick transfers each have a title id and a description id, used as pairs
     * for the matching settings rows.
     */
    public static int quickBalanceTitle = nz.co.dorrifen.one.R.string.quick_balance_title;
    public static int quickBalanceDescription = nz.co.dorrifen.one.R.string.quick_balance_settings_description;
    public static int quickTransfersTitle = nz.co.dorrifen.one.R.string.quick_transfers_settings_title;
    public static int quickTransfersDescription = nz.co.dorrifen.one.R.string.quick_transfers_settings_description;


    // shell
    public static int errorTitle = nz.co.dorrifen.one.R.string.dialog_error_title;
    public static int errorMessage = nz.co.dorrifen.one.R.string.dialog_error_message;
    public static int dialogButtonOk = nz.co.dorrifen.one.R.string.dialog_button_ok;
    // More area (profile, contact, ATM finder, push)
    public static int general = nz.co.dorrifen.one.R.string.feedback_category_general;
    public static int accessibility = nz.co.dorrifen.one.R.string.feedback_category_accessibility;
    public static int appLab = nz.co.dorrifen.one.R.string.feedback_category_app_lab;
    public static int commentsMandatory = nz.co.dorrifen.one.R.string.feedback_comments_mandatory;
    /**
     * SettingsNotificationOnTitle holds the feedback_call_back_yes id, and the field no on the
     * next line holds feedback_call_back_no, so the two form a yes/no pair.
     */
    public static int SettingsNotificationOnTitle = nz.co.dorrifen.one.R.string.feedback_call_back_yes;
    public static int no = nz.co.dorrifen.one.R.string.feedback_call_back_no;
    /**
     * Each dialog button or action has its own id: dismiss, download, go to online banking, and a
     * notification title.
     */
    public static int dialogButtonDismiss = nz.co.dorrifen.one.R.string.dialog_button_dismiss;
    public static int dialogButtonDownload = nz.co.dorrifen.one.R.string.dialog_button_download;
    public static int goToOnlineBanking = nz.co.dorrifen.one.R.string.dialog_go_to_online_banking;
    public static int notificationTitle = nz.co.dorrifen.one.R.string.dialog_notification_title;
    /**
     * The title and button ids of the dialog shown for a SQLite error.
     */
    public static int sqliteErrorTitle = nz.co.dorrifen.one.R.string.sqlite_error_title;
    public static int sqliteErrorButton = nz.co.dorrifen.one.R.string.sqlite_error_button;
    /**
     * Title and message ids for a payment consent error, read as a pair.
     */
    public static int paymentConsentErrorTitle = nz.co.dorrifen.one.R.string.payment_consent_error_title;
    public static int paymentConsentErrorMessage = nz.co.dorrifen.one.R.string.payment_consent_error_message;
    /**
     * Three prompt message ids: login refresh, settings and profile.
     */
    public static int loginRefreshMessage = nz.co.dorrifen.one.R.string.login_refresh_message;
    public static int settingsPromptMessage = nz.co.dorrifen.one.R.string.settings_prompt_message;
    public static int profilePromptMessage = nz.co.dorrifen.one.R.string.profile_prompt_message;
    /**
     * From here on, the resourceId-prefixed fields hold fixed integer literals rather than
     * references to R. The value each one resolves to depends on the resource table of the built
     * app, and the literal stays as written even when R is regenerated. Their names carry no hint
     * of which resource they point at.
     */
    public static int resourceIdA = 2131886111;

    /**
     * Holds the R.string id of a resource, which is an int handle and not the string itself; the
     * text is only available through a resources lookup with this id.
     */
    public static int logEncryptionKey = R.string.log_encryption_key;

    /**
     * Consecutive fields do not always hold consecutive values: resourceIdE holds 2131886115 and
     * resourceIdF holds 2131886117, one id is skipped between them. So code must not reach one of
     * these ids by adding to another.
     */
    public static int resourceIdB = 2131886112;

    public static int resourceIdC = 2131886113;

    public static int resourceIdD = 2131886114;

    public static int resourceIdE = 2131886115;

    /**
     * The gap here is one id (2131886115 to 2131886117), and further down gaps get wider, e.g.
     * resourceIdV 2131886143 to resourceIdW 2131886213, a difference of 70.
     */
    public static int resourceIdF = 2131886117;

    public static int resourceIdG = 2131886118;

    public static int resourceIdH = 2131886119;

    public static int resourceIdI = 2131886121;

    public static int resourceIdJ = 2131886122;

    public static int resourceIdK = 2131886123;

    public static int resourceIdL = 2131886126;

    public static int resourceIdM = 2131886127;

    public static int resourceIdN = 2131886128;

    public static int resourceIdO = 2131886129;

    public static int resourceIdP = 2131886130;

    public static int resourceIdQ = 2131886131;

    public static int resourceIdR = 2131886133;

    public static int resourceIdS = 2131886140;

    public static int resourceIdT = 2131886141;

    public static int resourceIdU = 2131886142;

    public static int resourceIdV = 2131886143;

    /**
     * After resourceIdV (2131886143) the values jump to 2131886213, so the letters W to Z do not
     * continue the run of the letters before them.
     */
    public static int resourceIdW = 2131886213;

    public static int resourceIdX = 2131886216;

    public static int resourceIdY = 2131886217;

    public static int resourceIdZ = 2131886218;

    /**
     * The lowercase run holds smaller values than the uppercase run before it (resourceIda
     * 2131886081 against resourceIdA 2131886111), so sorting the fields by name does not sort them
     * by value.
     */
    public static int resourceIda = 2131886081;

    public static int resourceIdb = 2131886082;

    public static int resourceIdc = 2131886083;

    public static int resourceIdd = 2131886084;

    public static int resourceIde = 2131886085;

    public static int resourceIdf = 2131886088;

    public static int resourceIdg = 2131886089;

    public static int resourceIdh = 2131886090;

    public static int resourceIdi = 2131886091;

    public static int resourceIdj = 2131886093;

    public static int resourceIdk = 2131886094;

    public static int resourceIdl = 2131886095;

    public static int resourceIdm = 2131886096;

    public static int resourceIdn = 2131886097;

    public static int resourceIdo = 2131886098;

    public static int resourceIdp = 2131886099;

    public static int resourceIdq = 2131886100;

    public static int resourceIdr = 2131886101;

    public static int resourceIds = 2131886102;

    public static int resourceIdt = 2131886103;

    /**
     * resourceIdt holds 2131886103 and resourceIdu holds 2131886105, skipping one value, like the
     * gaps in the uppercase run.
     */
    public static int resourceIdu = 2131886105;

    public static int resourceIdv = 2131886106;

    public static int resourceIdw = 2131886107;

    public static int resourceIdx = 2131886108;

    public static int resourceIdy = 2131886109;

    public static int resourceIdz = 2131886110;

    /**
     * The suffix 0 starts a new group with the same letter layout: A0 to Z0 first, then a0 to z0.
     */
    public static int resourceIdA0 = 2131886359;

    public static int resourceIdB0 = 2131886431;

    public static int resourceIdC0 = 2131886434;

    public static int resourceIdD0 = 2131886435;

    public static int resourceIdE0 = 2131886439;

    public static int resourceIdF0 = 2131886440;

    public static int resourceIdG0 = 2131886441;

    public static int resourceIdH0 = 2131886442;

    public static int resourceIdI0 = 2131886444;

    public static int resourceIdJ0 = 2131886447;

    /**
     * The values jump from 2131886447 at resourceIdJ0 to 2131886468 here, so even values close
     * together in name are far apart in value.
     */
    public static int resourceIdK0 = 2131886468;

    public static int resourceIdL0 = 2131886495;

    public static int resourceIdM0 = 2131886498;

    public static int resourceIdN0 = 2131886499;

    public static int resourceIdO0 = 2131886500;

    public static int resourceIdP0 = 2131886506;

    public static int resourceIdQ0 = 2131886538;

    public static int resourceIdR0 = 2131886540;

    public static int resourceIdS0 = 2131886541;

    public static int resourceIdT0 = 2131886543;

    public static int resourceIdU0 = 2131886545;

    public static int resourceIdV0 = 2131886546;

    public static int resourceIdW0 = 2131886547;

    public static int resourceIdX0 = 2131886548;

    public static int resourceIdY0 = 2131886554;

    public static int resourceIdZ0 = 2131886559;

    /**
     * The lowercase 0 group (from 2131886239) again holds smaller values than the uppercase 0
     * group (from 2131886359).
     */
    public static int resourceIda0 = 2131886239;

    public static int resourceIdb0 = 2131886241;

    public static int resourceIdc0 = 2131886289;

    public static int resourceIdd0 = 2131886291;

    public static int resourceIde0 = 2131886293;

    public static int resourceIdf0 = 2131886295;

    public static int resourceIdg0 = 2131886311;

    public static int resourceIdh0 = 2131886312;

    public static int resourceIdi0 = 2131886313;

    public static int resourceIdj0 = 2131886314;

    public static int resourceIdk0 = 2131886318;

    public static int resourceIdl0 = 2131886320;

    public static int resourceIdm0 = 2131886329;

    public static int resourceIdn0 = 2131886331;

    /**
     * resourceIdo0 to resourceIdz0 hold consecutive values from 2131886347 to 2131886358, one of
     * the longer runs without gaps.
     */
    public static int resourceIdo0 = 2131886347;

    public static int resourceIdp0 = 2131886348;

    public static int resourceIdq0 = 2131886349;

    public static int resourceIdr0 = 2131886350;

    public static int resourceIds0 = 2131886351;

    public static int resourceIdt0 = 2131886352;

    public static int resourceIdu0 = 2131886353;

    public static int resourceIdv0 = 2131886354;

    public static int resourceIdw0 = 2131886355;

    public static int resourceIdx0 = 2131886356;

    public static int resourceIdy0 = 2131886357;

    public static int resourceIdz0 = 2131886358;

    /**
     * The suffix 1 group follows the same layout, starting at 2131886670.
     */
    public static int resourceIdA1 = 2131886670;

    public static int resourceIdB1 = 2131886671;

    public static int resourceIdC1 = 2131886672;

    public static int resourceIdD1 = 2131886677;

    public static int resourceIdE1 = 2131886680;

    public static int resourceIdF1 = 2131886681;

    public static int resourceIdG1 = 2131886682;

    public static int resourceIdH1 = 2131886683;

    public static int resourceIdI1 = 2131886684;

    public static int resourceIdJ1 = 2131886686;

    public static int resourceIdK1 = 2131886687;

    public static int resourceIdL1 = 2131886688;

    public static int resourceIdM1 = 2131886689;

    public static int resourceIdN1 = 2131886691;

    public static int resourceIdO1 = 2131886692;

    public static int resourceIdP1 = 2131886693;

    public static int resourceIdQ1 = 2131886696;

    public static int resourceIdR1 = 2131886697;

    public static int resourceIdS1 = 2131886698;

    public static int resourceIdT1 = 2131886700;

    public static int resourceIdU1 = 2131886701;

    public static int resourceIdV1 = 2131886702;

    public static int resourceIdW1 = 2131886703;

    public static int resourceIdX1 = 2131886705;

    public static int resourceIdY1 = 2131886706;

    public static int resourceIdZ1 = 2131886707;

    /**
     * The lowercase 1 group starts at 2131886560, below the uppercase 1 group.
     */
    public static int resourceIda1 = 2131886560;

    public static int resourceIdb1 = 2131886563;

    public static int resourceIdc1 = 2131886565;

    public static int resourceIdd1 = 2131886566;

    public static int resourceIde1 = 2131886567;

    public static int resourceIdf1 = 2131886570;

    public static int resourceIdg1 = 2131886571;

    public static int resourceIdh1 = 2131886577;

    public static int resourceIdi1 = 2131886578;

    public static int resourceIdj1 = 2131886581;

    public static int resourceIdk1 = 2131886583;

    public static int resourceIdl1 = 2131886584;

    public static int resourceIdm1 = 2131886585;

    public static int resourceIdn1 = 2131886587;

    public static int resourceIdo1 = 2131886590;

    public static int resourceIdp1 = 2131886591;

    public static int resourceIdq1 = 2131886592;

    public static int resourceIdr1 = 2131886594;

    public static int resourceIds1 = 2131886595;

    public static int resourceIdt1 = 2131886596;

    public static int resourceIdu1 = 2131886597;

    public static int resourceIdv1 = 2131886598;

    public static int resourceIdw1 = 2131886602;

    public static int resourceIdx1 = 2131886665;

    public static int resourceIdy1 = 2131886668;

    public static int resourceIdz1 = 2131886669;

    /**
     * The suffix 2 group starts at 2131886767.
     */
    public static int resourceIdA2 = 2131886767;

    public static int resourceIdB2 = 2131886770;

    public static int resourceIdC2 = 2131886772;

    public static int resourceIdD2 = 2131886775;

    public static int resourceIdE2 = 2131886778;

    public static int resourceIdF2 = 2131886781;

    public static int resourceIdG2 = 2131886783;

    public static int resourceIdH2 = 2131886786;

    public static int resourceIdI2 = 2131886801;

    public static int resourceIdJ2 = 2131886805;

    public static int resourceIdK2 = 2131886806;

    public static int resourceIdL2 = 2131886809;

    public static int resourceIdM2 = 2131886810;

    public static int resourceIdN2 = 2131886818;

    public static int resourceIdO2 = 2131886820;

    public static int resourceIdP2 = 2131886821;

    public static int resourceIdQ2 = 2131886822;

    public static int resourceIdR2 = 2131886823;

    public static int resourceIdS2 = 2131886826;

    public static int resourceIdT2 = 2131886827;

    public static int resourceIdU2 = 2131886828;

    public static int resourceIdV2 = 2131886829;

    /**
     * After resourceIdV2 (2131886829) the values jump to 2131886901 for W2 to Z2.
     */
    public static int resourceIdW2 = 2131886901;

    public static int resourceIdX2 = 2131886902;

    public static int resourceIdY2 = 2131886903;

    public static int resourceIdZ2 = 2131886905;

    /**
     * The lowercase 2 group starts at 2131886708, below the uppercase 2 group.
     */
    public static int resourceIda2 = 2131886708;

    public static int resourceIdb2 = 2131886709;

    public static int resourceIdc2 = 2131886710;

    public static int resourceIdd2 = 2131886711;

    public static int resourceIde2 = 2131886713;

    public static int resourceIdf2 = 2131886715;

    public static int resourceIdg2 = 2131886717;

    public static int resourceIdh2 = 2131886721;

    public static int resourceIdi2 = 2131886723;

    public static int resourceIdj2 = 2131886724;

    public static int resourceIdk2 = 2131886725;

    public static int resourceIdl2 = 2131886726;

    public static int resourceIdm2 = 2131886727;

    public static int resourceIdn2 = 2131886728;

    public static int resourceIdo2 = 2131886736;

    public static int resourceIdp2 = 2131886738;

    public static int resourceIdq2 = 2131886739;

    public static int resourceIdr2 = 2131886740;

    public static int resourceIds2 = 2131886741;

    public static int resourceIdt2 = 2131886742;

    public static int resourceIdu2 = 2131886745;

    public static int resourceIdv2 = 2131886747;

    public static int resourceIdw2 = 2131886751;

    public static int resourceIdx2 = 2131886757;

    public static int resourceIdy2 = 2131886758;

    public static int resourceIdz2 = 2131886765;

    /**
     * The suffix 3 group starts at 2131887050.
     */
    public static int resourceIdA3 = 2131887050;

    public static int resourceIdB3 = 2131887051;

    public static int resourceIdC3 = 2131887052;

    public static int resourceIdD3 = 2131887053;

    public static int resourceIdE3 = 2131887054;

    public static int resourceIdF3 = 2131887055;

    public static int resourceIdG3 = 2131887056;

    public static int resourceIdH3 = 2131887057;

    public static int resourceIdI3 = 2131887058;

    public static int resourceIdJ3 = 2131887059;

    public static int resourceIdK3 = 2131887063;

    /**
     * The values jump from 2131887063 at resourceIdK3 to 2131887138 here.
     */
    public static int resourceIdL3 = 2131887138;

    public static int resourceIdM3 = 2131887139;

    public static int resourceIdN3 = 2131887141;

    public static int resourceIdO3 = 2131887143;

    public static int resourceIdP3 = 2131887144;

    public static int resourceIdQ3 = 2131887145;

    public static int resourceIdR3 = 2131887149;

    public static int resourceIdS3 = 2131887168;

    public static int resourceIdT3 = 2131887169;

    public static int resourceIdU3 = 2131887170;

    public static int resourceIdV3 = 2131887171;

    public static int resourceIdW3 = 2131887172;

    public static int resourceIdX3 = 2131887173;

    public static int resourceIdY3 = 2131887174;

    public static int resourceIdZ3 = 2131887175;

    /**
     * The lowercase 3 group starts at 2131886907, below the uppercase 3 group.
     */
    public static int resourceIda3 = 2131886907;

    public static int resourceIdb3 = 2131886909;

    public static int resourceIdc3 = 2131886910;

    public static int resourceIdd3 = 2131886911;

    public static int resourceIde3 = 2131886914;

    public static int resourceIdf3 = 2131886915;

    public static int resourceIdg3 = 2131886916;

    public static int resourceIdh3 = 2131886917;

    public static int resourceIdi3 = 2131886943;

    public static int resourceIdj3 = 2131886946;

    public static int resourceIdk3 = 2131886951;

    public static int resourceIdl3 = 2131886956;

    public static int resourceIdm3 = 2131887000;

    public static int resourceIdn3 = 2131887002;

    public static int resourceIdo3 = 2131887004;

    public static int resourceIdp3 = 2131887006;

    public static int resourceIdq3 = 2131887007;

    public static int resourceIdr3 = 2131887008;

    public static int resourceIds3 = 2131887009;

    public static int resourceIdt3 = 2131887014;

    public static int resourceIdu3 = 2131887024;

    public static int resourceIdv3 = 2131887030;

    public static int resourceIdw3 = 2131887032;

    public static int resourceIdx3 = 2131887046;

    public static int resourceIdy3 = 2131887047;

    public static int resourceIdz3 = 2131887048;

    /**
     * The suffix 4 group starts at 2131887249.
     */
    public static int resourceIdA4 = 2131887249;

    public static int resourceIdB4 = 2131887254;

    public static int resourceIdC4 = 2131887259;

    public static int resourceIdD4 = 2131887261;

    public static int resourceIdE4 = 2131887271;

    public static int resourceIdF4 = 2131887273;

    public static int resourceIdG4 = 2131887277;

    public static int resourceIdH4 = 2131887280;

    public static int resourceIdI4 = 2131887281;

    public static int resourceIdJ4 = 2131887282;

    public static int resourceIdK4 = 2131887283;

    public static int resourceIdL4 = 2131887284;

    public static int resourceIdM4 = 2131887287;

    public static int resourceIdN4 = 2131887289;

    public static int resourceIdO4 = 2131887290;

    public static int resourceIdP4 = 2131887291;

    public static int resourceIdQ4 = 2131887294;

    public static int resourceIdR4 = 2131887295;

    public static int resourceIdS4 = 2131887296;

    public static int resourceIdT4 = 2131887297;

    public static int resourceIdU4 = 2131887298;

    public static int resourceIdV4 = 2131887299;

    public static int resourceIdW4 = 2131887301;

    public static int resourceIdX4 = 2131887302;

    public static int resourceIdY4 = 2131887303;

    public static int resourceIdZ4 = 2131887307;

    /**
     * The lowercase 4 group starts at 2131887176, below the uppercase 4 group.
     */
    public static int resourceIda4 = 2131887176;

    public static int resourceIdb4 = 2131887179;

    public static int resourceIdc4 = 2131887181;

    public static int resourceIdd4 = 2131887184;

    public static int resourceIde4 = 2131887195;

    public static int resourceIdf4 = 2131887198;

    public static int resourceIdg4 = 2131887210;

    public static int resourceIdh4 = 2131887211;

    public static int resourceIdi4 = 2131887212;

    public static int resourceIdj4 = 2131887213;

    public static int resourceIdk4 = 2131887214;

    public static int resourceIdl4 = 2131887215;

    public static int resourceIdm4 = 2131887216;

    public static int resourceIdn4 = 2131887217;

    public static int resourceIdo4 = 2131887219;

    public static int resourceIdp4 = 2131887222;

    public static int resourceIdq4 = 2131887232;

    public static int resourceIdr4 = 2131887233;

    public static int resourceIds4 = 2131887236;

    public static int resourceIdt4 = 2131887237;

    public static int resourceIdu4 = 2131887238;

    public static int resourceIdv4 = 2131887239;

    public static int resourceIdw4 = 2131887240;

    public static int resourceIdx4 = 2131887243;

    public static int resourceIdy4 = 2131887244;

    public static int resourceIdz4 = 2131887245;

    /**
     * The suffix 5 group starts at 2131887365.
     */
    public static int resourceIdA5 = 2131887365;

    public static int resourceIdB5 = 2131887372;

    public static int resourceIdC5 = 2131887376;

    public static int resourceIdD5 = 2131887377;

    public static int resourceIdE5 = 2131887378;

    public static int resourceIdF5 = 2131887379;

    public static int resourceIdG5 = 2131887380;

    public static int resourceIdH5 = 2131887385;

    public static int resourceIdI5 = 2131887386;

    public static int resourceIdJ5 = 2131887387;

    public static int resourceIdK5 = 2131887389;

    public static int resourceIdL5 = 2131887390;

    public static int resourceIdM5 = 2131887393;

    public static int resourceIdN5 = 2131887394;

    public static int resourceIdO5 = 2131887397;

    public static int resourceIdP5 = 2131887398;

    public static int resourceIdQ5 = 2131887404;

    public static int resourceIdR5 = 2131887405;

    public static int resourceIdS5 = 2131887406;

    public static int resourceIdT5 = 2131887407;

    public static int resourceIdU5 = 2131887408;

    public static int resourceIdV5 = 2131887410;

    public static int resourceIdW5 = 2131887414;

    public static int resourceIdX5 = 2131887419;

    public static int resourceIdY5 = 2131887421;

    public static int resourceIdZ5 = 2131887424;

    /**
     * The lowercase 5 group starts at 2131887308, below the uppercase 5 group.
     */
    public static int resourceIda5 = 2131887308;

    public static int resourceIdb5 = 2131887314;

    public static int resourceIdc5 = 2131887322;

    public static int resourceIdd5 = 2131887324;

    public static int resourceIde5 = 2131887325;

    public static int resourceIdf5 = 2131887326;

    public static int resourceIdg5 = 2131887327;

    public static int resourceIdh5 = 2131887328;

    public static int resourceIdi5 = 2131887329;

    public static int resourceIdj5 = 2131887330;

    public static int resourceIdk5 = 2131887331;

    public static int resourceIdl5 = 2131887332;

    public static int resourceIdm5 = 2131887334;

    public static int resourceIdn5 = 2131887335;

    public static int resourceIdo5 = 2131887337;

    public static int resourceIdp5 = 2131887343;

    public static int resourceIdq5 = 2131887344;

    public static int resourceIdr5 = 2131887346;

    public static int resourceIds5 = 2131887347;

    public static int resourceIdt5 = 2131887348;

    public static int resourceIdu5 = 2131887350;

    public static int resourceIdv5 = 2131887352;

    public static int resourceIdw5 = 2131887354;

    public static int resourceIdx5 = 2131887355;

    public static int resourceIdy5 = 2131887356;

    public static int resourceIdz5 = 2131887362;

    /**
     * The suffix 6 group has a different layout from the others: the uppercase names run only from
     * A6 to T6, and the lowercase names start at t6 and then carry on from a6 to s6.
     */
    public static int resourceIdA6 = 2131887467;

    public static int resourceIdB6 = 2131887468;

    public static int resourceIdC6 = 2131887469;

    public static int resourceIdD6 = 2131887470;

    public static int resourceIdE6 = 2131887471;

    public static int resourceIdF6 = 2131887474;

    public static int resourceIdG6 = 2131887477;

    public static int resourceIdH6 = 2131887478;

    public static int resourceIdI6 = 2131887479;

    public static int resourceIdJ6 = 2131887481;

    public static int resourceIdK6 = 2131887482;

    public static int resourceIdL6 = 2131887483;

    public static int resourceIdM6 = 2131887487;

    public static int resourceIdN6 = 2131887488;

    public static int resourceIdO6 = 2131887489;

    public static int resourceIdP6 = 2131887490;

    public static int resourceIdQ6 = 2131887491;

    public static int resourceIdR6 = 2131887492;

    public static int resourceIdS6 = 2131887493;

    public static int resourceIdT6 = 2131887494;

    /**
     * The lowercase 6 names start at t6 (2131887457) rather than at a6, so each lowercase letter
     * appears once in this group, across two runs.
     */
    public static int resourceIdt6 = 2131887457;

    public static int resourceIdu6 = 2131887458;

    public static int resourceIdv6 = 2131887460;

    public static int resourceIdw6 = 2131887461;

    public static int resourceIdx6 = 2131887462;

    public static int resourceIdy6 = 2131887463;

    public static int resourceIdz6 = 2131887466;

    /**
     * a6 to s6 hold smaller values (from 2131887425) than t6 to z6, which come before them in the
     * file.
     */
    public static int resourceIda6 = 2131887425;

    public static int resourceIdb6 = 2131887426;

    public static int resourceIdc6 = 2131887427;

    public static int resourceIdd6 = 2131887428;

    public static int resourceIde6 = 2131887429;

    public static int resourceIdf6 = 2131887430;

    public static int resourceIdg6 = 2131887437;

    public static int resourceIdh6 = 2131887438;

    public static int resourceIdi6 = 2131887439;

    public static int resourceIdj6 = 2131887442;

    public static int resourceIdk6 = 2131887443;

    public static int resourceIdl6 = 2131887449;

    public static int resourceIdm6 = 2131887450;

    public static int resourceIdn6 = 2131887451;

    public static int resourceIdo6 = 2131887452;

    public static int resourceIdp6 = 2131887453;

    public static int resourceIdq6 = 2131887454;

    public static int resourceIdr6 = 2131887455;

    public static int resourceIds6 = 2131887456;

    /**
     * From here the fields are tied to named resources again, so their values come from the
     * generated R class and not from literals.
     */
    public static int sessionTimedOut = nz.co.dorrifen.one.R.string.session_timed_out;
    public static int title_temporary_password = nz.co.dorrifen.one.R.string.title_temporary_password;
    /**
     * Two messages for invalid and missing credentials with the cdt prefix, plus a plain
     * invalid-credentials message, which is its own resource.
     */
    public static int CDT_INVALID_CREDENTIALS_MESSAGE = nz.co.dorrifen.one.R.string.cdt_invalid_credentials_message;
    public static int CDT_MISSING_CREDENTIALS_MESSAGE = nz.co.dorrifen.one.R.string.cdt_missing_credentials_message;
    public static int INVALID_CREDENTIALS_MESSAGE = nz.co.dorrifen.one.R.string.invalid_credentials_message;
    /**
     * Title, message and both action labels of the dialog shown when password reset is
     * unavailable, kept as one group of four ids.
     */
    public static int PASSWORD_RESET_UNAVAILABLE_TITLE = nz.co.dorrifen.one.R.string.password_reset_unavailable_title;
    public static int PASSWORD_RESET_UNAVAILABLE_MESSAGE = nz.co.dorrifen.one.R.string.password_reset_unavailable_message;
    public static int PASSWORD_RESET_UNAVAILABLE_POSITIVE_ACTION = nz.co.dorrifen.one.R.string.password_reset_unavailable_positive_action;
    public static int PASSWORD_RESET_UNAVAILABLE_NEGATIVE_ACTION = nz.co.dorrifen.one.R.string.password_reset_unavailable_negative_action;
    public static int RESET_PASSWORD_ACTION_LABEL = nz.co.dorrifen.one.R.string.reset_password_action_label;
    public static int accountPickerLabel = nz.co.dorrifen.one.R.string.account_picker_label;
    public static int button_cancel = nz.co.dorrifen.one.R.string.button_cancel;
    public static int button_done = nz.co.dorrifen.one.R.string.button_done;
    /**
     * cancelButton holds duplicate_transfer_cancel and confirmButton holds statement_discard, so
     * the two buttons come from different features' resources even though they sit together here.
     */
    public static int cancelButton = nz.co.dorrifen.one.R.string.duplicate_transfer_cancel;
    public static int confirmButton = nz.co.dorrifen.one.R.string.statement_discard;
    /**
     * genericError and genericErrorMessage both hold the generic_error id, so a title and a
     * message built from them show the same text.
     */
    public static int genericError = nz.co.dorrifen.one.R.string.generic_error;
    public static int genericErrorMessage = nz.co.dorrifen.one.R.string.generic_error;
    public static int hostError = nz.co.dorrifen.one.R.string.transfer_host_error;
    public static int insufficientFundsError = nz.co.dorrifen.one.R.string.transfer_insufficient_funds;
    public static int methodNotAllowedMessage = nz.co.dorrifen.one.R.string.payment_method_not_allowed;
    public static int notImplementedMessage = nz.co.dorrifen.one.R.string.payment_not_implemented;
    public static int pay_tax_tax_period_title = nz.co.dorrifen.one.R.string.pay_tax_tax_period_title;
    /**
     * Each status message field holds the string id named in its initializer; the field names copy
     * those resource names.
     */
    public static int status2401x07Message = nz.co.dorrifen.one.R.string.payment_status_2401_07;
    public static int statusMinus2102x08Message = nz.co.dorrifen.one.R.string.payment_status_minus_2102_08;
    public static int statusMinus2102x11Message = nz.co.dorrifen.one.R.string.payment_status_minus_2102_11;
    /**
     * Transfer error ids for an invalid transfer, for an unauthorised one, and for the host and
     * insufficient-funds cases above, each its own resource.
     */
    public static int transferInvalidError = nz.co.dorrifen.one.R.string.transfer_invalid;
    public static int unauthorisedError = nz.co.dorrifen.one.R.string.transfer_unauthorised;
    public static int unsavedChangesMessage = nz.co.dorrifen.one.R.string.statement_unsaved_changes;
    public static int upgradeRequiredMessage = nz.co.dorrifen.one.R.string.payment_upgrade_required;
    /**
     * today and tomorrow are separate ids for the two day labels.
     */
    public static int today = nz.co.dorrifen.one.R.string.today;
    public static int tomorrow = nz.co.dorrifen.one.R.string.tomorrow;

    // nav: menu rows of the features
    public static int cashNavListItem = R.string.cash_nav_list_item;
    public static int contactUsListItem = R.string.contact_us_list_item;
    public static int loginAsGuest = R.string.login_as_guest;
    public static int manage_cards_list_item = R.string.manage_cards_list_item;
    public static int notifications_list_item = R.string.notifications_list_item;
    public static int profile_list_item = R.string.profile_list_item;
    // nav: web-banking host
    public static int fileViewerMissing = R.string.file_viewer_missing;
    public static int webLoadingTimeout = R.string.web_loading_timeout;
    public static int slowLoadingMessage = R.string.slow_loading_message;
    /**
     * dialogOk holds the same dialog_button_ok id as dialogButtonOk in the shell group; they are
     * two separate fields with the same starting value.
     */
    public static int dialogOk = R.string.dialog_button_ok;
    // login: manage devices
    public static int dateLabelToday = R.string.manage_devices_date_today;
    public static int dateLabelOneDayFromToday = R.string.manage_devices_date_yesterday;
    public static int currentDeviceTitle = R.string.manage_devices_current_device_title;
    /**
     * lastUsedFormat and registeredFormat hold the ids of the device list's last-used and
     * registered strings.
     */
    public static int lastUsedFormat = R.string.manage_devices_last_used;
    public static int registeredFormat = R.string.manage_devices_registered;
    // cards: manage cards (V1) statuses
    public static int cardStatusBlocked = R.string.card_status_blocked;
    public static int cardStatusReadyForPinning = R.string.card_status_ready_for_pinning;
    public static int cardStatusReadyForPinningDescription = R.string.card_description_require_pin;
    public static int cardStatusOnItsWay = R.string.card_status_on_its_way;
    /**
     * cardStatusOnItsWayToBranchDescription holds the card_description_on_its_way id.
     */
    public static int cardStatusOnItsWayToBranchDescription = R.string.card_description_on_its_way;
    public static int cardStatusLost = R.string.card_status_reported_lost;
    public static int cardStatusStolen = R.string.card_status_reported_stolen;
    public static int cardStatusContactUs = R.string.card_status_contact_us;
    public static int cardStatusContactUsDescription = R.string.card_description_contact_us;
    // fingerprint
    public static int fingerprintConfirmMessage = R.string.fingerprint_confirm_message;
    public static int positiveButtonLabel = R.string.fingerprint_confirm_enable;
    public static int negativeButtonLabel = R.string.fingerprint_confirm_cancel;
    public static int confirmEnableFirstPart = R.string.fingerprint_confirm_first_part;
    public static int confirmEnableSecondPart = R.string.fingerprint_confirm_second_part;
    /**
     * confirmEnableMessage is a resource of its own, separate from the two parts above.
     */
    public static int confirmEnableMessage = R.string.fingerprint_confirm_enable_message;
}
