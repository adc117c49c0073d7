/*
 * Hosts the Compose cards route and gets its dependencies from Hilt by hand. On attach it asks the
 * fragment component for CardsFragmentInjector and injects the lateinit fields, and its view-model
 * factory is wrapped so Hilt view models resolve from the same component. The route's back action
 * pops the bottom-navigation stack through the injected controller.
 */
package nz.co.dorrifen.one.feature.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cards.di.CardsFragmentInjector
import app.navigation.BottomNavController
import banking.navigation.Navigator2
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import featureflags.FeatureFlagChecker
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.feature.cards.internal.CardsRoute

/**
 * Hosts the Compose cards screen. Its fields are set through CardsFragmentInjector on attach, and
 * its view models come from the Hilt view-model factory, which finds the fragment's component
 * through it.
 */
class CardsFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Created on first use, which is the onAttach call that injects the fields.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    lateinit var appNavigator: Navigator2

    internal lateinit var bottomTabManager: BottomNavController

    lateinit var featureFlagInteractor: FeatureFlagChecker

    /**
     * Injection happens after super.onAttach and before onCreateView, so the lateinit fields are
     * set before any composable reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as CardsFragmentInjector).inject(this)
    }

    /**
     * Wraps the default factory so hiltViewModel calls in the route get view models built from
     * this fragment's component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // bottomTabManager is read only when back is clicked, by which time onAttach
                    // has set it.
                    CardsRoute(onNavBackClick = { bottomTabManager.popBackStack() })
                }
            }
        }
}
