/*
 * Holds a component's id, its name and its status type as plain strings.
 */
package status

data class ComponentStatus(val id: String, val name: String, val statusType: String)
