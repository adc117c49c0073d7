/*
 * Hosts the payment consent flow in a fragment. newInstance stores the request text in the
 * arguments under OBA_REQUEST. onCreateView passes those arguments to the Compose route, whose
 * view model reads the same key to build the page address.
 */
package nz.co.dorrifen.one.feature.paymentconsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.navigation.BottomNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme
import nz.co.dorrifen.one.feature.paymentconsent.internal.PaymentConsentRoute

@AndroidEntryPoint
class PaymentConsentFragment : HiltPaymentConsentFragment() {
    @Inject
    lateinit var bottomTabManager: BottomNavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment view's lifecycle, so the content is
        // kept through a temporary detach from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Theme {
                PaymentConsentRoute(arguments)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after creation.
        bottomTabManager.popBackStack()
    }

    companion object {
        fun newInstance(obaRequest: String) = PaymentConsentFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one PaymentConsentViewModel.loadObaRequest reads.
                putString("OBA_REQUEST", obaRequest)
            }
        }
    }
}
