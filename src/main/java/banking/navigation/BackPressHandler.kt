package banking.navigation

/**
 * A false return means this handler did not consume the press.
 */
interface BackPressHandler {
    /**
     * Called when the user presses back.
     * @return true if the back press was handled here.
     */
    fun onBackPressed(): Boolean
}
