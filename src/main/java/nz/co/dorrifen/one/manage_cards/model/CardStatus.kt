/*
 * Card status with the string resource for its label and, for some statuses, a description
 * resource. Normal has no label. OnItsWayToBranch reuses the OnItsWay label, adds its own
 * description and is the only status with isVisible set to false. ReadyForPinning and ContactUs
 * also have descriptions.
 */
package nz.co.dorrifen.one.manage_cards.model

import app.resources.ResourceIds

enum class CardStatus(
    val labelRes: Int?,
    val descriptionRes: Int? = null,
    val isVisible: Boolean = true
) {
    Normal(labelRes = null),
    Blocked(labelRes = ResourceIds.cardStatusBlocked),
    ReadyForPinning(labelRes = ResourceIds.cardStatusReadyForPinning, descriptionRes = ResourceIds.cardStatusReadyForPinningDescription),
    OnItsWay(labelRes = ResourceIds.cardStatusOnItsWay),
    OnItsWayToBranch(labelRes = ResourceIds.cardStatusOnItsWay, descriptionRes = ResourceIds.cardStatusOnItsWayToBranchDescription, isVisible = false),
    Lost(labelRes = ResourceIds.cardStatusLost),
    Stolen(labelRes = ResourceIds.cardStatusStolen),
    ContactUs(labelRes = ResourceIds.cardStatusContactUs, descriptionRes = ResourceIds.cardStatusContactUsDescription)
}
