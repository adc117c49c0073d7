/*
 * Shows the notifications stream container inside this fragment's layout and refreshes its data
 * whenever a view is created. The four lateinit fields are filled by the app component's injector
 * in onAttach, so nothing may read them before the fragment is attached. On a fresh start,
 * onViewCreated attaches the container to a child slot. Every view creation then launches a
 * refresh. Each resume selects the timeline tab in the bottom navigation.
 */
package nz.co.dorrifen.one.feature.notifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.navigation.BottomNavController
import app.notifications.di.NotificationsFragmentInjector
import app.notifications.di.NotificationsResourceIdsOne
import app.notifications.di.NotificationsResourceIdsTwo
import atomic.AtomicInteractor
import atomicstream.AtomicStreamContainerFactory
import banking.navigation.Navigator2
import kotlinx.coroutines.launch
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.core.atomic.AtomicStreamContainerType
import nz.co.dorrifen.one.navigation.BottomTab

/**
 * The notifications list: the customer's action cards in the notifications stream container; the
 * badge count is refreshed on opening.
 */
class NotificationsFragment : Fragment() {

    lateinit var navigator: Navigator2

    lateinit var atomicInteractor2: AtomicStreamContainerFactory

    lateinit var atomicInteractor: AtomicInteractor

    internal lateinit var bottomNavController: BottomNavController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (App.getComponent() as NotificationsFragmentInjector).injectFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(NotificationsResourceIdsTwo.resourceId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores its own fragments, so the container
        // is attached only when there is no saved state.
        if (savedInstanceState == null) {
            atomicInteractor2.create(AtomicStreamContainerType.NOTIFICATIONS, requireContext())
                .attach(NotificationsResourceIdsOne.resourceId, childFragmentManager)
        }
        // Runs in the view's lifecycle scope, so the refresh is cancelled if the view is destroyed
        // and runs again for every new view, including after recreation.
        viewLifecycleOwner.lifecycleScope.launch { atomicInteractor.refresh() }
    }

    override fun onResume() {
        super.onResume()
        // The notifications tab is the timeline's place in the bottom navigation.
        bottomNavController.openTab(BottomTab.TIMELINE)
    }
}
