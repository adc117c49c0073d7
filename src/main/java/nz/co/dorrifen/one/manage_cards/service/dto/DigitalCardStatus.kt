/*
 * Maps digital card token states between integer codes and their string names, with UNKNOWN
 * holding a placeholder state.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

private const val UNKNOWN_TOKEN_STATE = 999

@SuppressWarnings("ConstructorParameterNaming")
enum class DigitalCardStatus(
    val value: String,
    val state: Int
) {
    ACTIVATED("TOKEN_STATE_ACTIVE", 5),
    REQUIRES_ACTIVATION("TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION", 3),
    PENDING("TOKEN_STATE_PENDING", 2),
    SUSPEND("TOKEN_STATE_SUSPENDED", 4),
    DEACTIVATED("TOKEN_STATE_UNTOKENIZED", 1),
    UNKNOWN("Unknown", UNKNOWN_TOKEN_STATE);

    companion object {
        // returns state value(String) with given int state
        fun getTokenStateValue(state: Int): String {
            // Takes the first constant whose state matches. For example, 3 gives
            // TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION. The code 7 matches nothing and yields
            // "Unknown(7)", while 999 matches UNKNOWN and yields plain "Unknown".
            val value = values().find {
                it.state == state
            }
            return if (value != null) {
                value.value
            } else {
                "${UNKNOWN.value}($state)"
            }
        }
    }
}
