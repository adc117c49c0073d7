/*
 * Singleton transfer outcome marking a duplicate, with no further detail attached.
 */
package nz.co.dorrifen.one.transfer.service.dto

object Duplicate : TransferResult()
