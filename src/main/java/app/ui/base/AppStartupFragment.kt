/*
 * Shows the read-phone-state permission route as Compose content inside a plain fragment, wrapped
 * in AppTheme, with view models built by the app component's factory.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.feature.appstartup.internal.ReadPhonePermissionRoute

/**
 * The first start-up screen: asks for the read-phone-state permission.
 */
class AppStartupFragment : Fragment() {

    /**
     * Any view model the route asks for without its own factory comes from this factory, looked up
     * from the app component on each access.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = App.getComponent().viewModelFactory()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner, for a fragment its
            // view lifecycle, is destroyed, not when the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ReadPhonePermissionRoute()
                }
            }
        }
}
