package app.databinding.common;

import android.util.Property;
import android.view.View;

/**
 * Animatable view properties beyond the platform's own.
 */
public final class ViewProperties {

    /**
     * Vertical translation as a fraction of the view's height: 1.5 puts it one and a half heights
     * down.
     */
    public static final Property<View, Float> translationYFraction = new Property<View, Float>(Float.class, "translationYFraction") {
        @Override
        public Float get(View view) {
            return view.getHeight() == 0 ? 0f : view.getTranslationY() / view.getHeight();
        }

        @Override
        public void set(View view, Float fraction) {
            view.setTranslationY(fraction * view.getHeight());
        }
    };

    /**
     * Scales the view evenly in both directions.
     */
    public static final Property<View, Float> scaleProperty = new Property<View, Float>(Float.class, "scale") {
        @Override
        public Float get(View view) {
            return view.getScaleX();
        }

        @Override
        public void set(View view, Float scale) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    };

    private ViewProperties() {
    }
}
