/*
 * Shows the accounts from its arguments in a RecyclerView built in code inside the shared content
 * layout. A pick goes out through the fragment result API on parentFragmentManager. When the
 * transfer form adds this screen as a child, that manager is the form's childFragmentManager,
 * which is where the form listens.
 */
package nz.co.dorrifen.one.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountItemBindingBase
import app.transfer.injection.HiltTransferAccountsFragment
import viewmodel.ViewModelFactory
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.service.dto.Account

/**
 * The accounts a transfer can go from (or to); a tap hands the account's id back to the transfer
 * form under "requestKeySelectedAccountId" and closes the list.
 */
class TransferAccountsFragment : HiltTransferAccountsFragment<Any?>() {

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * FROM_ACCOUNT picks the title. A missing flag reads as false, which gives the "to" title.
     */
    override fun getTitle(): String =
        getString(if (requireArguments().getBoolean(FROM_ACCOUNT)) R.string.transfer_choose_from else R.string.transfer_choose_to)

    override fun getBackStackRef(): String = "TransferAccountsFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The list must come from newInstance. If it is absent, getSerializable gives null and the
        // cast to a non-null ArrayList throws.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val accounts = requireArguments().getSerializable(ACCOUNTS) as ArrayList<Account>
        // The list shows under the screen's toolbar (ToolbarFragment binds it by its id).
        return inflater.inflate(R.layout.content_fragment, container, false).apply {
            requireViewById<ViewGroup>(R.id.content_container).addView(RecyclerView(inflater.context).apply {
                // An id lets the RecyclerView save and restore its scroll state across recreation.
                id = R.id.transfer_accounts_list
                layoutManager = LinearLayoutManager(inflater.context)
                // The account id goes out under the same key the form listens for. The form reads
                // it back with getInt.
                adapter = AccountsAdapter(accounts) { account ->
                    parentFragmentManager.setFragmentResult("requestKeySelectedAccountId", bundleOf("bundleKeySelectedAccountId" to account.id))
                    // Removes this list from the back stack right after the result is set. The pop
                    // runs asynchronously.
                    parentFragmentManager.popBackStack()
                }
            })
        }
    }

    /** Account rows; a tap on one picks it. */
    class AccountsAdapter(private val accounts: List<Account>, private val onPick: (Account) -> Unit) :
        RecyclerView.Adapter<AccountsAdapter.Row>() {

        /**
         * Keeps the data binding so each bind can reuse it.
         */
        class Row(val binding: AccountItemBindingBase) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(AccountItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            /**
             * Sets the account on the row's binding.
             */
            holder.binding.setAccount(accounts[position])
            /**
             * Applies the binding now rather than on the next frame, so a recycled row never
             * briefly shows the previous account.
             */
            holder.binding.executePendingBindings()
            /**
             * The position is captured at bind time. This holds because the list never changes
             * after construction.
             */
            holder.binding.root.setOnClickListener { onPick(accounts[position]) }
        }

        /**
         * The count comes from the fixed list, so an empty list shows no rows.
         */
        override fun getItemCount() = accounts.size
    }

    companion object {
        private const val FROM_ACCOUNT = "fromAccount"
        private const val ACCOUNTS = "accounts"

        /**
         * bundleOf stores the ArrayList as a Serializable, which is how onCreateView reads it
         * back. The list therefore survives recreation in the arguments.
         */
        fun newInstance(fromAccount: Boolean, accounts: ArrayList<Account>) = TransferAccountsFragment().apply {
            arguments = bundleOf(FROM_ACCOUNT to fromAccount, ACCOUNTS to accounts)
        }
    }
}
