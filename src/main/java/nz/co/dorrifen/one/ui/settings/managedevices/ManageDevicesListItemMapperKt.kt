@file:JvmName("ManageDevicesListItemMapperKt")

package nz.co.dorrifen.one.ui.settings.managedevices

// Timestamp pattern used by the server's device list.
const val ISO_8601_SERVER_IMPLEMENTATION = "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'"
