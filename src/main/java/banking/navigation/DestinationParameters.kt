package banking.navigation

import android.os.Parcelable

/**
 * Destination parameters are used for passing additional information for navigation destinations.
 */
interface DestinationParameters : Parcelable {
    /**
     * Values are non-null, so implementations leave unset optional fields out entirely.
     */
    fun toMap(): Map<String, Any>
}
