/*
 * Gives overridable hooks for attaching a suppressed exception to a cause and for creating a
 * random source. The suppressed call goes through a reflective Method that is looked up once,
 * lazily, when SuppressedMethods is first used.
 */
package app.errors

import app.random.RandomImpl
import java.lang.reflect.Method
import kotlin.collections.c_2
import kotlin.random.Random

open class ExceptionUtils {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call makes this do nothing when the lookup found no matching method.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newRandom(): Random = RandomImpl()

    /**
     * Reflective handles to the suppressed-exception methods of [Throwable], looked up once.
     */
    private object SuppressedMethods {
        // Takes the first public addSuppressed whose parameter types, passed through c_2.f0, give
        // Throwable, or null when none does.
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods
                .firstOrNull { method ->
                    method.name == "addSuppressed" &&
                        c_2.f0(method.parameterTypes) == Throwable::class.java
                }

        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method -> method.name == "getSuppressed" }
    }
}
