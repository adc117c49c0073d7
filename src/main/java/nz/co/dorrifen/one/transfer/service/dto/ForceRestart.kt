/*
 * Transfer outcome named ForceRestart that carries only an Int named message.
 */
package nz.co.dorrifen.one.transfer.service.dto

data class ForceRestart(val message: Int) : TransferResult()
