// Stand-in for the action-card SDK's entries of a card's overflow dropdown.
package com.torradex.actioncards.feed.feature.cardfeed

enum class CardDropdownAction { NONE, DISMISS, SNOOZE, VOTING_USEFUL, VOTING_NOT_USEFUL }
