package com.torradex.actioncards.feed.feature.cardfeed

import androidx.recyclerview.widget.DiffUtil

import com.torradex.actioncards.feed.data.model.Card

/**
 * Items are matched by instance id and contents by layout, actions and runtime variables, so a card
 * whose content changes but keeps its id is rebound. Card's own equality compares only the id.
 */
internal class CardDiffCallback : DiffUtil.ItemCallback<Card>() {

    override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean {
        return cardsAreTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
        return oldItem.defaultView.nodes == newItem.defaultView.nodes &&
            oldItem.actions == newItem.actions &&
            oldItem.runtimeVariables == newItem.runtimeVariables
    }

    private fun cardsAreTheSame(oldCard: Card, newCard: Card): Boolean =
        oldCard.instance.id == newCard.instance.id
}
