/*
 * Holds the pay tax form's views and connects them to a PayTaxViewModel. The vm and lifecycleOwner
 * setters both call bind, which returns early until both are set. Once both are present, bind
 * makes four fields click-only, forwards taps to the view model, and observes its LiveData to fill
 * the fields and the amount error. It also pushes each edit of the amount back into vm.amount.
 * bind repeats this whole setup whenever either property is assigned while the other is already
 * present.
 */
package app.binding

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.paytax.PayTaxViewModel

/**
 * The pay tax form. Once it has both its view model and a lifecycle owner, the fields show the
 * view model's values, the amount writes back to it and the taps go to it.
 */
class PayTaxFragmentBinding private constructor(val root: View) {
    /**
     * Each lookup uses !!, so a layout lacking one of these ids fails while the binding is built
     * rather than at first use.
     */
    val titleText: TextView = root.findViewById<TextView>(R.id.pay_tax_ird_number)!!
    val hintText: TextView = root.findViewById<TextView>(R.id.pay_tax_hint)!!
    val accountLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.pay_tax_account_layout)!!
    val accountInput: EditText = root.findViewById<EditText>(R.id.account_tv)!!
    val taxTypeLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.pay_tax_type_layout)!!
    val taxTypeInput: EditText = root.findViewById<EditText>(R.id.pay_tax_type)!!
    val taxPeriodLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.pay_tax_period_layout)!!
    val periodInput: EditText = root.findViewById<EditText>(R.id.pay_tax_period)!!
    val dateLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.pay_tax_date_layout)!!
    val dateInput: EditText = root.findViewById<EditText>(R.id.pay_tax_date)!!
    val amountLayout: TextInputLayout = root.findViewById<TextInputLayout>(R.id.pay_tax_amount_layout)!!
    val amountInput: EditText = root.findViewById<EditText>(R.id.pay_tax_amount)!!
    val statementInput: EditText = root.findViewById<EditText>(R.id.pay_tax_statement)!!
    val payButton: Button = root.findViewById<Button>(R.id.pay_tax_pay)!!

    var vm: PayTaxViewModel? = null
        set(value) {
            field = value
            bind()
        }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            bind()
        }

    private fun bind() {
        val vm = vm ?: return
        val owner = lifecycleOwner ?: return
        // Clearing the key listener stops typing into these four fields while they still take
        // clicks, so their text comes only from the observers below.
        listOf(accountInput, dateInput, periodInput, statementInput).forEach { it.keyListener = null }
        accountInput.setOnClickListener { vm.onAccountClicked() }
        periodInput.setOnClickListener { vm.onTaxPeriodClicked() }
        dateInput.setOnClickListener { vm.onDateClicked() }
        statementInput.setOnClickListener { vm.onStatementDetailsClicked() }
        payButton.setOnClickListener { vm.onPayClicked() }
        vm.irdNumber.observe(owner) { titleText.text = it }
        // An account shows its nickname, falling back to its name when the nickname is null; a
        // null account clears the field.
        vm.selectedAccount.observe(owner) { accountInput.setText(it?.let { account -> account.nickname ?: account.name }) }
        // Whitespace around the tax type text is trimmed before display; a null tax type or text
        // clears the field.
        vm.selectedTaxType.observe(owner) { taxTypeInput.setText(it?.taxTypeItemText?.trim()) }
        vm.taxPeriodLabel.observe(owner) { periodInput.setText(it) }
        vm.dateLabel.observe(owner) { dateInput.setText(it) }
        vm.statementLabel.observe(owner) { statementInput.setText(it) }
        // A null error text clears the error shown under the amount field.
        vm.amountErrorText.observe(owner) { amountLayout.error = it }
        amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Each edit, down to a single keystroke, writes the whole current amount text into
            // vm.amount; a null Editable becomes the string "null" through Kotlin's toString.
            override fun afterTextChanged(s: Editable?) {
                vm.amount.value = s.toString()
            }
        })
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PayTaxFragmentBinding(inflater.inflate(R.layout.pay_tax_fragment, parent, attachToParent))
    }
}
