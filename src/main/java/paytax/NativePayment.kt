package paytax

import app.features.FeatureManager
import nz.co.dorrifen.one.features.PayTaxFeature
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import org.greenrobot.eventbus.EventBus

/**
 * Opens the native pay tax screen when a web page asks for it.
 */
class NativePayment(private val featureManager: FeatureManager) {

    /** [source] is the screen the page was shown in; the pay tax screen opens the same from any. */
    fun launch(source: String) {
        EventBus.getDefault().post(RoutingRequestEvent(requireNotNull(featureManager.findFeature(PayTaxFeature::class).createView())))
    }
}
