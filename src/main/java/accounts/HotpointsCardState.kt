package accounts

/**
 * Data class: equality and copy use both displayName and imageResourceId.
 */
data class HotpointsCardState(
        val displayName: String,
        val imageResourceId: Int
)
