/*
 * Holds one registered device's details as plain strings, plus a currentDevice flag.
 */
package nz.co.dorrifen.one.ui.settings.managedevices.model

data class RegisteredDevice(
    val id: String,
    val key: String,
    val description: String,
    val model: String,
    val lastUsed: String,
    val registered: String,
    val platform: String,
    val currentDevice: Boolean
)
