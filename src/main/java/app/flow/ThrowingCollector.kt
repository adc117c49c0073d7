/*
 * A collector that throws the stored error on every emit.
 */
package app.flow

internal class ThrowingCollector : FlowCollector<Any?> {
    @JvmField
    var e: Throwable? = null

    override suspend fun emit(value: Any?) {
        throw e!!
    }
}
