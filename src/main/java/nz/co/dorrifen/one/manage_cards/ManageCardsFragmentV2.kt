/*
 * Shows the user's cards as a list, turning each card's status, block date and Google Pay state
 * into display text. It sends card and balance-transfer taps to web-view destinations through the
 * router. On attach it hands device restriction and NFC support to the view model. On every start,
 * and on each swipe-to-refresh, it asks the view model to reload. The observers set up in
 * onViewCreated switch between the list and an empty view, show the loading flag on the refresh
 * spinner, and turn logout and Google Pay error events into an EventBus logout request or a toast.
 */
package nz.co.dorrifen.one.manage_cards

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.cards.ManageCardsV2HiltFragment
import app.cards.CardItemV2 as CardListItem
import app.cards2.CardsModelV2
import app.databinding.common.DateUtils
import app.databinding.common.DeviceCapabilityUtil
import common.showToast
import nz.co.dorrifen.one.R
import banking.navigation.Navigator2 as AppNavigator
import app.navigation.BottomNavController
import featureflags.FeatureFlagChecker
import cards.CardActionListener
import app.ui.LogoutInfo as ErrorMessage
import nz.co.dorrifen.one.core.featureflags.FeatureFlag
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink
import nz.co.dorrifen.one.infrastructure.routing.Router
import nz.co.dorrifen.one.manage_cards.model.CardStatusV2
import nz.co.dorrifen.one.manage_cards.model.GooglePayStateV2
import nz.co.dorrifen.one.model.event.LogoutRequestEvent
import nz.co.dorrifen.one.navigation.BottomTab
import nz.co.dorrifen.one.service.exception.DorrifenError
import nz.co.dorrifen.one.ui.common.ViewHelper
import banking.navigation.BackPressHandler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.greenrobot.eventbus.EventBus
import viewmodel.ViewModelFactory
import java.text.ParseException
import javax.inject.Inject

class ManageCardsFragmentV2 : ManageCardsV2HiltFragment<Unit>(), BackPressHandler {
    /**
     * The delegate is lazy, so viewModelFactory is first read on first access. The earliest access
     * is in onAttach after super.onAttach, so the factory must be injected by then.
     */
    private val viewModel: ManageCardsViewModelV2 by viewModels { viewModelFactory }

