package com.torradex.actioncards.feed.lib

/**
 * SingletonHolder lazily creates and holds a single instance. The implementation of the
 * creation method is delegated to the constructor through the creator parameter, which is
 * called once with the argument passed to the first getInstance call.
 */

open class SingletonHolder<out T, in A>(creator: Function1<A, T>) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }
        // The instance is read again under the lock, so creator runs at most once. Arguments
        // passed to later calls are ignored.
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping creator after use lets anything it captured be released.
                creator = null
                created
            }
        }
    }
}
