/*
 * Card instance whose runtime variables can be resolved by name after creation.
 */
package com.torradex.actioncards.feed.data.model

data class AACCardInstance internal constructor (
        internal val id: String,
        val eventName: String = "",
        val lifecycleIdentifier: String = "",
        val variables: List<AACRuntimeVariable>
) {
        fun resolveVariableWithNameAndValue(name: String?, value: String?) {
                val variable = this.variables.firstOrNull { n -> n.name == name }
                // Only the first variable with that name is set; a null value stores "", and no
                // match changes nothing.
                variable?.resolvedVariable = value ?: ""
        }
}
