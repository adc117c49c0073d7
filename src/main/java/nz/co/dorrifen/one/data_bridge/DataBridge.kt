/*
 * Receives actions from the web app through WLActionReceiver and keeps what they carry in two
 * fields that other code reads. A set-accounts action replaces the account list, and a
 * balance-update action edits available balances in place on the accounts already held. The
 * analytics action decodes the whole payload into customerData. One Gson instance is reused for
 * every decode.
 */
package nz.co.dorrifen.one.data_bridge

import com.google.gson.Gson
import com.worklight.androidgap.api.WLActionReceiver
import nz.co.dorrifen.one.data_bridge.models.AccountDTO
import nz.co.dorrifen.one.data_bridge.models.CustomerDataDTO
import nz.co.dorrifen.one.framework.webview.ReceivedAction
import org.json.JSONObject

/**
 * Keeps the data the web app hands to the app: the customer's accounts ("setaccounts"), their
 * available balances as they change ("updateaccountsbalance") and the customer's id
 * ("setanalyticscustomerid").
 */
class DataBridge : WLActionReceiver {

    private val gson = Gson()

    var accounts: List<AccountDTO> = emptyList()
        private set

    var customerData: CustomerDataDTO? = null
        private set

    override fun onActionReceived(action: String?, data: JSONObject?) {
        // Actions without a payload are ignored whatever their name.
        if (data == null) return
        when (ReceivedAction.fromValue(action)) {
            // Each set-accounts action replaces the whole list.
            ReceivedAction.ACTION_SET_ACCOUNTS ->
                accounts = gson.fromJson(data.getJSONArray("accounts").toString(), Array<AccountDTO>::class.java).toList()
            ReceivedAction.ACTION_UPDATE_ACCOUNTS_BALANCE -> {
                val balances = data.getJSONArray("accounts")
                for (i in 0 until balances.length()) {
                    val balance = balances.getJSONObject(i)
                    // Balances are matched by id against the list from the last set-accounts
                    // action. Ids not in that list are skipped, so updates that arrive before any
                    // set-accounts change nothing.
                    accounts.find { it.id == balance.optString("id") }?.availableBalance = balance.getString("availableBalance")
                }
            }
            // Unrecognised actions fall through to the else branch and change nothing.
            ReceivedAction.SET_ANALYTICS_CUSTOMER_ID -> customerData = gson.fromJson(data.toString(), CustomerDataDTO::class.java)
            else -> Unit
        }
    }
}
