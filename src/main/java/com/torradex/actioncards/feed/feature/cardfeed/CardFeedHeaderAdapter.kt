package com.torradex.actioncards.feed.feature.cardfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Always reports exactly one item, the header, whichever constructor built it.
 */
internal class CardFeedHeaderAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutId: Int? = null
    private var headerView: View? = null


    /**
     * Creates the adapter with the given layout id to inflate as view holder.
     *
     * @param layoutId: the layout id of the view to inflate as view holder
     */
    constructor(@LayoutRes layoutId: Int) : this() {
        this.layoutId = layoutId
    }

    /**
     * Creates the adapter with the given header view.
     *
     * @param headerView: the header view
     */
    constructor(headerView: View) : this() {
        this.headerView = headerView
    }

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header needs no binding.
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardFeedHeaderViewHolder {
        // A layout id takes priority: a fresh view is inflated for each holder and replaces any
        // stored headerView.
        layoutId?.let { headerView = LayoutInflater.from(parent.context).inflate(it, parent, false) }
        // With the no-argument constructor both fields stay null, so this throws
        // NullPointerException.
        return CardFeedHeaderViewHolder(headerView!!)
    }

    class CardFeedHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
