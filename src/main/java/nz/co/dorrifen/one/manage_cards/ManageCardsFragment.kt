/*
 * Shows the user's cards in a pull-to-refresh list with a balance-transfer button, backed by
 * ManageCardsViewModel. The view model is built in onAttach, loaded in onViewCreated and refreshed
 * on every onStart. Its LiveData streams then drive the list, an empty state, the refresh spinner
 * and a forced logout. Card-detail and balance-transfer taps go through the router to web-view
 * destinations, while back handling and tab selection depend on the
 * PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV flag.
 */
package nz.co.dorrifen.one.manage_cards

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cards.ManageCardsHiltFragment
import app.databinding.common.DeviceCapabilityUtil
import app.navigation.BottomNavController
import banking.navigation.Navigator2
import app.ui.LogoutInfo as ErrorMessage
import featureflags.FeatureFlagChecker
import javax.inject.Inject
import cards.CardActionListener
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink
import nz.co.dorrifen.one.infrastructure.routing.Router
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.navigation.BottomTab
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.common.ViewHelper
import banking.navigation.BackPressHandler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.greenrobot.eventbus.EventBus
import viewmodel.ViewModelFactory

class ManageCardsFragment : ManageCardsHiltFragment<Unit>(), BackPressHandler {

    @Inject
    lateinit var appNavigator: Navigator2

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var bottomTabManager: BottomNavController

    @Inject
    lateinit var featureFlagInteractor: FeatureFlagChecker

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var deviceCapabilityUtil: DeviceCapabilityUtil

    /**
     * Hides Fragment's own view property. It is assigned in onViewCreated and read by every
     * observer, so observeViewModel must run only after that assignment.
     */
    private lateinit var view: ViewGroup
    private lateinit var viewModel: ManageCardsViewModel
    private lateinit var adapter: CardAdapter

    override fun getBackStackRef() = "ManageCards"

    override fun getTitle(): String = getString(R.string.manager_card)

    override fun layoutResId() = R.layout.fragment_manage_cards

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built here, before any view exists, so onStart and every later callback can use it;
        // being scoped to this fragment, the same instance survives view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[ManageCardsViewModel::class.java]
        // The data-binding flag is true only when the device does not report biometrics as enabled
        // for this activity.
        viewModel.setDatabindingEndPointsFlagsAndBrand(
            isDatabindingEnabled = !deviceCapabilityUtil.isBiometricEnabledOnDevice(requireActivity()),
            brand = deviceCapabilityUtil.getBrand(),
        )
    }

    override fun onBackPressed(): Boolean {
        // With the flag on, the press is always consumed: the current tab is reselected when the
        // timeline is selected, otherwise a fragment is shown. With the flag off, the result of
        // ViewHelper.goBack decides.
        return if (featureFlagInteractor.isEnabled(FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV)) {
            if (bottomTabManager.isTimelineSelected()) bottomTabManager.reselectCurrentTab()
            else appNavigator.showFragment(parentFragmentManager)
            true
        } else {
            ViewHelper.goBack(parentFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        if (featureFlagInteractor.isEnabled(FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV)) {
            // Selects the Cards tab on every resume while the flag is on.
            bottomTabManager.openTab(BottomTab.CARDS)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, and onViewCreated comes first, so the first display triggers both
        // getManageCards and this refresh.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackScreenView()
        viewModel.getManageCards()

        adapter = CardAdapter(object : CardActionListener {
            override fun onCardDetailClick(analyticsDescription: String, cardId: Int) {
                viewModel.setDatabindingUsagePointsViewCardDetails(analyticsDescription)
                // The destination is the CARD_DETAIL value with the card id appended, so card 42
                // gives that value followed by 42. The fragment's simple name is passed alongside
                // it.
                router.goTo(
                    ManageCardsFragment::class.java.simpleName,
                    "${WebViewDestinationLink.CARD_DETAIL.value}$cardId",
                )
            }
        })

        this.view = view as ViewGroup
        view.findViewById<RecyclerView>(R.id.manage_cards_recycler_view)!!.apply {
            adapter = this@ManageCardsFragment.adapter
        }

        // Called after the adapter and view field are set, since the observers use both.
        observeViewModel()
        view.findViewById<View>(R.id.balance_transfer_button)!!.setOnClickListener {
            viewModel.setDatabindingUsagePointsForBalanceTransfer()
            router.goTo(ManageCardsFragment::class.java.simpleName, WebViewDestinationLink.NEW_BALANCE_TRANSFER.value)
        }
    }

    private fun observeViewModel() {
        viewModel.cards.observe(viewLifecycleOwner) {
            adapter.setItems(it.cardList)
            // The handler is replaced on every emission. A tap records the card number, then
            // requests that card's details using the host activity, which must be non-null at that
            // point.
            adapter.setClickHandler(object : CardAdapter.CardClickHandler {
                override fun onClick(cardKey: String, tokenReferenceId: String, cardNumber: String) {
                    viewModel.manageCardClick(cardNumber)
                    viewModel.getCardDetails(cardKey, cardNumber, tokenReferenceId, activity as Activity)
                }
            })

            // Every cards emission shows the list and button and hides the empty view, undoing
            // what the noData observer sets.
            view.findViewById<View>(R.id.manage_cards_recycler_view)!!.visibility = View.VISIBLE
            view.findViewById<View>(R.id.manage_cards_empty_view)!!.visibility = View.GONE
            view.findViewById<View>(R.id.balance_transfer_button)!!.visibility = View.VISIBLE
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setOnRefreshListener {
            viewModel.refresh()
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setColorSchemeResources(R.color.colorBankingRefreshIndicator)

        // Null values are skipped, leaving the spinner in its current state.
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            it?.let {
                view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = it
            }
        }

        // No cards: clear the list and show the empty state instead
        viewModel.noData.observe(viewLifecycleOwner) {
            adapter.setItems(null)
            view.findViewById<View>(R.id.manage_cards_recycler_view)!!.visibility = View.GONE
            view.findViewById<View>(R.id.manage_cards_empty_view)!!.visibility = View.VISIBLE
            view.findViewById<View>(R.id.balance_transfer_button)!!.visibility = View.GONE
        }

        // Any emission, whatever its value, forces a logout: the severe-error message string is
        // wrapped and posted on the default EventBus for a subscriber to act on.
        viewModel.getSecurityVulnerabilityErrorMessage().observe(viewLifecycleOwner) {
            val logout = resources.getString(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED.messageResId)
            EventBus.getDefault().post(LogoutRequestEvent(ErrorMessage(logout)))
        }
    }

    companion object
}
