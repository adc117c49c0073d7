// Stand-in for the action-card SDK's clock, so token expiry can be read against a replaceable time source.
package time

import org.threeten.bp.Instant

open class TimeFacade {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
    open fun now(): Instant = Instant.ofEpochMilli(currentTimeMillis())
}
