/*
 * Wraps one LayoutNode with its card instance id and runtime variables, and is what the
 * per-component attributes classes in this package read from. Raw values come out through
 * getAttribute, and text values through getVariableString, which substitutes runtime variables.
 * Node validations are turned into ComponentValidation objects once, when the object is built.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.feed.lib.VariableResolver
import com.torradex.actioncards.renderer.validation.ComponentValidation
import com.torradex.actioncards.renderer.validation.MaximumDateValidation
import com.torradex.actioncards.renderer.validation.MaximumLengthValidation
import com.torradex.actioncards.renderer.validation.MaximumValidation
import com.torradex.actioncards.renderer.validation.MinimumDateValidation
import com.torradex.actioncards.renderer.validation.MinimumLengthValidation
import com.torradex.actioncards.renderer.validation.MinimumValidation
import com.torradex.actioncards.renderer.validation.RegexValidation
import com.torradex.actioncards.renderer.validation.RequiredValidation

@Keep
open class ComponentAttributes(
    val node:LayoutNode = LayoutNode(),
    val cardInstanceId:String = "",
    var runtimeVariables:List<RuntimeVariable>,
    val isWorkflow:Boolean = false
) {

    val attributes = node.attributes

    /**
     * Keeps one entry per node validation, in node order. Keys other than the eight listed become
     * null entries rather than being dropped, so consumers must skip nulls.
     */
    val validations: List<ComponentValidation?> = node.validations.map {
        when (it.key) {
            "required" -> RequiredValidation(it.value)
            "minimumLength" -> MinimumLengthValidation(it.value)
            "maximumLength" -> MaximumLengthValidation(it.value)
            "minimum" -> MinimumValidation(it.value)
            "maximum" -> MaximumValidation(it.value)
            "regexp" -> RegexValidation(it.value)
            "minimumDate" -> MinimumDateValidation(it.value)
            "maximumDate" -> MaximumDateValidation(it.value)
            else -> null
        }
    }.toList()


    /**
     * A missing key or a value of another class yields null instead of throwing. Generic arguments
     * are not checked at runtime, so any HashMap passes as HashMap<String, String>.
     */
    inline fun <reified T> getAttribute(key:String): T? {
        return attributes.get(key) as? T
    }

    /**
     * Resolves against runtimeVariables as they are at call time, since that list is a var. A
     * missing or non-string entry gives an empty string, so callers never get null.
     */
    fun getVariableString(key:String): String {
        return if (attributes.get(key) is String){
            VariableResolver.resolveVariablesInString(
                attributes.get(key) as String,runtimeVariables
            )
        } else ""
    }
    val componentType
        get() = node.type
}
