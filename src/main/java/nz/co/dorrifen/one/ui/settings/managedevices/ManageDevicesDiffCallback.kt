/*
 * Tells DiffUtil how two device lists relate: rows match by deviceKey, and a matched row counts as
 * changed when its items are not equal.
 */
package nz.co.dorrifen.one.ui.settings.managedevices

import androidx.recyclerview.widget.DiffUtil

class ManageDevicesDiffCallback(
    private val oldDevices: List<ManageDevicesListItem>,
    private val newDevices: List<ManageDevicesListItem>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // For example, a row with the same deviceKey but a different item is treated as an update
        // of that row, not as a removal plus an insertion.
        return oldDevices[oldItemPosition].deviceKey == newDevices[newItemPosition].deviceKey
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldDevices[oldItemPosition] == newDevices[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newDevices.size
    }

    override fun getOldListSize(): Int {
        return oldDevices.size
    }
}
