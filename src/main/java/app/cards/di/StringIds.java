/*
 * Holds string resource ids for the cards screens as public static ints. A leading block assigns
 * numeric literals, and a later block copies ids from the generated R.string class. No field is
 * final, so any code can reassign an id and later readers see the new value. For the same reason,
 * none is a compile-time constant usable as a switch case label.
 */
package app.cards.di;

import nz.co.dorrifen.one.R;

public final class StringIds {
    /**
     * Literal fields keep the exact value written here; nothing links them to R.string entries.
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
     * From here the literal fields alternate between two suffix runs; order has no effect, since
     * each initializer stands alone and none reads another field.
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

    /**
     * Each named field copies its R.string id when the class initializes, so reassigning the field
     * later leaves R untouched.
     */
    public static int cardsTitle = R.string.cards_title;

    public static int needHelp = R.string.cards_need_help;

    public static int noCards = R.string.cards_no_cards;

    public static int cardsFetchFailed = R.string.cards_fetch_failed;

    /**
     * Field names drop the resource prefix, so search by resource name when tracing a status
     * string, e.g. cardStatusActive reads card_status_active.
     */
    public static int cardStatusActive = R.string.card_status_active;

    public static int cardStatusOnItsWay = R.string.card_status_on_its_way;

    public static int cardStatusBlocked = R.string.card_status_blocked;

    public static int cardStatusOnItsWayEnabled = R.string.card_status_on_its_way_enabled;

    public static int cardStatusOnItsWayToBranch = R.string.card_status_on_its_way_to_branch;

    public static int cardStatusReadyForPinning = R.string.card_status_ready_for_pinning;

    public static int cardStatusReportedStolen = R.string.card_status_reported_stolen;

    public static int cardStatusReportedLost = R.string.card_status_reported_lost;

    public static int cardStatusContactUs = R.string.card_status_contact_us;

    public static int cardStatusCancelled = R.string.card_status_cancelled;

    public static int cardDetailsLabel = R.string.card_details_label;

    /**
     * Field and resource names differ in word order here: blockCardLabel reads card_block_label
     * and unblockCardLabel reads card_unblock_label.
     */
    public static int blockCardLabel = R.string.card_block_label;

    public static int unblockCardLabel = R.string.card_unblock_label;

    public static int setPinLabel = R.string.card_set_pin_label;

    public static int changePinLabel = R.string.card_change_pin_label;

    public static int blockCardErrorTitle = R.string.card_block_error_title;

    public static int unblockCardErrorTitle = R.string.card_unblock_error_title;

    public static int replaceCardErrorTitle = R.string.card_replace_error_title;

    public static int cardActionErrorMessage = R.string.card_action_error_message;

    public static int gotIt = R.string.card_got_it;

    public static int dismiss = R.string.card_dismiss;

    public static int lostOrStolenTitle = R.string.card_lost_or_stolen_title;

    public static int lostOrStolenDescription = R.string.card_lost_or_stolen_description;

    public static int lostButton = R.string.card_lost_button;

    public static int stolenButton = R.string.card_stolen_button;

    public static int cancelButton = R.string.card_cancel_button;

    public static int lostOrStolenCardTitle = R.string.card_lost_or_stolen_card_title;

    public static int replaceCardTitle = R.string.card_replace_title;

    public static int replacingCardTitle = R.string.card_replacing_title;

    /**
     * replaceCard reads card_replace_button, not a resource named after the field.
     */
    public static int replaceCard = R.string.card_replace_button;

    public static int yesContinue = R.string.card_yes_continue;

    public static int replaceCardDescription = R.string.card_replace_description;

    public static int replaceCardAdditionalInfo = R.string.card_replace_additional_info;

    public static int replaceCardSuccessTitle = R.string.card_replace_success_title;

    public static int replaceCardSuccessMessage = R.string.card_replace_success_message;

    public static int replaceCardSuccessImageDescription = R.string.card_replace_success_image_description;

    /**
     * The template and the two phone-number ids are separate entries; nothing in this class
     * combines them.
     */
    public static int contactNumbersTemplate = R.string.card_contact_numbers_template;

    public static int firstPhoneNumber = R.string.card_first_phone_number;

    public static int secondPhoneNumber = R.string.card_second_phone_number;

    public static int damagedCardDescription = R.string.card_damaged_description;

    public static int notifyTravelDescription = R.string.card_notify_travel_description;

    public static int balanceTransferDescription = R.string.card_balance_transfer_description;

    public static int changeCardTypeDescription = R.string.card_change_type_description;

    public static int changeCardLimitDescription = R.string.card_change_limit_description;

    public static int autoBillingUpdaterDescription = R.string.card_auto_billing_updater_description;

    public static int atmCashAdvanceDescription = R.string.card_atm_cash_advance_description;

    /**
     * Toggle labels sit apart from the description fields above, though both are plain R.string
     * ids.
     */
    public static int atmCashWithdrawalToggle = R.string.card_atm_cash_withdrawal_toggle;

    public static int autoPayRenewalToggle = R.string.card_auto_pay_renewal_toggle;

    public static int atmWithdrawalsMoreInfoTitle = R.string.card_atm_withdrawals_more_info_title;

    public static int atmWithdrawalsMoreInfoBody = R.string.card_atm_withdrawals_more_info_body;

    public static int moreInfoDismissButton = R.string.card_more_info_dismiss;
}
