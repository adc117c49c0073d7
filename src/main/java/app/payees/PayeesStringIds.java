/*
 * Static int fields that other code reads as resource ids. The first block holds literal numbers
 * written into this file. The later block copies ids from R.string when the class initializes, so
 * only the later block follows the generated resource table. None of the fields is final, so any
 * code can reassign them at run time.
 */
package app.payees;

import nz.co.dorrifen.one.R;

/**
 * String constants describing Android object ids.
 */
public final class PayeesStringIds {
  /**
   * stringA through stringZ are twenty-six literals, each exactly one above the previous. stringA
   * is one above stringLowerZ, so this run carries straight on from the end of the plain lowercase
   * run, and stringLowerAAlt picks up one above stringZ.
   */
  public static int stringA = 2131887091;
  public static int stringB = 2131887092;
  public static int stringC = 2131887093;
  public static int stringD = 2131887094;
  public static int stringE = 2131887095;
  public static int stringF = 2131887096;
  public static int stringG = 2131887097;
  public static int stringH = 2131887098;
  public static int stringI = 2131887099;
  public static int stringJ = 2131887100;
  public static int stringK = 2131887101;
  public static int stringL = 2131887102;
  public static int stringM = 2131887103;
  public static int stringN = 2131887104;
  public static int stringO = 2131887105;
  public static int stringP = 2131887106;
  public static int stringQ = 2131887107;
  public static int stringR = 2131887108;
  public static int stringS = 2131887109;
  public static int stringT = 2131887110;
  public static int stringU = 2131887111;
  public static int stringV = 2131887112;
  public static int stringW = 2131887113;
  public static int stringX = 2131887114;
  public static int stringY = 2131887115;
  public static int stringZ = 2131887116;
  /**
   * Two series are interleaved here. The plain stringLowerX fields climb one value apart from
   * stringLowerA to stringLowerZ, except that stringLowerC sits two above stringLowerB. Each Alt
   * field takes its value from a second series that starts one above stringZ.
   */
  public static int stringLowerA = 2131887064;
  public static int stringLowerAAlt = 2131887117;
  public static int stringLowerB = 2131887065;
  public static int stringLowerBAlt = 2131887118;
  public static int stringLowerC = 2131887067;
  public static int stringLowerCAlt = 2131887119;
  public static int stringLowerD = 2131887068;
  public static int stringLowerDAlt = 2131887120;
  public static int stringLowerE = 2131887069;
  public static int stringLowerEAlt = 2131887121;
  public static int stringLowerF = 2131887070;
  /**
   * stringLowerFAlt is two above stringLowerEAlt, so no field in this class holds the value
   * between them.
   */
  public static int stringLowerFAlt = 2131887123;
  public static int stringLowerG = 2131887071;
  public static int stringLowerGAlt = 2131887124;
  public static int stringLowerH = 2131887072;
  public static int stringLowerHAlt = 2131887125;
  public static int stringLowerI = 2131887073;
  public static int stringLowerIAlt = 2131887126;
  public static int stringLowerJ = 2131887074;
  public static int stringLowerJAlt = 2131887127;
  public static int stringLowerK = 2131887075;
  public static int stringLowerKAlt = 2131887128;
  public static int stringLowerL = 2131887076;
  public static int stringLowerLAlt = 2131887129;
  public static int stringLowerM = 2131887077;
  public static int stringLowerMAlt = 2131887130;
  public static int stringLowerN = 2131887078;
  public static int stringLowerNAlt = 2131887131;
  public static int stringLowerO = 2131887079;
  public static int stringLowerOAlt = 2131887132;
  public static int stringLowerP = 2131887080;
  public static int stringLowerPAlt = 2131887133;
  public static int stringLowerQ = 2131887081;
  public static int stringLowerQAlt = 2131887134;
  public static int stringLowerR = 2131887082;
  public static int stringLowerRAlt = 2131887135;
  public static int stringLowerS = 2131887083;
  public static int stringLowerSAlt = 2131887136;
  public static int stringLowerT = 2131887084;
  public static int stringLowerTAlt = 2131887137;
  /**
   * From stringLowerU onward there are no Alt fields, so the Alt series ends at stringLowerTAlt.
   */
  public static int stringLowerU = 2131887085;
  public static int stringLowerV = 2131887086;
  public static int stringLowerW = 2131887087;
  public static int stringLowerX = 2131887088;
  public static int stringLowerY = 2131887089;
  public static int stringLowerZ = 2131887090;
  /**
   * From here on each field reads R.string. Each field name is the resource name without the
   * payees_ prefix, upper-cased for the first two fields and camel-cased for the rest. A resource
   * renamed or removed without editing this file stops it compiling.
   */
  public static int NAME_FIELD_PLACEHOLDER = R.string.payees_name_field_placeholder;
  public static int TOP_NAV_BAR_ACTION = R.string.payees_top_nav_bar_action;
  /**
   * From accountNumberHint to the end, the fields run in alphabetical order of name, so a new
   * entry belongs at its sorted position.
   */
  public static int accountNumberHint = R.string.payees_account_number_hint;
  public static int accountNumberInvalid = R.string.payees_account_number_invalid;
  public static int accountNumberLabel = R.string.payees_account_number_label;
  public static int accountNumberNote = R.string.payees_account_number_note;
  public static int accountNumberRequired = R.string.payees_account_number_required;
  public static int addPayee = R.string.payees_add_payee;
  /**
   * Several texts come as Message and Title pairs (cantSavePayee, empty, error, irdAccount,
   * maxPayees, nicknameNotAdded, noResults), with Message first because of the alphabetical order.
   */
  public static int cantSavePayeeMessage = R.string.payees_cant_save_payee_message;
  public static int cantSavePayeeTitle = R.string.payees_cant_save_payee_title;
  public static int cantUpdatePayeeMessage = R.string.payees_cant_update_payee_message;
  /**
   * codeOptional and codeRequired point at separate resources, and the same Optional and Required
   * split recurs for particulars and reference further down.
   */
  public static int codeOptional = R.string.payees_code_optional;
  public static int codeRequired = R.string.payees_code_required;
  public static int copyDetails = R.string.payees_copy_details;
  public static int discard = R.string.payees_discard;
  public static int discardChangesMessage = R.string.payees_discard_changes_message;
  public static int done = R.string.payees_done;
  public static int editPayeeFailedTitle = R.string.payees_edit_payee_failed_title;
  public static int emptyMessage = R.string.payees_empty_message;
  public static int emptyTitle = R.string.payees_empty_title;
  public static int errorMessage = R.string.payees_error_message;
  public static int errorTitle = R.string.payees_error_title;
  public static int invalidAccountMessage = R.string.payees_invalid_account_message;
  public static int irdAccountMessage = R.string.payees_ird_account_message;
  public static int irdAccountTitle = R.string.payees_ird_account_title;
  public static int keepWorking = R.string.payees_keep_working;
  public static int loadingErrorMessage = R.string.payees_loading_error_message;
  public static int maxPayeesMessage = R.string.payees_max_payees_message;
  public static int maxPayeesTitle = R.string.payees_max_payees_title;
  public static int nameRequired = R.string.payees_name_required;
  public static int nicknameLabel = R.string.payees_nickname_label;
  public static int nicknameNotAddedMessage = R.string.payees_nickname_not_added_message;
  public static int nicknameNotAddedTitle = R.string.payees_nickname_not_added_title;
  public static int noResultsMessage = R.string.payees_no_results_message;
  public static int noResultsTitle = R.string.payees_no_results_title;
  public static int particularsOptional = R.string.payees_particulars_optional;
  public static int particularsRequired = R.string.payees_particulars_required;
  public static int payeeListTitle = R.string.payees_payee_list_title;
  public static int payeeReferenceDetailsTitle = R.string.payees_payee_reference_details_title;
  public static int payeesTitle = R.string.payees_payees_title;
  public static int preregisteredPayeesTitle = R.string.payees_preregistered_payees_title;
  public static int referenceDetailsForMe = R.string.payees_reference_details_for_me;
  public static int referenceDetailsForPayee = R.string.payees_reference_details_for_payee;
  public static int referenceInvalid = R.string.payees_reference_invalid;
  /**
   * The reference entries include invalid, optional and required variants side by side, each with
   * its own resource.
   */
  public static int referenceOptional = R.string.payees_reference_optional;
  public static int referenceRequired = R.string.payees_reference_required;
  public static int retry = R.string.payees_retry;
  public static int searchPlaceholder = R.string.payees_search_placeholder;
  public static int tryAgainMessage = R.string.payees_try_again_message;
}
