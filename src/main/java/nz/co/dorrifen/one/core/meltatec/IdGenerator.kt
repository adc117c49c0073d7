package nz.co.dorrifen.one.core.meltatec

import java.util.UUID
import javax.inject.Inject

/** Makes customer session ids: random, so no two sessions share one. */
class IdGenerator @Inject constructor() {
    fun generate(): String = UUID.randomUUID().toString()
}
