/*
 * Same shape as Success, but wraps CardsResponseDTO.CardData under CardsResult.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

internal data class SuccessV2(val cardData: CardsResponseDTO.CardData) : CardsResult()
