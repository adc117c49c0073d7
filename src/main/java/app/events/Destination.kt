/*
 * Names who a command is for and checks whether a stream container falls under it by instance id,
 * container id, or globally.
 */
package app.events

import com.torradex.actioncards.sdk.AACStreamContainer

sealed class Destination() {
    class ByContainer(val containerId: String) : Destination()
    class ByInstance(val instanceId: String) : Destination()
    object Global : Destination()

    /**
     * Ids are compared with String equality, so a match needs an exact, case-sensitive id.
     */
    fun matches(container: AACStreamContainer): Boolean = when (this) {
        is ByInstance -> instanceId == container.instanceId
        is ByContainer -> containerId == container.containerId
        Global -> true
    }

    fun doesNotMatch(container: AACStreamContainer): Boolean = !matches(container)
}
