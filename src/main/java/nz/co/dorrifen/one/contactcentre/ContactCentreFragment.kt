/*
 * Shows the features of the FIND_AND_CONTACT_US menu as rows in a vertical RecyclerView. When a
 * row is tapped, it posts a routing request for the view that the feature builds.
 */
package nz.co.dorrifen.one.contactcentre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.features.AbstractFeature
import nz.co.dorrifen.one.features.FeatureModel
import nz.co.dorrifen.one.features.MenuScreen
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import org.greenrobot.eventbus.EventBus

/**
 * Contact us: the Find and contact us menu's features as rows; a tapped row opens its screen.
 */
class ContactCentreFragment : Fragment(), ContactCentre.FeatureClickHandler {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The menu items are read once, when the view is created. The fragment itself receives
            // the row taps.
            adapter = ContactCentre(App.getComponent().featureManager().getMenuItems(MenuScreen.FIND_AND_CONTACT_US), this@ContactCentreFragment)
        }

    /**
     * Only an AbstractFeature can build a view. Any other FeatureModel, a null feature or a null
     * view posts nothing.
     */
    override fun onFeatureSelected(feature: FeatureModel?) {
        (feature as? AbstractFeature)?.createView(null)?.let { EventBus.getDefault().post(RoutingRequestEvent(it)) }
    }
}
