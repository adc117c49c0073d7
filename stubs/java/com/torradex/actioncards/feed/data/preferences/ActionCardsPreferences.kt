// Stand-in for the action-card SDK's stored flags: whether a stream container still waits for its first card.
package com.torradex.actioncards.feed.data.preferences

import android.content.Context

class ActionCardsPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("aac_preferences", Context.MODE_PRIVATE)

    /** True until the container's first card has been shown. */
    fun awaitingFirstCard(containerId: String): Boolean = !preferences.getBoolean(KEY + containerId, false)

    /** Records that the container has shown its first card. */
    fun setAwaitingFirstCard(containerId: String) {
        preferences.edit().putBoolean(KEY + containerId, true).apply()
    }

    private companion object {
        const val KEY = "first_card_shown_"
    }
}
