/*
 * Shows the accounts given to newInstance as a list and returns the tapped one to the pay tax
 * form. The accounts travel in the arguments as a serializable ArrayList and are read back in
 * onCreateView. A tap sets the "selectedAccountResult" fragment result on the parent fragment
 * manager, with the account id under "selectedAccountId", and then pops this screen.
 */
package nz.co.dorrifen.one.paytax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paytax.HiltAccountsListFragment
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.service.dto.Account
import nz.co.dorrifen.one.transfer.TransferAccountsFragment
import viewmodel.ViewModelFactory

/**
 * The accounts tax can be paid from; a tap hands the account's id back to the pay tax form.
 */
class PayTaxAccountsListFragment : HiltAccountsListFragment<Any?>() {

    lateinit var viewModelFactory: ViewModelFactory

    override fun getTitle(): String = getString(R.string.pay_tax_account_title)

    override fun getBackStackRef(): String = "PayTaxAccountsListFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast holds because newInstance always stores an ArrayList under ACCOUNTS; a fragment
        // created without newInstance has no arguments and requireArguments throws.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val accounts = requireArguments().getSerializable(ACCOUNTS) as ArrayList<Account>
        // The list shows under the screen's toolbar (ToolbarFragment binds it by its id).
        return inflater.inflate(R.layout.content_fragment, container, false).apply {
            requireViewById<ViewGroup>(R.id.content_container).addView(RecyclerView(inflater.context).apply {
                id = R.id.pay_tax_accounts_list
                layoutManager = LinearLayoutManager(inflater.context)
                // The form's listener on the same parent manager receives the result after the pop
                // brings it back.
                adapter = TransferAccountsFragment.AccountsAdapter(accounts) { account ->
                    parentFragmentManager.setFragmentResult("selectedAccountResult", bundleOf("selectedAccountId" to account.id))
                    parentFragmentManager.popBackStack()
                }
            })
        }
    }

    companion object {
        private const val ACCOUNTS = "accounts"

        /**
         * Copied into an ArrayList so the arguments hold the type the cast in onCreateView
         * expects, and later changes to the caller's list do not reach them.
         */
        fun newInstance(accounts: List<Account>) = PayTaxAccountsListFragment().apply {
            arguments = bundleOf(ACCOUNTS to ArrayList(accounts))
        }
    }
}
