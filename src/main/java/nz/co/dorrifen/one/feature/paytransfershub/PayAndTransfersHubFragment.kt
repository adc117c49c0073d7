/*
 * Hosts the pay & transfers hub as Compose content in a ComposeView, with view models supplied by
 * the app component's factory. Each resume selects the pay & transfer tab.
 */
package nz.co.dorrifen.one.feature.paytransfershub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.navigation.BottomTab

/**
 * The pay & transfers hub of the bottom navigation. Its view model comes from the app's factory.
 */
class PayAndTransfersHubFragment : Fragment() {

    /**
     * Being a getter, it asks the component for the factory on every access rather than holding
     * one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = App.getComponent().viewModelFactory()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so content
            // survives detach and reattach but not view destruction.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(ComposableSingletonsPayAndTransfersHubFragmentKt.lambda2)
        }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning to this fragment from the back stack also reselects
        // its tab.
        App.getComponent().bottomNavController().openTab(BottomTab.PAY_AND_TRANSFER)
    }
}
