/*
 * RecyclerView adapter that inflates one data-binding layout for every row. Each row is bound to
 * its item plus one extra value shared by all rows. replaceItems swaps the whole list and forces
 * every row to redraw.
 */
package nz.co.dorrifen.one.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class DataBindingListAdapter<T : Any>(private val layoutId: Int, private val variableId: Any?) :
    RecyclerView.Adapter<DataBindingListAdapter.BindingViewHolder>() {

    private var layoutInflater: LayoutInflater? = null
    private val items = mutableListOf<T>()

    /**
     * Copies into the adapter's own list, so later changes to the caller's list have no effect
     * here. notifyDataSetChanged then rebinds every row without diffing.
     */
    internal fun replaceItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(items[position], variableId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = layoutInflater ?: LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    protected fun getItems(): List<T> {
        return items
    }

    class BindingViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Any?, variableValue: Any?) {
            // generated binding variable ids: 14 for the item, 3 for the extra value
            binding.setVariable(14, item)
            binding.setVariable(3, variableValue)
            // Applies bindings right away, so a recycled row shows the new item before layout
            // instead of the old one.
            binding.executePendingBindings()
        }
    }
}
