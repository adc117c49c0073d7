/*
 * Merges two LiveData streams into one that emits the latest value of each as a Pair. It emits
 * only once both sources have delivered a non-null value.
 */
package com.torradex.actioncards.feed.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataHelpers {

    /**
     * Combines two LiveData instances and returns a new LiveData containing Pairs of each value.
     */
    fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
        return MediatorLiveData<Pair<A, B>>().apply {
            var lastA: A? = null
            var lastB: B? = null

            // A null from either source suppresses emission until that source is non-null again.
            // For example, a emits 1 and b emits null: nothing; then b emits 2: Pair(1, 2).
            fun update() {
                val localLastA = lastA
                val localLastB = lastB
                if (localLastA != null && localLastB != null)
                    this.value = Pair(localLastA, localLastB)
            }

            addSource(a) {
                lastA = it
                update()
            }
            addSource(b) {
                lastB = it
                update()
            }
        }
    }
}
