/*
 * Pairs an arrangement type string with a device id, read from the delete-device response.
 */
package nz.co.dorrifen.one.ui.settings.managedevices.dto

data class DeleteArrangement(
    val arrangementType: String,
    val deviceId: String,
)
