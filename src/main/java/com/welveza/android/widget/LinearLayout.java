/*
 * A LinearLayout that can fill its children from a ListAdapter, act as a choice group of Checkable
 * children, and redirect all touches to another view. Adapter data changes rebuild children
 * through refreshChildren, reusing existing views in place; with an adapter, children are removed
 * on detach and rebuilt on attach, and observerRegistered tracks whether the observer is
 * registered. In a choice mode each Checkable child added gets this view as click listener. With a
 * touch target set, every touch is intercepted and re-dispatched to the target, shifted so the
 * first touched point lands on this view's centre.
 */
package com.welveza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListAdapter;

import com.dynatrace.android.callback.a_2;

import utils.ViewUtils;

import resources.Styleable;

public class LinearLayout extends android.widget.LinearLayout implements View.OnClickListener {

    public interface ChoiceListener {

    }

    public interface OnItemClickedListener {

    }

    public enum ChoiceMode {
        none, singleChoice, multipleChoice
    }

    private final Point centerPoint = new Point();

    /**
     * Read from XML at construction; a Checkable child gets the click listener only if the mode is
     * not none when it is added.
     */
    private ChoiceMode choiceMode = ChoiceMode.none;

    private final Point touchOrigin = new Point();

    private ListAdapter adapter;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshChildren();
        }
    };
    private View touchTarget;
    private boolean observerRegistered;

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0, 0);
    }

    private void refreshChildren() {
        final int oldSize = getChildCount();
        // Example: 5 children and 3 items rebind positions 0 to 2 and remove the last 2; 2
        // children and 4 items rebind 0 and 1 and append items 2 and 3.
        final int newSize = adapter == null ? 0 : adapter.getCount();
        final int minSize = Math.min(oldSize, newSize);
        for (int i = 0; i < minSize; i++) {
            final View child = getChildAt(i);
            // The existing child is offered for reuse; if the adapter returns a different view it
            // replaces the child at the same index.
            final View pushedChild = adapter.getView(i, child, this);
            if (pushedChild != child) {
                removeViewAt(i);
                addView(pushedChild, i);
            }
        }
        final int toAddCount = newSize - minSize;
        if (toAddCount > 0) {
            for (int i = 0; i < toAddCount; i++) {
                addView(adapter.getView(minSize + i, null, this));
            }
        } else {
            final int toRemoveCount = oldSize - minSize;
            if (toRemoveCount > 0) {
                for (int i = 0; i < toRemoveCount; i++) {
                    // Removing from the end keeps the indices of the rebound children unchanged.
                    removeViewAt(getChildCount() - 1);
                }
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (choiceMode != null && choiceMode != ChoiceMode.none && child instanceof Checkable) {
            child.setOnClickListener(this);
        }
    }

    /**
     * Reads the choice mode and the common view attributes set in xml.
     */
    protected void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray typed = getContext().obtainStyledAttributes(attrs, Styleable.LinearLayout, defStyleAttr,
                        defStyleRes);
        // The XML integer is used as an index into the enum order none, singleChoice,
        // multipleChoice; a missing attribute means none.
        choiceMode = ChoiceMode.values()[typed.getInt(Styleable.LinearLayout_choiceMode,
                        ChoiceMode.none.ordinal())];
        typed.recycle();
        ViewUtils.applyAttributes(this, attrs, defStyleAttr, defStyleRes);
    }

    public void setChoiceListener(ChoiceListener listener) {

    }

    /**
     * In single choice mode checks the indicated item and unchecks all others; otherwise sets the checked state
     * of the indicated item only.
     */
    public void setItemChecked(int position, boolean checked) {
        // Example: in single choice, setItemChecked(2, x) checks child 2 and unchecks every other
        // Checkable child, whatever x is.
        if (choiceMode == ChoiceMode.singleChoice) {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                if (child instanceof Checkable) {
                    ((Checkable) child).setChecked(i == position);
                }
            }
        } else {
            // An out-of-range position gives a null child, so nothing changes.
            final View child = getChildAt(position);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            }
        }
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Children created by the adapter don't save their state
        if (adapter == null) {
            super.dispatchSaveInstanceState(container);
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getCheckedItemPosition() {
        // Returns the first checked Checkable child, or -1 if none; in multiple choice later
        // checked children are not reported.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof Checkable && ((Checkable) child).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            // Rebuilds the children removed on detach. setAdapter unregisters the observer, if
            // registered, before registering it again.
            setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        a_2.g(v);
        try {
            if (!ViewUtils.canHandleClick()) {
                return;
            }
            if (choiceMode != null && choiceMode != ChoiceMode.none) {
                int position = indexOfChild(v);
                if (v instanceof Checkable) {
                    // In multiple choice the clicked child just toggles; in single choice it
                    // becomes the only checked child, found by its index in this layout.
                    if (choiceMode != ChoiceMode.singleChoice) {
                        ((Checkable) v).toggle();
                        ((Checkable) v).isChecked();
                    } else {
                        setItemChecked(position, true);
                    }
                }
            }
        } finally {
            a_2.h();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Children are dropped only when an adapter supplies them, since onAttachedToWindow can
        // then rebuild them; unregistering stops adapter changes from rebuilding a detached view.
        if (adapter != null) {
            if (observerRegistered) {
                adapter.unregisterDataSetObserver(dataSetObserver);
                observerRegistered = false;
            }
            removeAllViews();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre is kept in this view's own coordinates for onTouchDelegate.
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With a target set every event is intercepted, so children never see touches and
        // onTouchEvent receives them all.
        return touchTarget != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchTarget != null ? onTouchDelegate(event) : super.onTouchEvent(event);
    }

    private boolean onTouchDelegate(MotionEvent event) {
        // Move the event so that the point first touched maps onto this view's center
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Store the original point so we can keep moving by the same difference
            touchOrigin.x = (int) event.getX();
            touchOrigin.y = (int) event.getY();
        }
        // The offset taken at ACTION_DOWN is applied to every later event of the gesture. Example:
        // centre (100,50) and down at (30,20) give offset (70,30), so a move to (40,25) is
        // dispatched at (110,55).
        event.offsetLocation(centerPoint.x - touchOrigin.x, centerPoint.y - touchOrigin.y);
        return touchTarget.dispatchTouchEvent(event);
    }

    public void setAdapter(ListAdapter adapter) {
        // The observer is taken off the old adapter first, so its changes no longer reach this
        // view.
        if (this.adapter != null && observerRegistered) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        // All children go first, so refreshChildren builds each child from the adapter with no
        // view to reuse.
        removeAllViews();
        this.adapter = adapter;
        observerRegistered = adapter != null;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            refreshChildren();
        }
    }

    public void setHeight(int height) {
        // Needs layout params to be set already, as they are once the view is added to a parent.
        getLayoutParams().height = height;
        requestLayout();
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {

    }

    /**
     * Makes this view pass all touch events into the given view instead of dispatching the events to its children.
     * To remove the passthrough, simply pass null to the target parameter.
     */
    public void setTouchEventPassthrough(View target) {
        touchTarget = target;
    }

}
