/*
 * Sealed root for card-list outcomes, declaring no subtypes or members itself.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

sealed class CardListResult
