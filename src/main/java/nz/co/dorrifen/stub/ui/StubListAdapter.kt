/*
 * Shows one row per endpoint in the stub map, ordered by group and then description. Each row's
 * data binding gets the shared view model, the map key, the endpoint model and the enabled flag.
 */
package nz.co.dorrifen.stub.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.StubListItemBinding
import nz.co.dorrifen.stub.model.StubManager
import nz.co.dorrifen.stub.model.StubMap
import nz.co.dorrifen.stub.model.StubNodeList
import viewmodel.StubViewModel

class StubListAdapter(private val stubMap: StubMap, private val viewModel: StubViewModel) :
    RecyclerView.Adapter<StubListAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: StubListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(stubKey: StubManager.StubKey, stubNodeList: StubNodeList) {
            binding.apply {
                this.viewModel = this@StubListAdapter.viewModel
                key = stubKey
                stubNode = stubNodeList.endpointModel
                enabled = stubNodeList.enable
            }
        }
    }

    /**
     * The map is turned into key-value pairs and sorted again on every bind. A position therefore
     * points to the same entry only while the map is unchanged.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val entry = stubMap
            .toList()
            .sortedWith(compareBy({ it.second.endpointModel.group }, { it.second.endpointModel.description }))[position]
        viewHolder.bind(entry.first, entry.second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = StubListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The count comes from the same map, so positions 0 to size-1 always index the sorted list.
     */
    override fun getItemCount() = stubMap.entries.size
}
