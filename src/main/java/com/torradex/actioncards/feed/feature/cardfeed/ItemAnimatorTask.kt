/*
 * Timer task that installs a fresh default item animator on the fragment's feed recycler view.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import androidx.recyclerview.widget.DefaultItemAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimerTask

class ItemAnimatorTask(
    private val fragment: CardFeedFragment
): TimerTask() {
    override fun run() {
        // Views must be changed on the main thread, not the timer's thread, so the work is posted
        // to the main dispatcher, and a missing recycler view skips it.
        CoroutineScope(Dispatchers.Main).launch {
            val recycler = fragment.getFeedRecyclerView() ?: return@launch
            recycler.itemAnimator = DefaultItemAnimator()
        }
    }
}
