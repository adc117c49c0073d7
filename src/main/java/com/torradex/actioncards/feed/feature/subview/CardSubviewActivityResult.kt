/*
 * Turns the Intent a subview screen returns into its result and card id, giving null unless the
 * code equals RESULT_OK and an Intent is present.
 */
package com.torradex.actioncards.feed.feature.subview

import android.app.Activity.RESULT_OK
import android.content.Intent

internal data class CardSubviewActivityResult(
    val cardSubviewResult: CardSubviewResult,
    val cardId: String
) {

    companion object {

        fun parseResult(requestCode: Int, intent: Intent?): CardSubviewActivityResult? {

            var result: CardSubviewActivityResult? = null

            // A missing card id extra becomes an empty string.
            if (requestCode == RESULT_OK && intent != null) {
                result = CardSubviewActivityResult(
                    cardSubviewResult = intent.getSerializableExtra("subviewResult") as CardSubviewResult,
                    cardId = intent.getStringExtra("cardId") ?: ""
                )
            }

            return result
        }
    }
}
