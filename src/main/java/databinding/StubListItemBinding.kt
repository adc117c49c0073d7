/*
 * Holds the views of one stub list row, found once by id when the row is inflated, and fills them
 * from the values set on it. Setting stubNode fills the texts and the method colour, and setting
 * enabled sets the switch. Switch taps go to the view model with the row's key, so viewModel and
 * key need to be set before the user can toggle.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import nz.co.dorrifen.one.R
import nz.co.dorrifen.stub.model.StubEndpointModel
import nz.co.dorrifen.stub.model.StubManager
import viewmodel.StubViewModel

/**
 * Binding of one row of the stub settings list (layout stub_list_item): the endpoint, its method and
 * the switch that turns its stub on.
 */
class StubListItemBinding private constructor(val root: View) {

    /**
     * Each lookup uses !!, so inflating a layout that lacks one of these ids throws at
     * construction.
     */
    private val method: TextView = root.findViewById(R.id.stubMethod)!!
    private val endpoint: TextView = root.findViewById(R.id.stubEndpoint)!!
    private val description: TextView = root.findViewById(R.id.stubDescription)!!
    private val enabledSwitch: CompoundButton = root.findViewById(R.id.stubEnabled)!!

    var viewModel: StubViewModel? = null

    var key: StubManager.StubKey? = null

    var stubNode: StubEndpointModel? = null
        set(value) {
            field = value
            method.text = value?.method
            // A null node clears the texts but leaves the previous method colour in place.
            value?.let { method.setTextColor(ContextCompat.getColor(root.context, it.methodColour)) }
            endpoint.text = value?.shortEndpointName
            description.text = value?.description
        }

    var enabled: Boolean = false
        set(value) {
            field = value
            // Detaching the listener first keeps this programmatic check from being reported as a
            // user change; the listener is attached again afterwards.
            enabledSwitch.setOnCheckedChangeListener(null)
            enabledSwitch.isChecked = value
            enabledSwitch.setOnCheckedChangeListener { _, checked ->
                key?.let { viewModel?.onStubEnabledChanged(it, checked) }
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StubListItemBinding(inflater.inflate(R.layout.stub_list_item, parent, attachToParent))
    }
}
