/*
 * Maps the transfer screen's string ids to static int fields, copied from R.string when the class
 * loads.
 */
package app.resources;

import nz.co.dorrifen.one.R;

/**
 * The transfer screen's strings, under the names its view model reads them by.
 */
public final class StringRes {
    public static int transferSuccessMessage = R.string.transfer_successful;
    public static int genericError = R.string.generic_error;
    public static int invalidAmountError = R.string.transfer_amount_invalid;
    /**
     * The recurring transfer errors: an amount that is too low, a frequency not offered for the
     * chosen date, and credit card or online saver accounts on either side.
     */
    public static int recurringMinimumAmountError = R.string.recurring_amount_too_low;
    public static int frequencyUnavailableForDate = R.string.frequency_unavailable_for_date;
    public static int recurringFromCreditCardError = R.string.recurring_from_credit_card;
    public static int recurringToCreditCardError = R.string.recurring_to_credit_card;
    public static int recurringFromOnlineSaverError = R.string.recurring_from_online_saver;
    /**
     * Notes rather than errors, each with its own resource.
     */
    public static int futureDatedNote = R.string.future_dated_transfer_note;
    public static int recurringBusinessDayNote = R.string.recurring_processing_days;
    public static int recurringPaymentNote = R.string.recurring_transfer_note;
    public static int confirmTransferTitle = R.string.transfer_confirmation_title;
}
