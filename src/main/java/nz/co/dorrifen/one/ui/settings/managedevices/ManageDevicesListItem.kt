/*
 * Holds the display labels, type and current-device flag for one device row. The delete action
 * calls the stored callback with this row's key and flag, so the caller knows which device was
 * chosen and whether it is the current one.
 */
package nz.co.dorrifen.one.ui.settings.managedevices

import app.resources.ids.DrawableIds

data class ManageDevicesListItem(
    val deviceKey: String,
    val titleLabel: String,
    val lastUsedLabel: String,
    val registeredLabel: String,
    val deviceType: Type,
    val isCurrentDevice: Boolean,
    val onDeleteClickedCallback: (String, Boolean) -> Unit,
) {
    enum class Type {
        ANDROID,
        IOS,
        UNKNOWN,
        ;

        fun getIcon(): Int? {
            return when (this) {
                ANDROID -> DrawableIds.iconAndroid
                IOS -> DrawableIds.iconIos
                // Unrecognised platforms get no icon, so callers must handle null.
                UNKNOWN -> null
            }
        }
    }

    fun onDeleteClicked() {
        onDeleteClickedCallback(deviceKey, isCurrentDevice)
    }
}
