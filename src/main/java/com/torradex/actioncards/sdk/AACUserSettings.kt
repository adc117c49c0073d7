/*
 * Collects profile fields, custom fields and per-weekday notification timeframes on a mutable
 * object and turns them into the nested update-user payload. Callers set properties and call the
 * setters in any order. toUpdateUserPayload reads whatever state is present at that moment, and it
 * passes unset profile fields and an unset notificationsEnabled on as null.
 */
package com.torradex.actioncards.sdk

import com.torradex.actioncards.services.model.UpdateUserNotifyDaysPayload
import com.torradex.actioncards.services.model.UpdateUserNotifyTimesPayload
import com.torradex.actioncards.services.model.UpdateUserPayload
import com.torradex.actioncards.services.model.UpdateUserPreferencesPayload
import com.torradex.actioncards.services.model.UpdateUserProfilePayload
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

/**
 * User profile fields, custom fields and notification preferences, turned into an update-user payload
 */

class AACUserSettings {

    /**
     * Enum class with the days of the week
     */
    enum class NotificationDays {
        /**
         * These names become map keys through toString, so renaming a constant changes the key
         * sent in the payload.
         */
        default,
        mon,
        tue,
        wed,
        thu,
        fri,
        sat,
        sun
    }

    var externalID: String? = null
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var city: String? = null
    var country: String? = null
    var region: String? = null

    private var customFields: MutableMap<String, String> = mutableMapOf()

    fun setDateForCustomField(date: Date, fieldName: String) {
        // The calendar day comes from the device's default time zone, so the same Date can give
        // different days on devices in different zones; ISO_DATE on a LocalDate gives a
        // year-month-day string with no offset.
        val localDate = Instant.ofEpochMilli(date.time)
            .atZone(ZoneId.systemDefault()).toLocalDate()
        customFields[fieldName] = localDate.format(DateTimeFormatter.ISO_DATE)
    }

    fun setTextForCustomField(text: String, fieldName: String) {
        customFields[fieldName] = text
    }
    var notificationsEnabled: Boolean? = null

    private var notificationTimeframes: MutableMap<String, List<AACUserNotificationTimeframe>> = mutableMapOf()

    /**
     * The key is the enum name, such as mon; a second call for the same day replaces the earlier
     * list instead of adding to it.
     */
    fun setNotificationTime(timeframes: List<AACUserNotificationTimeframe>, weekday: NotificationDays) {
        val key = weekday.toString()
        notificationTimeframes[key] = timeframes
    }

    internal fun toUpdateUserPayload(): UpdateUserPayload {
        val profilePayload = UpdateUserProfilePayload(
            external_id = externalID,
            name = name,
            email = email,
            phone = phone,
            city = city,
            country = country,
            region = region,
            customFields = customFields
        )
        val daysPayloadMap = HashMap<String, List<UpdateUserNotifyTimesPayload>>()
        notificationTimeframes.forEach {
            daysPayloadMap[it.key] = it.value.map { d ->
                UpdateUserNotifyTimesPayload(d.startTime, d.endTime)
            }
        }

        val notificationDaysPayload = UpdateUserNotifyDaysPayload(
            notifyDays = daysPayloadMap
        )
        val preferencesPayload = UpdateUserPreferencesPayload(
            notificationsEnabled = notificationsEnabled, notifications = notificationDaysPayload
        )
        return UpdateUserPayload(
            profile = profilePayload, preferences = preferencesPayload
        )
    }



}
