package common

/**
 * How the app start-up permission screen hands control back once the user has answered.
 */
interface PermissionBridge {
    fun proceed()
}
