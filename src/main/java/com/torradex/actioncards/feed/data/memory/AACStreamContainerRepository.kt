/*
 * Keeps stream containers in memory under random UUID keys until they are removed or reset.
 */
package com.torradex.actioncards.feed.data.memory

import com.torradex.actioncards.sdk.AACStreamContainer
import java.util.UUID

internal class AACStreamContainerRepository {
    private val elements = mutableMapOf<String, AACStreamContainer>()

    private fun makeId():String {
        return UUID.randomUUID().toString()
    }

    fun get(id: String): AACStreamContainer {
        // An unknown or removed id returns a new empty-named container rather than null, so
        // callers cannot tell it from a stored one.
        return elements[id] ?: AACStreamContainer("")
    }

    fun insert(container: AACStreamContainer): String {
        val id = makeId()
        elements[id] = container
        return id
    }

    fun remove(id: String) {
        elements.remove(id)
    }

    fun reset() {
        elements.clear()
    }
}
