/*
 * Wraps a ComponentStatus in the Success case of a sealed result type.
 */
package status

sealed class ComponentStatusResult {
    data class Success(val status: ComponentStatus) : ComponentStatusResult()
}
