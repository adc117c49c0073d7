/*
 * RelativeLayout that, when built from XML attributes, inflates the pin-lock layout into itself
 * and attaches it. It adds no other behaviour beyond that inflation.
 */
package nz.co.dorrifen.one.ui.pinentry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;

public class PinLockWidget extends RelativeLayout {

    public PinLockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateLayout();
    }

    private void inflateLayout(){
        LayoutInflater.from(getContext()).inflate(LayoutIds.widget_pinlock, this, true);
    }

}
