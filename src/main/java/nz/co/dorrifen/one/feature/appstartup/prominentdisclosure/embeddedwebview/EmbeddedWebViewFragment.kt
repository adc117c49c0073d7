/*
 * Hosts EmbeddedWebViewScreen in a ComposeView for the document type given in its arguments.
 * newInstance stores the enum in a bundle, and onCreateView reads it back as a Serializable. The
 * screen's back action pops this fragment off the parent fragment manager's stack.
 */
package nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.embeddedwebview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

/**
 * Shows one of the bank's documents (EmbeddedWebViewScreen); back pops it.
 */
class EmbeddedWebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed along with the fragment's view, not the fragment itself,
            // so a view rebuilt from the back stack composes afresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // This throws if the fragment was not made through newInstance, because both the
            // arguments and the type are required.
            val viewType = requireArguments().getSerializable(ARG_TYPE) as EmbeddedWebViewType
            setContent {
                AppTheme {
                    EmbeddedWebViewScreen(onNavigateToPrevious = { parentFragmentManager.popBackStack() }, viewType = viewType)
                }
            }
        }

    companion object {
        private const val ARG_TYPE = "embeddedWebViewType"

        @JvmStatic
        fun newInstance(viewType: EmbeddedWebViewType): EmbeddedWebViewFragment =
            EmbeddedWebViewFragment().apply { arguments = bundleOf(ARG_TYPE to viewType) }
    }
}