    @Inject
    lateinit var deviceCapabilityUtil: DeviceCapabilityUtil
    /**
     * Root of the inflated layout. It is assigned in onViewCreated, and every observer looks up
     * child views through it, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ViewGroup
    private lateinit var adapter: CardListAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var bottomTabManager: BottomNavController

    @Inject
    lateinit var featureFlagInteractor: FeatureFlagChecker

    @Inject
    lateinit var appNavigator: AppNavigator

    override fun layoutResId() = R.layout.fragment_manage_cards_v2

    override fun getTitle(): String = getString(R.string.manager_card)

    override fun getBackStackRef() = "ManageCards"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // isPhone is the negation of the restriction check, so a restricted device is reported as
        // not a phone.
        viewModel.setPhoneAndNfcState(
            isPhone = !deviceCapabilityUtil.isDeviceRestricted(requireActivity()),
            isNfcCapable = deviceCapabilityUtil.hasNfc()
        )
    }

    /**
     * With the bottom-nav flag on, back is always consumed: it reselects the tab when the timeline
     * is selected and otherwise shows a fragment through the navigator. With the flag off, the
     * result of popping the parent back stack is returned unchanged.
     */
    override fun onBackPressed(): Boolean {
        return if (featureFlagInteractor.isEnabled(FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV)) {
            if (bottomTabManager.isTimelineSelected()) {
                bottomTabManager.reselectCurrentTab()
            } else {
                appNavigator.showFragment(parentFragmentManager)
            }
            true
        } else {
            ViewHelper.popBackStack(parentFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()

        // The Cards tab is reopened on every resume, but only when the flag is on.
        if (featureFlagInteractor.isEnabled(FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV)) {
            bottomTabManager.openTab(BottomTab.CARDS)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so coming back from a card detail or balance transfer page shows
        // fresh data.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackPageView()
        viewModel.logMeltaTecPage()

        // The listener records the card's analytics text and then opens the card detail link with
        // the flattened index appended. For index 3, the destination is the link value followed by
        // "3".
        adapter = CardListAdapter(object : CardActionListener {
            override fun onCardDetailClick(analyticsDescription: String, cardRouterIndex: Int) {
                viewModel.trackCardSelected(analyticsDescription)
                router.navigate(
                    ManageCardsFragmentV2::class.java.simpleName,
                    WebViewDestinationLink.CARD_DETAIL.value + cardRouterIndex
                )
            }
        })

        // Throws ClassCastException if the layout root is not a ViewGroup.
        this.view = view as ViewGroup

        // Setup the RecyclerView adapter
        val mCardListRecyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.manage_cards_card_list)!!
        mCardListRecyclerView.adapter = adapter

        // This must run after the adapter and the view field are set, because card updates submit
        // to the adapter and look up views.
        observeViewModel()

        view.findViewById<View>(R.id.manageCardsTransferButton)!!.setOnClickListener {
            openBalanceTransfer()
        }
    }

    /**
     * The when is an expression with no else branch, so adding a CardStatusV2 constant stops
     * compilation until it is mapped here and in getCardStatusText. Five statuses have no
     * secondary description and give an empty string.
     */
    private fun getCardDescription(status: CardStatusV2): String {
        return when (status) {
            CardStatusV2.NORMAL,
            CardStatusV2.BLOCKED,
            CardStatusV2.ON_ITS_WAY,
            CardStatusV2.LOST,
            CardStatusV2.STOLEN -> {
                ""
            }

            CardStatusV2.READY_FOR_PINNING -> {
                getString(R.string.card_description_require_pin)
            }

            CardStatusV2.ON_ITS_WAY_TO_BRANCH -> {
                getString(R.string.card_description_on_its_way)
            }

            CardStatusV2.CONTACT_US -> {
                getString(R.string.card_description_contact_us)
            }
        }
    }
    /**
     * Only ParseException is caught and turned into null, so callers drop the date suffix. Any
     * other exception from DateUtils propagates.
     */
    private fun reformatDate(date: String): String? =
        try {
            DateUtils.formatShortDate(DateUtils.parseDateTime(date))
        } catch (e: ParseException) {
            null
        }

    private fun getCardStatusText(status: CardStatusV2, date: String): String {
        return when (status) {
            CardStatusV2.NORMAL -> {
                ""
            }

            CardStatusV2.BLOCKED -> {
                getString(R.string.card_temporarily_blocked)
            }

            CardStatusV2.READY_FOR_PINNING -> {
                getString(R.string.card_requires_pin)
            }

            CardStatusV2.ON_ITS_WAY -> {
                getString(R.string.card_on_its_way)
            }

            CardStatusV2.ON_ITS_WAY_TO_BRANCH -> {
                getString(R.string.card_on_its_way)
            }

            CardStatusV2.LOST -> {
                // With a parsed date the text becomes the lost string, " - ", and the short date.
                // When reformatDate gives null, orEmpty leaves just the lost string.
                val formattedDate = reformatDate(date)?.let { " - $it" }
                "${getString(R.string.card_lost)}${formattedDate.orEmpty()}"
            }

            CardStatusV2.STOLEN -> {
                // Same suffix rule as LOST, applied to the stolen text.
                val formattedDate = reformatDate(date)?.let { " - $it" }
                "${getString(R.string.card_stolen)}${formattedDate.orEmpty()}"
            }

            CardStatusV2.CONTACT_US -> {
                getString(R.string.card_contact_us)
            }
        }
    }

    /**
     * Every state, including NONE, maps to a string resource, so the Google Pay line never comes
     * back empty from this mapping.
     */
    private fun getGooglePayStateText(state: GooglePayStateV2): String = when (state) {
        GooglePayStateV2.ADDED -> {
            getString(R.string.google_pay_state_added)
        }
        GooglePayStateV2.REQUIRE_ID -> {
            getString(R.string.google_pay_state_require_id)
        }
        GooglePayStateV2.ACTIVATING -> {
            getString(R.string.google_pay_state_activating)
        }
        GooglePayStateV2.SUSPENDED -> {
            getString(R.string.google_pay_state_suspended)
        }
        GooglePayStateV2.ADD_TO_GPAY -> {
            getString(R.string.google_pay_state_add_to_gpay)
        }
        GooglePayStateV2.NONE -> {
            getString(R.string.google_pay_state_none)
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Card Data
            getCardsState().observe(viewLifecycleOwner) { cards ->
                adapter.submitList(cards.toCardItems())
                // The handler is set again on each card emission. It records analytics before
                // starting the add. `activity as Activity` throws if the fragment is no longer
                // attached.
                adapter.setClickHandler { cardKey, cardName, maskedPan ->
                    viewModel.trackAddToGooglePayStart(cardName)
                    viewModel.addToGooglePay(
                        cardKey, cardName, maskedPan, activity as Activity
                    )
                }
                // These three visibility changes are the exact opposite of the ones in the
                // no-cards observer, so whichever state emitted last decides the screen.
                view.findViewById<View>(R.id.manage_cards_card_list)!!.visibility =
                    View.VISIBLE
                view.findViewById<View>(R.id.manage_cards_no_data)!!.visibility =
                    View.GONE
                view.findViewById<View>(R.id.manageCardsTransferButton)!!.visibility =
                    View.VISIBLE
            }

            val swipeRefreshLayout =
                view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshLayout)!!
            // A swipe triggers the same reload as onStart.
            swipeRefreshLayout.setOnRefreshListener { viewModel.refreshData() }
            swipeRefreshLayout.setColorSchemeResources(R.color.accent)
            getLoadingState().observe(viewLifecycleOwner) { visible ->
                visible?.run {
                    view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshLayout)!!.isRefreshing =
                        this
                }
            }

            getNoCardsState().observe(viewLifecycleOwner) {
                // Passing null clears the adapter, so stale cards are not shown when the list
                // becomes visible again.
                adapter.submitList(null)
                view.findViewById<View>(R.id.manage_cards_card_list)!!.visibility =
                    View.GONE
                view.findViewById<View>(R.id.manage_cards_no_data)!!.visibility =
                    View.VISIBLE
                view.findViewById<View>(R.id.manageCardsTransferButton)!!.visibility =
                    View.GONE
            }

            // Logout Event
            logoutEvent.observe(viewLifecycleOwner) {
                // The message comes from the severe logout error type. The request is posted to
                // the default EventBus rather than handled in this fragment.
                val message = resources.getString(
                    DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED.messageResId
                )
                EventBus.getDefault().post(LogoutRequestEvent(ErrorMessage(message)))
            }

            // Error Event
            opcErrorEvent.observe(viewLifecycleOwner) {
                // Shown for each Google Pay error event, with a fixed message.
                showToast(this@ManageCardsFragmentV2, getString(R.string.google_pay_opc_error))
            }
        }
    }

