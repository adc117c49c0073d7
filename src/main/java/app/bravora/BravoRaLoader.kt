package app.bravora

import nz.co.dorrifen.one.data.bravora.internal.Mf8BravoRaRepository

/**
 * Loads and provides access to the account offers.
 */
class BravoRaLoader(
    private val mf8BravoRaRepository: Mf8BravoRaRepository
) : BravoRaSource {

    /**
     * Returns the repository result unchanged; anything the fetch throws reaches the caller.
     */
    override suspend fun loadBravoRa(): BravoRaResult = mf8BravoRaRepository.fetchBravoRa()
}
