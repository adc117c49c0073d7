/*
 * Sealed base of the transfer outcomes, so a when over it can be exhaustive.
 */
package nz.co.dorrifen.one.transfer.service.dto

sealed class TransferResult
