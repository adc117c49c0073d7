package app.feature.paytransfer

import nz.co.dorrifen.one.feature.paytransfershub.PayAndTransferDestination
import nz.co.dorrifen.one.feature.paytransfershub.internal.PayAndTransferContract

/**
 * One row of the pay & transfers hub and the destination it opens.
 */
data class PayAndTransferItem internal constructor(
    val headline: String,
    val supporting: String,
    internal val icon: PayAndTransferContract.Icon?,
    val destination: PayAndTransferDestination,
)
