/*
 * Builds the hub's fixed list of two groups with two rows each and routes clicks by destination
 * name. Row text is resolved from string resources at construction, and uiState is never written
 * afterwards. Clicks go three ways. Tax payment uses the native payment launcher. Navigator2
 * handles the overseas, planned payments, payees and pay destinations. Transfer is a routing event
 * posted on the default EventBus.
 */
package nz.co.dorrifen.one.feature.paytransfershub.internal

import android.content.Context
import androidx.lifecycle.ViewModel
import app.feature.paytransfer.PayAndTransferItem
import app.feature.paytransfer.PayAndTransferUiState
import app.features.ViewInstanceNative
import banking.navigation.NavDestination2
import banking.navigation.Navigator2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.feature.paytransfershub.PayAndTransferDestination
import nz.co.dorrifen.one.model.event.RoutingRequestEvent
import nz.co.dorrifen.one.transfer.TransferFundsFragmentV2
import org.greenrobot.eventbus.EventBus
import paytax.NativePayment

/**
 * The pay & transfers hub: its rows, and where each row and tile goes.
 */
class PayAndTransferViewModel(
    context: Context,
    private val navigator: Navigator2,
    private val nativePayment: NativePayment,
) : ViewModel() {

    /**
     * Strings are read once with the constructor's context, so a locale change shows only in a
     * newly created view model.
     */
    val uiState: StateFlow<PayAndTransferUiState> = MutableStateFlow(
        PayAndTransferUiState(
            persistentListOf(
                PayAndTransferUiState.Group(
                    persistentListOf(
                        item(context, R.string.hub_pay_tax, R.string.hub_pay_tax_supporting, PayAndTransferContract.Icon.PAY_TAX, PayAndTransferDestination.PAY_TAX),
                        item(context, R.string.hub_overseas_payments, R.string.hub_overseas_payments_supporting, PayAndTransferContract.Icon.OVERSEAS_PAYMENTS, PayAndTransferDestination.OVERSEAS_PAYMENTS),
                    )
                ),
                PayAndTransferUiState.Group(
                    persistentListOf(
                        item(context, R.string.hub_planned_payments, R.string.hub_planned_payments_supporting, PayAndTransferContract.Icon.PLANNED_PAYMENTS, PayAndTransferDestination.PLANNED_PAYMENTS),
                        item(context, R.string.hub_manage_payees, R.string.hub_manage_payees_supporting, PayAndTransferContract.Icon.MANAGE_PAYEES, PayAndTransferDestination.MANAGE_PAYEES),
                    )
                ),
            )
        )
    )

    fun onItemClick(key: String) {
        // Keys come from PayAndTransferDestination.fromName; an unknown name gives null and the
        // click does nothing.
        when (PayAndTransferDestination.fromName(key)) {
            // Passes this hub's fixed name to the tax payment launcher instead of navigating.
            PayAndTransferDestination.PAY_TAX -> nativePayment.launch("PayAndTransfersHub")
            // Overseas payments reuse the pay destination with its overseasPayment flag set.
            PayAndTransferDestination.OVERSEAS_PAYMENTS -> navigator.navigateTo(NavDestination2.PayAndTransfer(overseasPayment = true))
            PayAndTransferDestination.PLANNED_PAYMENTS -> navigator.navigateTo(NavDestination2.PlannedPayments())
            PayAndTransferDestination.MANAGE_PAYEES -> navigator.navigateTo(NavDestination2.Payees())
            // PAY and TRANSFER are not among uiState's rows but are still routed here.
            PayAndTransferDestination.PAY -> navigator.navigateTo(NavDestination2.PayAndTransfer())
            // A new TransferFundsFragmentV2 is created on each click and handed over through the
            // event bus instead of the navigator.
            PayAndTransferDestination.TRANSFER -> EventBus.getDefault().post(RoutingRequestEvent(ViewInstanceNative(TransferFundsFragmentV2())))
            null -> Unit
        }
    }

    /**
     * headline and supporting are string resource ids; getString throws
     * Resources.NotFoundException for an id that does not exist.
     */
    private fun item(context: Context, headline: Int, supporting: Int, icon: PayAndTransferContract.Icon, destination: PayAndTransferDestination) =
        PayAndTransferItem(context.getString(headline), context.getString(supporting), icon, destination)
}
