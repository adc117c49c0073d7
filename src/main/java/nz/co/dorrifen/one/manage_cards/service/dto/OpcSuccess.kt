/*
 * Wraps a parsed OpcData payload as a subtype of OpcResult.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

internal data class OpcSuccess(val opcData: OpcResponseDTO.OpcData): OpcResult()
