/*
 * Successful transfer outcome whose response DTO is optional and defaults to null.
 */
package nz.co.dorrifen.one.transfer.service.dto

data class Success(val dto: TransferResponseDTO? = null) : TransferResult()
