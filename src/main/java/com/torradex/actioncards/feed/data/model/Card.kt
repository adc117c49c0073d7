/*
 * Card model read from JSON, with its view, subviews, identifier, metadata, actions and runtime
 * variables. Cards are equal and hash by instance id only, so sets and maps treat two cards with
 * the same id as one. Runtime variables feed text resolution and the map view. toAACCardInstance
 * copies them into AACCardInstance form. cardState is marked transient, which keeps it out of
 * JSON.
 */
package com.torradex.actioncards.feed.data.model

import androidx.annotation.Keep
import com.torradex.actioncards.feed.lib.VariableResolver
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class Card(
        val defaultView: CardView = CardView(),
        val subviews: MutableMap<String, CardSubview> = HashMap(),
        val instance: CardIdentifier = CardIdentifier(),
        val metadata: CardMetadata = CardMetadata(),
        val actions: CardActions = CardActions(),
        var runtimeVariables: MutableList<RuntimeVariable> = mutableListOf(),
        @Transient
        var cardState: CardState = CardState.Active
) {
        companion object {
        @JvmStatic
        fun createWithId(id: String): Card {
            return Card(
                instance = CardIdentifier(id)
            )
        }

        @JvmStatic
        fun createWithIdAndStatus(id: String, status: String): Card {
            return Card(
                instance = CardIdentifier(id, status = status)
            )
        }
    }

        /**
         * Only the instance ids are compared; other fields may differ.
         */
        override fun equals(other: Any?): Boolean {
                return (other as Card).instance.id == this.instance.id
        }

        override fun hashCode(): Int {
                return this.instance.id.hashCode()
        }

        fun runtimeVariablesAsMap(): Map<String, String> {
                val map = HashMap<String, String>()
                for (runtimeVariable: RuntimeVariable in this.runtimeVariables) {
                        // If two variables share a name, the later one in the list overwrites the
                        // earlier entry.
                        map[runtimeVariable.name] = runtimeVariable.resolvedValue
                }
                return map
        }

        fun stringWithResolvedVariables(text: Any?): String {
                // Anything that is not a String, including null, gives an empty string.
                return if (text is String) VariableResolver.resolveVariablesInString(text, runtimeVariables = runtimeVariables) else ""
        }

        fun toAACCardInstance(): AACCardInstance {
                // Each variable becomes a new AACRuntimeVariable carrying only its name and
                // default as a string. Resolving variables on the returned instance therefore
                // leaves this card's list unchanged.
                val variables = runtimeVariables.map { v ->
                        AACRuntimeVariable(
                                name = v.name,
                                defaultValue = v.defaultValueAsString()
                        )
                }
                return AACCardInstance(
                        id = this.instance.id,
                        eventName = this.instance.eventName,
                        lifecycleIdentifier = this.instance.lifecycleId,
                        variables = variables

                )
        }
}
