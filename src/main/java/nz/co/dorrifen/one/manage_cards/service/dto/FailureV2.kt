/*
 * Stateless failure outcome of the sealed CardsResult hierarchy.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

object FailureV2 : CardsResult()
