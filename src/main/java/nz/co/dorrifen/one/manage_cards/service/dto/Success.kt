/*
 * Wraps one CardListResponseDTO.CardData payload as a subtype of CardListResult.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

internal data class Success(val cardData: CardListResponseDTO.CardData): CardListResult()
