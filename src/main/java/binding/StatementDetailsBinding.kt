/*
 * Wraps an inflated statement_details layout and fills it from a StatementViewModel. The two names
 * and the to-area visibility are copied once, while each of the six text inputs is kept in step
 * with its ObservableField in both directions by a watcher and a property callback. Build it
 * through inflate, then call setViewModel to fill and link the inputs.
 */
package binding

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.transfer.injection.StatementViewModel
import nz.co.dorrifen.one.R

/**
 * The statement details form: the six inputs follow the view model's fields both ways, and the
 * to-account part hides when the view model says so.
 */
class StatementDetailsBinding private constructor(val root: View) {
    /**
     * Each lookup is asserted non-null, so a layout without one of these ids fails at construction
     * with a NullPointerException.
     */
    val contentLayout: ViewGroup = root.findViewById<ViewGroup>(R.id.statement_content_layout)!!
    val fromNameText: TextView = root.findViewById<TextView>(R.id.statement_from_name)!!
    val toNameText: TextView = root.findViewById<TextView>(R.id.statement_to_name)!!
    val toArea: View = root.findViewById<View>(R.id.statement_to_area)!!
    val fromParticularsInput: EditText = root.findViewById<EditText>(R.id.statement_from_particulars)!!
    val fromCodeInput: EditText = root.findViewById<EditText>(R.id.statement_from_code)!!
    val fromReferenceInput: EditText = root.findViewById<EditText>(R.id.statement_from_reference)!!
    val toParticularsInput: EditText = root.findViewById<EditText>(R.id.statement_to_particulars)!!
    val toCodeInput: EditText = root.findViewById<EditText>(R.id.statement_to_code)!!
    val toReferenceInput: EditText = root.findViewById<EditText>(R.id.statement_to_reference)!!
    val saveButton: Button = root.findViewById<Button>(R.id.statement_save)!!

    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Names and visibility are read once and don't follow later changes to those fields; each call
     * adds a further watcher and callback to every input and field, on top of any earlier ones.
     */
    fun setViewModel(viewModel: StatementViewModel) {
        fromNameText.text = viewModel.fromName.get()
        toNameText.text = viewModel.toName.get()
        toArea.visibility = if (viewModel.toAreaHidden.get()) View.GONE else View.VISIBLE
        bind(fromParticularsInput, viewModel.fromParticular)
        bind(fromCodeInput, viewModel.fromCode)
        bind(fromReferenceInput, viewModel.fromReference)
        bind(toParticularsInput, viewModel.toParticular)
        bind(toCodeInput, viewModel.toCode)
        bind(toReferenceInput, viewModel.toReference)
    }

    private fun bind(input: EditText, field: ObservableField<String>) {
        // The text is seeded before the watcher is attached, so seeding writes nothing back; a
        // null field shows as empty text.
        input.setText(field.get())
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The comparison stops the two listeners from looping: setting the field fires the
                // callback below, which finds the input already matching. A null field counts as
                // empty, so an empty input leaves a null field null.
                if (s.toString() != (field.get() ?: "")) field.set(s.toString())
            }
        })
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The same guard the other way: setText would fire afterTextChanged, which then
                // sees equal values and stops, and skipping an unchanged setText keeps the cursor
                // where it is.
                if (input.text.toString() != (field.get() ?: "")) input.setText(field.get())
            }
        })
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StatementDetailsBinding(inflater.inflate(R.layout.statement_details, parent, attachToParent))
    }
}
