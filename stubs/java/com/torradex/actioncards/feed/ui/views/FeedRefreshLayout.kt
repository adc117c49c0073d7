// Stand-in for the action-card SDK's feed pull-to-refresh: as SwipeRefreshLayout, but sized to its cards where the host sets no height (a stream container inside a scrolling list).
package com.torradex.actioncards.feed.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FeedRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val list = (0 until childCount).map(::getChildAt).firstOrNull { it is RecyclerView }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED || list == null) {
            return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        list.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(list.measuredHeight, MeasureSpec.EXACTLY))
    }
}
