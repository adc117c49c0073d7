/*
 * Maps push notification settings to PushNotificationSettingsFragment through a class destination
 * built once and returned on each getViewType call.
 */
package nz.co.dorrifen.one.features

import app.features.ClassDestination
import app.features.ViewType
import nz.co.dorrifen.one.ui.settings.notification.PushNotificationSettingsFragment

class PushNotificationsFeature : AbstractFeature() {

    private val destination = ClassDestination(PushNotificationSettingsFragment::class.java) as ViewType

    override fun getViewType(): ViewType {
        return destination
    }
}
