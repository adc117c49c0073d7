package com.torradex.actioncards.feed.feature.cardfeed

import androidx.recyclerview.widget.DiffUtil

import com.torradex.actioncards.feed.data.model.Card

/**
 * Both checks compare only the instance id, so a card whose content changes but keeps its id is
 * treated as unchanged and not rebound.
 */
internal class CardDiffCallback : DiffUtil.ItemCallback<Card>() {

    override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean {
        return cardsAreTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
        return cardsAreTheSame(oldItem, newItem)
    }

    private fun cardsAreTheSame(oldCard: Card, newCard: Card): Boolean =
        oldCard.instance.id == newCard.instance.id
}
