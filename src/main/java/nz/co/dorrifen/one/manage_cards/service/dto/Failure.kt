/*
 * Single shared failure outcome of CardListResult, carrying no data.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

object Failure : CardListResult()
