/*
 * Carries one ErrorType as an unchecked service failure, whose message is the type's constant
 * name, such as SESSION_EXPIRED. Each type pairs a title and a message string resource, copied
 * into several alias fields, with a numeric code taken from its declaration order. The same type
 * is also exposed under three extra field names, and three methods compare against it.
 */
package nz.co.dorrifen.one.service.exception;

import nz.co.dorrifen.one.R;

/**
 * A typed service failure. Its {@link ErrorType} holds the title and message shown for it.
 */
public class DorrifenError extends ServiceError {

    /**
     * Every kind of known failure with its dialog title and message. Callers read the same two
     * resources under several names: titleRes/titleId/title and
     * messageRes/messageResId/messageId/message/errorString.
     */
    public enum ErrorType {
        /**
         * Declaration order sets each code, so inserting or moving a constant renumbers every one
         * after it.
         */
        NO_NETWORK(R.string.error_no_network_title, R.string.error_no_network_message),
        NETWORK_ERROR(R.string.error_network_title, R.string.error_network_message),
        GENERIC_ERROR(R.string.error_generic_title, R.string.error_generic_message),
        SERVICE_TEMPORARILY_UNAVAILABLE(R.string.error_service_unavailable_title, R.string.error_service_unavailable_message),
        SERVER_MAINTENANCE(R.string.error_server_maintenance_title, R.string.error_server_maintenance_message),
        APP_DISABLED(R.string.error_app_disabled_title, R.string.error_app_disabled_message),
        SESSION_EXPIRED(R.string.error_session_expired_title, R.string.error_session_expired_message),
        SEVERE_ERROR_LOGOUT_REQUIRED(R.string.error_severe_logout_title, R.string.error_severe_logout_message),
        ENCRYPTION_EXCEPTION(R.string.error_encryption_title, R.string.error_encryption_message),
        MISSING_CREDENTIALS(R.string.error_missing_credentials_title, R.string.error_missing_credentials_message),
        INVALID_CREDENTIALS(R.string.error_invalid_credentials_title, R.string.error_invalid_credentials_message),
        INVALID_CREDENTIALS_FINGERPRINT(R.string.error_invalid_credentials_fingerprint_title, R.string.error_invalid_credentials_fingerprint_message),
        INVALID_CREDENTIALS_LOGIN_LIMIT_EXCEEDED(R.string.error_login_limit_exceeded_title, R.string.error_login_limit_exceeded_message),
        LOCKED_OUT(R.string.error_locked_out_title, R.string.error_locked_out_message),
        GUARDIAN_LOCKED_OUT(R.string.error_guardian_locked_out_title, R.string.error_guardian_locked_out_message),
        CONCURRENT_LOGON_DURING_KBA(R.string.error_concurrent_logon_title, R.string.error_concurrent_logon_message),
        PIN_TRIES_EXCEEDED(R.string.error_pin_tries_exceeded_title, R.string.error_pin_tries_exceeded_message),
        DEREGISTERED(R.string.error_deregistered_title, R.string.error_deregistered_message),
        ALREADY_REGISTERED(R.string.error_already_registered_title, R.string.error_already_registered_message),
        CLIENT_STATE_MISMATCH(R.string.error_client_state_mismatch_title, R.string.error_client_state_mismatch_message),
        FULL_ONLINE_BANKING_REQUIRED(R.string.error_full_online_banking_title, R.string.error_full_online_banking_message),
        FINGER_PRINT_DISABLE(R.string.error_fingerprint_disabled_title, R.string.error_fingerprint_disabled_message),
        QT_ACCOUNT_INVALIDATED(R.string.error_qt_account_invalidated_title, R.string.error_qt_account_invalidated_message),
        /**
         * This constant and the next four share their names with StatusCodes values.
         */
        QT_ADD_CODE_MAX_SERVER_TRANSFER_LIMIT(R.string.error_qt_transfer_limit_title, R.string.error_qt_transfer_limit_message),
        QT_ADD_CODE_INSUFFICIENT_FUNDS(R.string.error_qt_insufficient_funds_title, R.string.error_qt_insufficient_funds_message),
        QT_ADD_CODE_BOTH_CC_ACCS(R.string.error_qt_both_credit_cards_title, R.string.error_qt_both_credit_cards_message),
        QT_ADD_CODE_TRANSFER_NOT_POSSIBLE(R.string.error_qt_transfer_not_possible_title, R.string.error_qt_transfer_not_possible_message),
        QT_ADD_CODE_INACTIVE_ID(R.string.error_qt_inactive_title, R.string.error_qt_inactive_message),
        QT_GENERIC_FAILURE(R.string.error_qt_generic_title, R.string.error_qt_generic_message);

        public final int titleRes;
        public final int messageRes;
        public final int titleId;
        public final int messageId;
        public final int messageResId;
        public final int errorString;
        public final int title;
        public final int message;
        /**
         * Non-zero for every type.
         */
        public final int code;

        ErrorType(int titleRes, int messageRes) {
            // The fields are final and set only here, so the aliases cannot drift apart after
            // construction.
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.titleId = titleRes;
            this.messageId = messageRes;
            this.messageResId = messageRes;
            this.errorString = messageRes;
            this.title = titleRes;
            this.message = messageRes;
            // Ordinal is zero-based, so NO_NETWORK gets 1, SESSION_EXPIRED gets 7, and
            // QT_GENERIC_FAILURE, the 29th, gets 29.
            this.code = ordinal() + 1;
        }
    }

    public final ErrorType errorType;
    /**
     * The same type under the names its callers read the details by.
     */
    public final ErrorType details;
    public final ErrorType errorDetails;
    public final ErrorType errorInfo;

    public DorrifenError(ErrorType errorType) {
        // A null type throws NullPointerException here, before any field is set, so every instance
        // has a non-null type.
        super(errorType.name());
        this.errorType = errorType;
        this.details = errorType;
        this.errorDetails = errorType;
        // All four type fields point to the one constant passed in, so reading any of them gives
        // the same type.
        this.errorInfo = errorType;
    }

    public boolean isErrorType(ErrorType type) {
        // Enum constants are singletons, so == matches exactly one type; a null argument is never
        // equal and gives false.
        return errorType == type;
    }

    public boolean hasErrorType(ErrorType type) {
        // Delegates to isErrorType, so both always agree.
        return isErrorType(type);
    }

    public boolean isType(ErrorType type) {
        // Also delegates, so all three checks give the same result for the same type.
        return isErrorType(type);
    }
}
