package app.databinding.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A short sideways shake that draws the eye to a view.
 */
public final class ShakeAnimator {

    private ShakeAnimator() {
    }

    public static Animator createShakeAnimator(View view) {
        float distance = view.getResources().getDisplayMetrics().density * 8;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, distance, -distance, distance, -distance, 0);
        animator.setDuration(400);
        return animator;
    }
}
