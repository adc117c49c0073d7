/*
 * Offers each touch event to a listener before the layout's own dispatch. If the listener returns
 * true, that event is taken and the children never see it; otherwise dispatch goes on as usual.
 */
package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A coordinator layout that first offers every touch to a listener, which can take it before the
 * children see it.
 */
public class TouchHelperCoordinatorLayout extends CoordinatorLayout {

    public interface OnDispatchTouchEventListener {
        boolean onDispatchTouchEvent(View view, MotionEvent event);
    }

    /**
     * Holds one listener at a time: setting another replaces it, and null removes it.
     */
    private OnDispatchTouchEventListener dispatchTouchEventListener;

    public TouchHelperCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        dispatchTouchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchTouchEventListener != null && dispatchTouchEventListener.onDispatchTouchEvent(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
