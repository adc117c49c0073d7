package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import nz.co.dorrifen.one.R;

/**
 * The app's toolbar: an AppCompat toolbar that also hands out its navigation button, so screens
 * can give it an id and fade it.
 */
public class DorrifenToolbar extends Toolbar {

    public DorrifenToolbar(Context context) {
        super(context);
    }

    public DorrifenToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The navigation button, made now if the toolbar has none yet; it is the child that carries
     * the navigation content description.
     */
    public View getNavigationIconView() {
        if (getNavigationContentDescription() == null) {
            setNavigationContentDescription(R.string.acc_cd_back_icon);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageButton && getNavigationContentDescription().equals(child.getContentDescription())) {
                return child;
            }
        }
        return null;
    }
}
