package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown in place of a form's submit button while its request runs.
 */
public class ButtonProgressBar extends ProgressBar {

    public ButtonProgressBar(Context context) {
        super(context);
    }

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
