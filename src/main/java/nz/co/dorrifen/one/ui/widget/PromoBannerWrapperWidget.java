package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import nz.co.dorrifen.one.App;

/**
 * Holds one PromoBanner, centred, at its own size.
 */
public class PromoBannerWrapperWidget extends FrameLayout {

    public final PromoBanner promoBanner;

    public PromoBannerWrapperWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        promoBanner = new PromoBanner(context, null);
        // The banner's services, which its image download and taps use, from the app's graph.
        promoBanner.analytics = App.getComponent().analyticsTracker();
        promoBanner.endpoints = App.getComponent().environmentConfiguration();
        promoBanner.sslContext = App.getComponent().sslContext();
        addView(promoBanner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }
}
