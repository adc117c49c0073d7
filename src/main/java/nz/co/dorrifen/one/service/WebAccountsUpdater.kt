package nz.co.dorrifen.one.service

import nz.co.dorrifen.one.model.event.RefreshWebViewEvent
import nz.co.dorrifen.one.service.dto.AccountsBalanceUpdate
import org.greenrobot.eventbus.EventBus

/**
 * Lets the web pages show balances changed natively: the web view reloads them.
 */
class WebAccountsUpdater {

    fun update(accountsBalanceUpdate: AccountsBalanceUpdate) {
        EventBus.getDefault().post(RefreshWebViewEvent())
    }
}
