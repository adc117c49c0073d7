/*
 * Hosts the accounts list as a Compose screen inside a fragment, and wires each screen callback
 * either to a view-model method or to this fragment's feed-container handling. The view model is
 * fetched in onCreateView, so the callbacks and back handling rely on that having run first. A
 * feed container comes from the factory and is kept on the view model as pendingRequest, not on
 * the fragment. It is attached into the child fragment manager whenever the screen reports its
 * list item attached or updated. Back presses are always consumed, with a two-step confirmation
 * timed on the main looper.
 */
package nz.co.dorrifen.one.feature.accounts

import accounts.AccountListCallbacks
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.BottomNavController
import atomic.PendingRequest
import atomicstream.AtomicStreamContainerFactory
import banking.navigation.BackPressHandler
import nz.co.dorrifen.one.core.atomic.AtomicStreamContainerType
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.feature.accounts.internal.AccountListScreen
import nz.co.dorrifen.one.feature.accounts.internal.AccountListViewModel
import nz.co.dorrifen.one.navigation.BottomTab
import ai.StringIds
import ai.ViewIds

class AccountListFragment : BaseAccountListFragment(), BackPressHandler {
    internal lateinit var bottomTabManager: BottomNavController
    lateinit var atomicStreamContainerFactory: AtomicStreamContainerFactory
    private lateinit var viewModel: AccountListViewModel

    /**
     * True from a first back press until the delayed reset runs backPressWindowMillis (2.5 s)
     * later; any press while it is true goes to the view model instead of showing the toast.
     */
    private var backPressArmed = false
    private val backPressWindowMillis = 2_500L

    private fun handleBackPress() {
        if (backPressArmed) {
            // A second press within the window is passed on to the view model.
            viewModel.onResume()
        } else {
            // The first press only shows a warning and arms the next press for a short while.
            backPressArmed = true
            Toast.makeText(context, StringIds.backPressExitMessage, Toast.LENGTH_SHORT).show()
            // Each first press posts its own reset on the main looper, the thread that handles
            // back presses, so the flag is only read and written from one thread.
            Handler(Looper.getMainLooper()).postDelayed({ backPressArmed = false }, backPressWindowMillis)
        }
    }

    override fun onBackPressed(): Boolean {
        handleBackPress()
        // Both branches of handleBackPress count as handled, so this never reports the press as
        // unhandled.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before any callback or back press touches viewModel, which is lateinit and
        // would throw if read earlier.
        viewModel = ViewModelProvider(this).get(AccountListViewModel::class.java)

        val composeView = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed, rather than
        // when the view detaches from its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            // Collection pauses below the STARTED state, so uiState only drives recomposition
            // while the screen is visible.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            AppTheme {
                AccountListScreen(
                    viewState = uiState,
                    callbacks = AccountListCallbacks(
                        onListItemClick = viewModel::onAccountClick,
                        onOpenAndApplyClick = viewModel::onOpenOrApplyClick,
                        onHotpointsClick = viewModel::onHotpointsClick,
                        onAtomicViewAttach = this::onAtomicViewAttach,
                        onAtomicViewUpdate = this::onAtomicViewUpdate,
                        onNotificationIconClick = viewModel::onNotificationsClick,
                        onRefreshClick = viewModel::onRefreshClick,
                        onPrivaNixManagePaymentClick = viewModel::onEftposNotificationClick,
                        onPrivaNixCloseClick = viewModel::clearErrorState,
                        onViewLaunched = viewModel::onViewLaunched,
                        onPullToRefresh = viewModel::onPullToRefresh,
                    ),
                )
            }
        }

        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Selects the accounts tab on every resume, so the bottom bar matches this screen after
        // returning from elsewhere.
        bottomTabManager.openTab(BottomTab.ACCOUNTS)
    }

    private fun onAtomicViewUpdate() {
        // Acts only when a container already exists: a fresh one is stored, then attached.
        viewModel.pendingRequest?.let {
            val fresh = atomicStreamContainerFactory.create(AtomicStreamContainerType.ACCOUNTS_SCREEN, requireContext())
            viewModel.pendingRequest = fresh
            attachFeed(fresh)
        }
    }

    /**
     * The feed's fragment goes into this screen's own manager, so it leaves with this screen and
     * its list, and is added at once, while its list item (made and dropped by Compose, e.g. for
     * the EFTPOS banner) is there.
     */
    private fun attachFeed(request: PendingRequest) {
        request.attach(ViewIds.accountListViewId, childFragmentManager)
        childFragmentManager.executePendingTransactions()
    }

    private fun onAtomicViewAttach() {
        // Reuses a stored container when one exists, so a repeated attach does not build a new
        // one; onAtomicViewUpdate instead replaces an existing one.
        if (viewModel.pendingRequest == null) {
            viewModel.pendingRequest = atomicStreamContainerFactory.create(AtomicStreamContainerType.ACCOUNTS_SCREEN, requireContext())
        }

        // The ?.let rereads the mutable property, which cannot be smart-cast to non-null because
        // it belongs to another class.
        viewModel.pendingRequest?.let(::attachFeed)
    }
}
