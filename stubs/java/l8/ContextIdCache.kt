// Stand-in for the behaviour SDK's current context (page) id: each page change takes the next one.
package l8

import java.util.concurrent.atomic.AtomicInteger

class ContextIdCache {
    private val id = AtomicInteger()

    fun get() = id.get()

    fun next() = id.incrementAndGet()
}
