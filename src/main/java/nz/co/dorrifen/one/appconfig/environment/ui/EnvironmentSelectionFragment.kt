/*
 * Builds the environment selection screen from the view model's live data: a radio list of
 * environments, five host and client text fields, and a save button. Each list emission replaces
 * the radio buttons, and each form state sets the fields' hints, values and whether they can be
 * edited. Edits go back to a field's handler only when they differ from the state, so values the
 * observer writes are not sent back. Saving calls submit; the submit event shows a toast and
 * leaves the screen, while error messages show as toasts.
 */
package nz.co.dorrifen.one.appconfig.environment.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import nz.co.dorrifen.one.App
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.appconfig.environment.model.EnvironmentFormState
import nz.co.dorrifen.one.appconfig.environment.model.FormField
import nz.co.dorrifen.one.appconfig.environment.viewmodel.EnvironmentSelectionViewModel

/**
 * Debug screen: pick the backend environment, or enter the hosts of a custom one, and save it.
 */
class EnvironmentSelectionFragment : Fragment() {

    private lateinit var viewModel: EnvironmentSelectionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_environment_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model comes from the app component's factory and is scoped to this fragment, so
        // it outlives a recreated view.
        viewModel = ViewModelProvider(this, App.getComponent().viewModelFactory())[EnvironmentSelectionViewModel::class.java]

        val options = view.findViewById<RadioGroup>(R.id.environmentOptions)!!
        // Each emission rebuilds the group from scratch, so the checked button is whichever option
        // the list marks as selected.
        viewModel.environmentOptions.observe(viewLifecycleOwner) { environments ->
            options.removeAllViews()
            environments.forEach { option ->
                options.addView(RadioButton(requireContext()).apply {
                    text = option.label
                    isChecked = option.isSelected
                    // A tap only reports the choice; the checked state comes back through the next
                    // list emission.
                    setOnClickListener { option.onSelect() }
                })
            }
        }

        // Pairs each text field's id with the getter that picks its FormField out of a form state,
        // so the watcher and the observer below share one mapping.
        val fields = listOf<Pair<Int, (EnvironmentFormState) -> FormField>>(
            R.id.worklightHost to { it.worklightHost },
            R.id.microserviceHost to { it.microserviceHost },
            R.id.microserviceClientId to { it.microserviceClientId },
            R.id.microserviceClientSecret to { it.microserviceClientSecret },
            R.id.assetsHost to { it.assetsHost }
        )
        fields.forEach { (id, field) ->
            view.findViewById<EditText>(id)!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable) {
                    // Reads the field from the latest form state, not the one current when the
                    // watcher was added, and needs that state to have a value by the time the user
                    // types.
                    val formField = field(viewModel.formState.value!!)
                    // Skips text equal to the state's value, so the setText done by the observer
                    // below does not come back as an edit.
                    if (formField.value != s.toString()) formField.onTextChanged(s)
                }
            })
        }
        viewModel.formState.observe(viewLifecycleOwner) { state ->
            fields.forEach { (id, field) ->
                val formField = field(state)
                view.findViewById<EditText>(id)!!.apply {
                    hint = formField.label
                    isEnabled = state.isCustom
                    // Setting the text only when it differs keeps the cursor in place while the
                    // user types and ends the round trip with the watcher above.
                    if (text.toString() != formField.value) setText(formField.value)
                }
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        viewModel.submitEvent.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.environment_saved, Toast.LENGTH_SHORT).show()
            parentFragmentManager.popBackStack()
        }
        view.findViewById<View>(R.id.saveEnvironmentButton)!!.setOnClickListener { viewModel.submit() }
    }
}
