/*
 * Singleton transfer outcome for bad parameters, holding no data at all.
 */
package nz.co.dorrifen.one.transfer.service.dto

object BadParameters : TransferResult()
