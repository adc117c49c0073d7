// Stand-in for the welveza library's compound-drawable taps: a tap released on a text view's icon goes to its listener.
package helpers;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DrawableTouchHandler {

    public interface IconClickListener {
        void onStartIconClicked(View view);

        void onTopIconClicked(View view);

        void onEndIconClicked(View view);

        void onBottomIconClicked(View view);
    }

    private final TextView view;
    private int touchPadding;

    /** The view is also the listener. */
    public <T extends TextView & IconClickListener> DrawableTouchHandler(T view) {
        this.view = view;
    }

    public void setTouchPadding(int touchPadding) {
        this.touchPadding = touchPadding;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        Drawable[] icons = view.getCompoundDrawablesRelative();
        float x = event.getX();
        float y = event.getY();
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        IconClickListener listener = (IconClickListener) view;
        if (icons[0] != null && (rtl ? x >= view.getWidth() - view.getCompoundPaddingEnd() - touchPadding : x <= view.getCompoundPaddingStart() + touchPadding)) {
            listener.onStartIconClicked(view);
        } else if (icons[2] != null && (rtl ? x <= view.getCompoundPaddingEnd() + touchPadding : x >= view.getWidth() - view.getCompoundPaddingEnd() - touchPadding)) {
            listener.onEndIconClicked(view);
        } else if (icons[1] != null && y <= view.getCompoundPaddingTop() + touchPadding) {
            listener.onTopIconClicked(view);
        } else if (icons[3] != null && y >= view.getHeight() - view.getCompoundPaddingBottom() - touchPadding) {
            listener.onBottomIconClicked(view);
        } else {
            return false;
        }
        return true;
    }
}
