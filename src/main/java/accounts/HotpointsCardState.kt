package accounts

/**
 * Data class: equality and copy use both displayName and imageResourceID.
 */
data class HotpointsCardState(
        val displayName: String,
        val imageResourceID: Int
)
