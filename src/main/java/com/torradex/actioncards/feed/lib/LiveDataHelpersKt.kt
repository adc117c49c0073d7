@file:JvmName("LiveDataHelpersKt")

package com.torradex.actioncards.feed.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.map as liveDataMap

/**
 * Maps the values of this LiveData with the given transformation.
 */
fun <T, R> LiveData<T>.map(transformation: Function1<T, R>): LiveData<R>{
    // Delegates to the lifecycle map, so the transformation runs on the main thread.
    return this.liveDataMap(transformation)
}
