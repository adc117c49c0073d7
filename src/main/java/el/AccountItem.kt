package el

import androidx.databinding.ObservableField
import nz.co.dorrifen.one.service.dto.Account

/**
 * The account chosen on one side of a transfer, or null.
 */
class AccountItem(account: Account?) {
    val account = ObservableField<Account>(account)

    fun select(account: Account?) = this.account.set(account)

    fun selected(): Account? = account.get()
}
