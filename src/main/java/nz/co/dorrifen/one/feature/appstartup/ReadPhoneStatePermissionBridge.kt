package nz.co.dorrifen.one.feature.appstartup

import common.PermissionBridge
import nz.co.dorrifen.one.model.event.ReadPhoneStatePermissionSelectedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells the host, over the event bus, that the read-phone-state question has been answered.
 */
class ReadPhoneStatePermissionBridge : PermissionBridge {
    override fun proceed() {
        EventBus.getDefault().post(ReadPhoneStatePermissionSelectedEvent)
    }
}
