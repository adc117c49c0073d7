/*
 * Turns the snooze screen's returned intent into a value holding the chosen date-time text, the
 * card id and the action source.
 */
package com.torradex.actioncards.feed.feature.snooze

import android.app.Activity
import android.content.Intent
import com.torradex.actioncards.analytics.model.ActionSource

data class SnoozeResult(val snoozeDateTime: String?, val cardId: String, val source: ActionSource) {
    companion object {
        /**
         * Returns null unless the code is RESULT_OK and the intent holds an ActionSource. A
         * missing card id becomes an empty string, while a missing date-time stays null.
         */
        fun parseResult(resultCode: Int, data: Intent?): SnoozeResult? {
            var result: SnoozeResult? = null
            if (resultCode == Activity.RESULT_OK) {
                val actionSource = data?.getSerializableExtra(SnoozeActivity.RESULT_SOURCE) as? ActionSource ?: return null
                result = SnoozeResult(
                    data.getStringExtra(SnoozeActivity.RESULT),
                    data.getStringExtra(SnoozeActivity.RESULT_CARD_ID)
                        .orEmpty(),
                    actionSource
                )
            }
            return result
        }
    }
}
