/*
 * Binds account list rows through ItemListAdapter, then sets each row's ribbon background from the
 * bound Account.
 */
package app.ui.adapters

import android.view.View
import app.resources.LayoutIds
import app.resources.ViewIds
import nz.co.dorrifen.one.service.dto.Account
import nz.co.dorrifen.one.ui.base.ItemListAdapter

class AccountRibbonAdapter(
    clickListener: OnAccountClickListener
) : ItemListAdapter<Any>(LayoutIds.accountListItem, clickListener) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The base binding runs first, so the ribbon background is applied after the row's generic
        // content.
        super.onBindViewHolder(holder, position)
        // Paint the ribbon in the account's colour
        val ribbonView = holder.itemView.findViewById<View>(ViewIds.ribbon)
        // Every item must be an Account, because the cast throws otherwise; ribbonColor is used as
        // a drawable resource id.
        ribbonView.background =
            holder.itemView.context.getDrawable((items[position] as Account).ribbonColor)
    }

    interface OnAccountClickListener {

        fun onAccountClick(account: Account)
    }
}
