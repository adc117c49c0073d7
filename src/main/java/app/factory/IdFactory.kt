package app.factory

/**
 * Cria instâncias de Identifier.
 */
object IdFactory {
    /** Cria e retorna um novo Identifier com o nome informado. */
    fun create(name: String): Identifier {
        // Each call builds a separate Identifier, and nothing is cached.
        return Identifier(name)
    }
}
