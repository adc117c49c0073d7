/*
 * Sealed root for card results, so a when expression over its subclasses can be exhaustive.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

sealed class CardsResult
