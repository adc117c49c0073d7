/*
 * A ListView that keeps itself as its own scroll listener and routes touches through a
 * ListScrollHelper, which sees scroll callbacks and touch events before the user's listener or the
 * normal list handling. The override of setOnScrollListener only stores the user's listener, which
 * onScroll and onScrollStateChanged call after the helper.
 */
package com.welveza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import helpers.ListScrollHelper;

public class ListView extends android.widget.ListView implements AbsListView.OnScrollListener, ListScrollHelper.Host {

    private AbsListView.OnScrollListener scrollListener;
    private final ListScrollHelper scrollHelper = new ListScrollHelper(this);

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super, since the override below only stores the user's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the helper reports an event as handled, the list and its children never receive it.
        if (scrollHelper.handleTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // AbsListView.OnScrollListener

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Null until a listener is set; then only the helper gets the callbacks.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scrollHelper.onScrollStateChanged(view, scrollState);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

}
