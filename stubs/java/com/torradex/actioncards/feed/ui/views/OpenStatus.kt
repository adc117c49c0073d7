// Stand-in for the action-card SDK's positions of a swiped card.
package com.torradex.actioncards.feed.ui.views

enum class OpenStatus { Open, Closed, Middle }
