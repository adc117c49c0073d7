package nz.co.dorrifen.one.model

/**
 * The action requested when the user authenticates, deciding whether a PIN or fingerprint
 * may be used and whether login messaging applies.
 */
enum class AuthenticatedAction {
    HOME_LOGIN,
    GUEST_LOGIN,
    WALKTHROUGH_LOGIN,
    RESET_PIN,
    TEMPORARY_PASSWORD_LOGIN,
    MOVEN;

    val allowPinOrFingerprint: Boolean
        get() = when (this) {
            // These three flows refuse PIN and fingerprint, so full credentials are required.
            GUEST_LOGIN, RESET_PIN, TEMPORARY_PASSWORD_LOGIN -> false
            else -> true
        }

    val isEligibleForLoginMessaging: Boolean
        get() = when (this) {
            // Only home and guest logins qualify for login messaging.
            HOME_LOGIN, GUEST_LOGIN -> true
            else -> false
        }
}
