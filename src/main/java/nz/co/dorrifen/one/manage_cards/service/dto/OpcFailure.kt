/*
 * Stateless object signalling a failed outcome among OpcResult values.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

object OpcFailure : OpcResult()
