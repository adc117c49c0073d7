/*
 * Holds the components rendered for one card with their layout manager, so they can be acted on
 * later as a group. Each operation walks the components in render order: invalidating,
 * reappearing, re-theming, validating, or pushing new runtime variables into the components whose
 * variables differ.
 */
package com.torradex.actioncards.renderer

import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.renderer.components.Component
import com.torradex.actioncards.renderer.components.ValidatableComponent
import com.torradex.actioncards.renderer.layout.LayoutManager
import com.torradex.actioncards.renderer.theme.ThemeManager

class RenderedCardLayout(
    val cardId: String,
    val layoutManager: LayoutManager,
    private val componentHierarchy: ArrayList<Component>,
) {

    /**
     * True when every variable in next has a same-named variable in current with an equal resolved
     * value. Only next is walked, so extra entries in current are ignored and an empty next counts
     * as the same.
     */
    private fun variablesAreTheSame(next: List<RuntimeVariable>, current: List<RuntimeVariable>): Boolean {
        next.forEach { variable ->
            val currentMatch = current.firstOrNull { it.name == variable.name }
            if (currentMatch == null || variable.resolvedVariable != currentMatch.resolvedVariable) {
                return false
            }
        }
        return true
    }

    fun invalidate() {
        this.componentHierarchy.forEach { it.invalidate() }
    }

    fun onReappear() {
        this.componentHierarchy.forEach { it.onReappear() }
    }

    /**
     * Every validatable component's validate is called, even after one fails; the result becomes
     * false once any returns false.
     */
    fun performValidation(): Boolean {
        var isValid = true
        this.componentHierarchy.forEach { component ->
            if (component is ValidatableComponent<*>) {
                val result = component.validate()
                if (isValid) {
                    isValid = result
                }
            }
        }
        return isValid
    }

    fun reapplyTheme(theme: ThemeManager) {
        this.componentHierarchy.forEach {
            it.applyTheme(theme)
        }
    }

    fun updateVariables(runtimeVariables: List<RuntimeVariable>): Boolean {
        var didUpdates = false
        // Components whose variables already match are skipped. Returns true if any component was
        // updated.
        for (component in this.componentHierarchy) {
            // The component's own variables are passed as next, so only variables it already holds
            // are compared; new names in the incoming list alone trigger no update.
            if (this.variablesAreTheSame(component.attributes.runtimeVariables, runtimeVariables)) {
                continue
            }
            didUpdates = true
            val attributes = component.attributes
            attributes.runtimeVariables = runtimeVariables
            component.onAttributesUpdate(attributes)
        }
        return didUpdates
    }
}
