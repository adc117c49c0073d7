/*
 * Turns one RegisteredDevice into a ManageDevicesListItem ready for display. The server's
 * timestamps are parsed down to a date and shown as "today", "one day ago" or a formatted date,
 * using strings from the context. The platform string picks the row type, and the caller's delete
 * callback is passed into the item unchanged.
 */
package nz.co.dorrifen.one.ui.settings.managedevices

import android.content.Context
import app.resources.ResourceIds
import nz.co.dorrifen.one.service.DateProvider
import nz.co.dorrifen.one.ui.settings.managedevices.model.RegisteredDevice
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class ManageDevicesListItemMapper(
    private val dateProvider: DateProvider,
    private val context: Context,
) {

    /**
     * Built once per mapper with the default locale. It gives a two-digit day, an abbreviated
     * month name and a four-digit year.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())

    // Dates matching today or the day before it get a relative label, others are formatted.
    private fun formatDate(dateString: String): String {
        // Any time-of-day part is dropped, so only the calendar day is compared. Input that does
        // not match the server pattern throws, and the exception leaves mapToListItem.
        val localDate = LocalDate.parse(dateString, DateTimeFormatter.ofPattern(ISO_8601_SERVER_IMPLEMENTATION))

        return when {
            localDate.isEqual(dateProvider.today()) -> context.getString(ResourceIds.dateLabelToday)
            // Matches exactly one day before dateProvider's today. Two or more days back falls
            // through to the formatted date.
            localDate.isEqual(dateProvider.today().minusDays(1L)) -> context.getString(ResourceIds.dateLabelOneDayFromToday)
            else -> localDate.format(dateFormat)
        }
    }

    fun mapToListItem(
        device: RegisteredDevice,
        onDeleteClickedCallback: (String, Boolean) -> Unit,
    ): ManageDevicesListItem =
        ManageDevicesListItem(
            deviceKey = device.key,
            titleLabel = if (device.currentDevice) {
                // The description is inserted into the current-device title format instead of
                // being shown bare.
                context.getString(ResourceIds.currentDeviceTitle, (device.description))
            } else {
                device.description
            },
            lastUsedLabel = context.getString(ResourceIds.lastUsedFormat, formatDate(device.lastUsed)),
            registeredLabel = context.getString(ResourceIds.registeredFormat, formatDate(device.registered)),
            deviceType = when (device.platform) {
                "Android" -> ManageDevicesListItem.Type.ANDROID
                "iOS" -> ManageDevicesListItem.Type.IOS
                else -> ManageDevicesListItem.Type.UNKNOWN
            },
            isCurrentDevice = device.currentDevice,
            onDeleteClickedCallback = onDeleteClickedCallback,
        )
}
