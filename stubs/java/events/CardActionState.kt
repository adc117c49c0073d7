// Stand-in for the action-card SDK's websocket subscription filters holder.
package events

import com.torradex.actioncards.feed.feature.filter.AACCardListFilter

data class CardActionState(val filters: List<AACCardListFilter>)
