/*
 * Shows the More tab as a Compose screen: onCreateView returns a ComposeView that draws
 * ProfileRoute under the app theme. Each time the fragment resumes, it marks the More tab as open
 * in the bottom navigation.
 */
package nz.co.dorrifen.one.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.feature.profile.internal.ProfileRoute
import nz.co.dorrifen.one.navigation.BottomTab

/**
 * The More tab: the Compose More screen, its view model from the fragment's Hilt factory.
 */
class ProfileFragment : HiltProfileFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ProfileRoute()
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bottom navigation shows More again after returning from a
        // screen on top.
        App.getComponent().bottomNavController().openTab(BottomTab.MORE)
    }
}
