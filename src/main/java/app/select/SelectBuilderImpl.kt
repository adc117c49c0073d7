package app.select

import coroutines.DisposableHandle
import coroutines.Incomplete
import coroutines.SelectBase
import coroutines.SelectBuilder
import app.strings.CancellableContinuation
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.selects.SelectKt
import kotlinx.coroutines.selects.TrySelectDetailedResult

open class SelectBuilderImpl<R>() : SelectBase(), SelectInstance<R>, SelectBuilder<R> {
    override lateinit var context: CoroutineContext

    /**
     * Must stay volatile, because the STATE field updater is created for this field by name and
     * requires a volatile field.
     */
    @Volatile
    private var state: Any? = null
    private var result: Any? = null
    private var index: Int = 0
    private var continuation: Any? = null

    // Registered clauses; cleared once this instance is cancelled.
    private var clauses: List<SelectClause>? = null

    private fun findClause(clauseObject: Any): SelectClause? {
        val clauses = this.clauses ?: return null
        val clause = clauses.firstOrNull { it.clauseObject === clauseObject }
        // Matches by identity, not equals. Throws if clauses are registered but none holds this
        // object.
        return clause ?: error("Clause with object $clauseObject is not found")
    }

    /**
     * Tries to select this instance for the specified clause [clauseObject] with the
     * specified [result] and returns one of the following:
     *
     * * [ON_COMPLETION] if the suspended waiter was resumed with this clause.
     * * [ON_UNCOMPLETED] if [clauseObject] was recorded in the list of registered clause objects.
     * * [CANCEL] if this instance is cancelled or the waiter could not be resumed.
     * * [CANCEL_COMPLETED] if a clause has already been selected.
     */
    private fun trySelectInternal(clauseObject: Any, result: Any?): Int {
        while (true) { // lock-free loop on state
            when (val state = this.state) {
                is Incomplete -> { // a waiter is suspended -- try to select this clause and resume it
                    // Null only after cancellation has cleared the clauses, so the state is read
                    // again.
                    val clause = findClause(clauseObject) ?: continue
                    // The cancellation handler is built before the CAS, so it may be built and
                    // then dropped if the CAS loses.
                    val onCancellation = clause.createOnCancellation(this, result)
                    // Only one caller can replace the Incomplete state, so at most one clause is
                    // ever selected.
                    if (STATE.compareAndSet(this, state, clause)) {
                        this.result = result
                        if (SelectKt.g(state, onCancellation)) {
                            return ON_COMPLETION
                        }
                        // The state keeps the clause, so later callers see CANCEL_COMPLETED, but
                        // the result is discarded.
                        this.result = null
                        return CANCEL
                    }
                }

                SelectKt.d() -> return CANCEL
                SelectKt.e() -> return CANCEL_COMPLETED
                is SelectBuilderImpl<*>.SelectClause -> return CANCEL_COMPLETED
                // Before any waiter suspends, the first clause object starts the recorded list.
                SelectKt.f() -> {
                    if (STATE.compareAndSet(this, state, listOf(clauseObject))) {
                        return ON_UNCOMPLETED
                    }
                }

                is List<*> -> {
                    // Builds a new list with the added object, so the list in the state is never
                    // changed in place.
                    if (STATE.compareAndSet(this, state, state + clauseObject)) {
                        return ON_UNCOMPLETED
                    }
                }

                else -> error("Unexpected state: $state")
            }
        }
    }

    override fun trySelect(clauseObject: Any, result: Any?): Boolean =
        trySelectInternal(clauseObject, result) == ON_COMPLETION

    override fun setSegment(continuation: CancellableContinuation<*>, index: Int) {
        this.continuation = continuation
        this.index = index
    }

    override fun setResult(value: Any?) {
        this.result = value
    }

    override fun onCancellation(cause: Throwable?) {
        while (true) { // lock-free loop on state
            val s = this.state
            // Completion wins over cancellation. Any other state is replaced, even one that has a
            // selected clause.
            if (s === SelectKt.e()) return // already completed -- nothing to cancel
            if (STATE.compareAndSet(this, s, SelectKt.d())) break
        }
        // Clauses are disposed only if they were still registered. They are cleared afterwards, so
        // a later call finds none.
        val clauses = this.clauses ?: return
        clauses.forEach { it.dispose() }
        result = SelectKt.c()
        this.clauses = null
    }

    /**
     * Turns the internal result code into the public detailed result.
     */
    fun trySelectDetailed(
        clauseObject: Any,
        result: Any?,
    ): TrySelectDetailedResult = SelectKt.b(trySelectInternal(clauseObject, result))

    /**
     * A clause registered in this select instance.
     */
    inner class SelectClause {
        var clauseObject: Any? = null
        private var param: Any? = null
        var registerFunc: ((SelectInstance<*>, Any?, Any?) -> (Throwable) -> Unit)? =
            null
        // Only a CancellableContinuation or a DisposableHandle is released by dispose. Any other
        // value is ignored.
        var handle: Any? = null
        var resumeMode: Int = 0

        fun createOnCancellation(
            instance: SelectInstance<*>,
            result: Any?,
        ): ((cause: Throwable) -> Unit)? = registerFunc?.invoke(
            instance,
            param,
            result,
        )

        // Releases the handle held by this clause.
        fun dispose() {
            val h = handle // local var smart cast
            when (h) {
                is CancellableContinuation<*> -> h.onCancellation(resumeMode, null, context)
                is DisposableHandle -> h.dispose()
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        onCancellation(cause)
    }

    companion object {
        /**
         * The field name "state" must match the property declared above.
         */
        private val STATE: AtomicReferenceFieldUpdater<SelectBuilderImpl<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                SelectBuilderImpl::class.java,
                Any::class.java,
                "state",
            )

        // Results of trySelectInternal.
        private const val ON_COMPLETION = 0
        private const val ON_UNCOMPLETED = 1
        private const val CANCEL = 2
        private const val CANCEL_COMPLETED = 3
    }
}
