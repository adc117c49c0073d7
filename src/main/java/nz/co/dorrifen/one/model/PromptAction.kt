/*
 * Wraps an action string; as a data class, equal strings give equal actions.
 */
package nz.co.dorrifen.one.model

data class PromptAction(val action: String)
