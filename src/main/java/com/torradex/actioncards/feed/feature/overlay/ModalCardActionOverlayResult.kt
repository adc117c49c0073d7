/*
 * Converts the overlay activity's result code and intent into an action type and card id. Any
 * non-OK code or null data becomes cancel with an empty card id.
 */
package com.torradex.actioncards.feed.feature.overlay

import android.app.Activity
import android.content.Intent

data class ModalCardActionOverlayResult(val actionType: ModalActionType, val cardId: String = "") {
    companion object {
        fun parseResult(resultCode: Int, data: Intent?): ModalCardActionOverlayResult {

            return if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The cast throws if the action extra is missing or of another type, and the
                    // !! throws if the card id extra is absent.
                    val menuActionType = data.getSerializableExtra(ModalCardActionOverlay.RESULT) as ModalActionType
                    ModalCardActionOverlayResult(
                        menuActionType,
                        data.getStringExtra(ModalCardActionOverlay.CARD_ID)!!
                    )
                } else {
                    ModalCardActionOverlayResult(ModalActionType.cancel)
                }
            } else {
                ModalCardActionOverlayResult(ModalActionType.cancel)
            }
        }
    }
}
