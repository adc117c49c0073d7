// Stand-in for the action-card SDK's outcome of a card subview screen.
package com.torradex.actioncards.feed.feature.subview

enum class CardSubviewResult { Submitted, Cancelled }
