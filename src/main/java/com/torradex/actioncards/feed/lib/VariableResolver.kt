/*
 * Replaces each runtime-variable placeholder in a string with the resolved value of the variable
 * whose name matches the regex capture group.
 */
package com.torradex.actioncards.feed.lib

import com.torradex.actioncards.feed.data.model.RuntimeVariable

class VariableResolver {
    companion object {

        fun resolveVariablesInString(textValue: String, runtimeVariables: List<RuntimeVariable>): String {
            if(runtimeVariables.isEmpty()) return textValue
            var finalValue = textValue
            for (runtimeVariableMatch in VariableResolverKt.getRuntimeVariableRegex().findAll(textValue)) {
                if (runtimeVariableMatch.groupValues.size == 2) {
                    val runtimeVariable = runtimeVariables.find { variable -> variable.name == runtimeVariableMatch.groupValues[1] }
                    // Unknown names become empty text. Because replace covers every occurrence, a
                    // repeated placeholder is fully handled by its first match.
                    finalValue = finalValue.replace(runtimeVariableMatch.groupValues[0], runtimeVariable?.resolvedVariable ?: "")
                }
            }
            return finalValue
        }
    }
}