    private fun CardsModelV2.toCardItems(): List<CardListItem> {
        // Groups are flattened in the order given. An empty group adds nothing and does not use up
        // an index.
        val allCards = ArrayList<CardsModelV2.Group.CardModel>()
        for (group in cards) {
            allCards.addAll(group.instances)
        }
        // The index is the card's position across all groups flattened in order, and it is
        // appended to the card detail link. With groups of 2 and 3 cards, the first card of the
        // second group gets index 2, so reordering groups or cards changes which detail page
        // opens.
        return allCards.mapIndexed { index, card ->
            CardListItem(
                imageUrl = card.imageUrl,
                status = getCardStatusText(card.status, card.blockModifyDate ?: ""),
                name = card.name,
                cardNumber = card.cardNumber,
                description = getCardDescription(card.status),
                enabled = card.status.isActive,
                showGooglePayStatus = card.isEligibleForGooglePay,
                googlePayStatus = getGooglePayStateText(card.googlePayState),
                isEligibleForGooglePay = card.isEligibleForGooglePay,
                tokenReferenceId = card.digitalTokenReferenceId,
                cardKey = card.cardKey,
                cardItemType = card.cardItemType,
                analyticsDescription = card.analyticsDescription,
                index = index
            )
        }
    }

    /**
     * The balance-transfer tap is recorded before navigating, so the event is logged even if
     * navigation does nothing.
     */
    private fun openBalanceTransfer() {
        viewModel.trackApplyForBalanceTransfer()
        // open balance transfers
        router.navigate(
            ManageCardsFragmentV2::class.java.simpleName,
            WebViewDestinationLink.NEW_BALANCE_TRANSFER.value
        )
    }

    companion object
}
