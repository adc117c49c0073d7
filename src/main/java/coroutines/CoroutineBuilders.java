/*
 * Static forwarding wrappers around coroutine builders. Each method passes its arguments unchanged
 * to h_2 or g_2 and returns the result as is. async, launch and withContext go to h_2; both
 * runBlocking forms go to g_2. No argument is checked or altered here, so behaviour on null or
 * failure is entirely that of the callee.
 */
package coroutines;

import coroutines.e0_2;
import coroutines.g_2;
import coroutines.h0_2;
import coroutines.h_2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineBuilders {
    /**
     * T types both the block's continuation and the returned h0_2, so the caller gets a typed
     * handle to the block's result.
     */
    public static final <T> h0_2<T> async(e0_2 scope, CoroutineContext context, CoroutineStart coroutineStart, ue.p_2<? super e0_2, ? super ne.c_2<? super T>, ? extends Object> function2) {
        return h_2.a(scope, context, coroutineStart, function2);
    }

    /**
     * Raw-typed form of async that forwards two extra arguments, i10 and obj, to h_2.b untouched;
     * function2 is not type-checked here.
     */
    public static h0_2 asyncDefault(e0_2 coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, ue.p_2 function2, int i10, Object obj) {
        return h_2.b(coroutineScope, coroutineContext, coroutineStart, function2, i10, obj);
    }

    /**
     * The continuation is passed through, so whatever h_2.e returns, suspended or not, goes
     * straight back to the caller.
     */
    public static final <T> Object withContext(CoroutineContext coroutineContext, ue.p_2<? super e0_2, ? super ne.c_2<? super T>, ? extends Object> function2, ne.c_2<? super T> continuation) {
        return h_2.e(coroutineContext, function2, continuation);
    }

    /**
     * The block is typed to complete with je.v_2, and the Job handed back is exactly what h_2.c
     * returns.
     */
    public static final Job launch(e0_2 coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, ue.p_2<? super e0_2, ? super ne.c_2<? super je.v_2>, ? extends Object> function2) {
        return h_2.c(coroutineScope, coroutineContext, coroutineStart, function2);
    }

    /**
     * Same pass-through as launch, with i10 and obj forwarded to h_2.d as given.
     */
    public static Job launchDefault(e0_2 coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, ue.p_2 function2, int i10, Object obj) {
        return h_2.d(coroutineScope, coroutineContext, coroutineStart, function2, i10, obj);
    }

    /**
     * Returns the block's T directly rather than a handle, as g_2.a produces it.
     */
    public static final <T> T runBlocking(CoroutineContext coroutineContext, ue.p_2<? super e0_2, ? super ne.c_2<? super T>, ? extends Object> function2) {
        return g_2.a(coroutineContext, function2);
    }

    /**
     * Untyped form that forwards i10 and obj to g_2.b and returns a plain Object, which the caller
     * must cast.
     */
    public static Object runBlockingDefault(CoroutineContext coroutineContext, ue.p_2 function2, int i10, Object obj) {
        return g_2.b(coroutineContext, function2, i10, obj);
    }
}
