/*
 * Singleton transfer outcome named FallbackToMF8 that carries no data.
 */
package nz.co.dorrifen.one.transfer.service.dto

object FallbackToMF8 : TransferResult()
