/*
 * Shows the managed device list in a RecyclerView, binding each ManageDevicesListItem to its row
 * through data binding. Assigning items diffs the old list against the new one with
 * ManageDevicesDiffCallback and dispatches only the resulting insert, remove, move and change
 * notifications.
 */
package nz.co.dorrifen.one.ui.settings.managedevices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ManageDevicesItemBinding

class ManageDevicesAdapter : RecyclerView.Adapter<ManageDevicesAdapter.ViewHolder>() {
    var items: List<ManageDevicesListItem> = emptyList()
        set(value) {
            // The diff runs synchronously on the calling thread, comparing the list still held in
            // field with the incoming value.
            val manageDevicesDiffCallback = ManageDevicesDiffCallback(field, value)
            val manageDevicesDiffResult = DiffUtil.calculateDiff(manageDevicesDiffCallback)
            manageDevicesDiffResult.dispatchUpdatesTo(this)
            field = value
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ManageDevicesItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ManageDevicesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: ManageDevicesListItem) {
            binding.setItem(item)
        }
    }
}
