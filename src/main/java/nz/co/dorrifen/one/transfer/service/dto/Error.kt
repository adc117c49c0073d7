/*
 * Failed transfer outcome that carries only an Int named message.
 */
package nz.co.dorrifen.one.transfer.service.dto

data class Error(val message: Int) : TransferResult()
