/*
 * Sealed base that OpcSuccess extends, letting `when` checks cover subtypes exhaustively.
 */
package nz.co.dorrifen.one.manage_cards.service.dto

sealed class OpcResult
