package profilebridge

import kotlinx.coroutines.flow.Flow
import nz.co.dorrifen.one.feature.profile.ProfileDestination

/**
 * What the More screen needs from the rest of the app: which rows show, their badges, the
 * customer, and where a row leads.
 */
interface ProfileBridge {
    fun hasAtomicNotifications(): Boolean

    fun isSettingsHidden(): Boolean

    fun hasFundTransfer(): Boolean

    /**
     * The destination's badge, or null when it has none.
     */
    fun badgeCount(destination: ProfileDestination): BadgeCount?

    /**
     * The logged-in customer, or null when it cannot be fetched.
     */
    suspend fun fetchAccount(): Account?

    /**
     * Emits whenever what the badges show may have changed.
     */
    fun accountChanges(): Flow<*>

    fun onEntered()

    fun openDestination(destination: ProfileDestination)

    fun logout()

    /**
     * Brings the app's badges up to the latest counts (MasterActivity's badge refresh).
     */
    fun updateBadges()

    data class BadgeCount(val count: Int, val isVisible: Boolean, val isNumbered: Boolean)

    /**
     * The customer, whose info is the customer number.
     */
    fun interface Account {
        fun info(): String
    }
}
