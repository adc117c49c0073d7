/*
 * Lets a clause attempt selection, store a result and read the coroutine context.
 */
package app.select

import kotlin.coroutines.CoroutineContext

interface SelectInstance<R> {
    fun trySelect(clauseObject: Any, result: Any?): Boolean
    fun setResult(value: Any?)
    val context: CoroutineContext
}
