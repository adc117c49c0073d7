package banking.navigation

import kotlinx.parcelize.Parcelize

/**
 * Parameters for navigation to a generic web screen destination.
 * @param backButtonEnabled - Indicates whether the back button should be enabled or not.
 * @param refreshPage - Indicates whether the page should be refreshed or not.
 */
@Parcelize
data class GenericWebScreenParams(
    val backButtonEnabled: Boolean = false,
    val refreshPage: Boolean = false,
) : DestinationParameters {
    /**
     * Both flags are always present, even at their false defaults, so the map always has exactly
     * two entries.
     */
    override fun toMap(): Map<String, Boolean> =
        buildMap {
            put("backButtonEnabled", backButtonEnabled)
            put("refreshPage", refreshPage)
        }
}
