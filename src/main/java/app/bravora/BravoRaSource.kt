package app.bravora

/**
 * Contract for an object responsible for loading account offers.
 */
interface BravoRaSource {

    /**
     * Loads account offers.
     *
     * @return A result containing the loaded account offers.
     */
    suspend fun loadBravoRa() : BravoRaResult
}
