package app.bravora

import app.account.AccountOffer

/**
 * Loading and Error have no payload; Success carries the offers, which may be an empty list.
 */
sealed class BravoRaResult {

    object Loading : BravoRaResult()

    data class Success(
        val bravoRa: List<AccountOffer>
    ) : BravoRaResult()

    /**
     * The offers could not be had.
     */
    object Error : BravoRaResult()
}
