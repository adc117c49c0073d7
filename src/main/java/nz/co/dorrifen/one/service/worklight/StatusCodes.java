package nz.co.dorrifen.one.service.worklight;

/**
 * The additionalStatus codes the quick access adapters send; the code on the wire is the name.
 */
public enum StatusCodes {
    STATUS_CODE_WRONG_TELEID,
    STATUS_CODE_TELEID_ALREADY_REGISTERED,
    STATUS_CODE_DEVICE_NOT_REGISTERED,
    STATUS_CODE_WRONG_CDT,
    STATUS_CODE_GENERIC_ERROR,
    STATUS_CODE_INVALID_SERVICEID,
    QT_ADD_CODE_INVALID_FROM_ACC,
    QT_ADD_CODE_CLOSED_FROM_ACC,
    QT_ADD_CODE_STATUSERROR_FROM_ACC,
    QT_ADD_CODE_NA_FROM_ACC,
    QT_ADD_CODE_NOTFOUNT_FROM_ACC,
    QT_ADD_CODE_BLACKLISTED_FROM_ACC,
    QT_ADD_CODE_INVALID_TO_ACC,
    QT_ADD_CODE_CLOSED_TO_ACC,
    QT_ADD_CODE_STATUSERROR_TO_ACC,
    QT_ADD_CODE_NA_TO_ACC,
    QT_ADD_CODE_NOTFOUNT_TO_ACC,
    QT_ADD_CODE_BLACKLISTED_TO_ACC,
    QT_ADD_CODE_QT_DEREG,
    QT_ADD_CODE_QB_DEREG,
    QT_ADD_CODE_QA_DEREG,
    QT_ADD_CODE_MAX_SERVER_TRANSFER_LIMIT,
    QT_ADD_CODE_INSUFFICIENT_FUNDS,
    QT_ADD_CODE_BOTH_CC_ACCS,
    QT_ADD_CODE_TRANSFER_NOT_POSSIBLE,
    QT_ADD_CODE_INACTIVE_OG,
    QT_ADD_CODE_INACTIVE_ID,
    UNKNOWN;

    /**
     * An unknown or missing code gives UNKNOWN, never null, so callers can switch on the result.
     */
    public static StatusCodes fromCode(String code) {
        for (StatusCodes value : values()) {
            if (value.name().equals(code)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
