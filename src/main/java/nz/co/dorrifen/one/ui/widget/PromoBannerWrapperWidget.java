package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds one PromoBanner, centred, at its own size.
 */
public class PromoBannerWrapperWidget extends FrameLayout {

    public final PromoBanner promoBanner;

    public PromoBannerWrapperWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        promoBanner = new PromoBanner(context, null);
        addView(promoBanner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }
}
