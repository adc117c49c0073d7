package utils;

import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import app.callbacks.ResultCallback;

/**
 * View helpers: visibility, compound drawables, margins, alpha, layout callbacks, the default
 * style of views built in code, and a guard against double taps.
 */
public class ViewUtils {

    /**
     * Taps closer together than this are taken as one.
     */
    private static final long CLICK_INTERVAL_MS = 500L;

    private static long lastInteraction = -CLICK_INTERVAL_MS;

    protected ViewUtils() {
    }

    /**
     * A click listener that ignores a second tap made too soon after the first. Subclasses
     * override one of onClick, onViewClick or onViewClicked.
     */
    public static class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (canHandleClick()) {
                onViewClick(v);
            }
        }

        public void onViewClick(View v) {
            onViewClicked(v);
        }

        public void onViewClicked(View v) {
        }
    }

    /**
     * The start and end margins of a view.
     */
    public static class Margins {
        public final int startMargin;
        public final int endMargin;

        public Margins(int startMargin, int endMargin) {
            this.startMargin = startMargin;
            this.endMargin = endMargin;
        }
    }

    /**
     * True when no other interaction was allowed in the last half second; taking it counts as one.
     */
    public static boolean canHandleClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastInteraction < CLICK_INTERVAL_MS) {
            return false;
        }
        lastInteraction = now;
        return true;
    }

    public static boolean isInteractionAllowed() {
        return canHandleClick();
    }

    public static void setVisible(boolean visible, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setViewsVisible(boolean visible, View... views) {
        setVisible(visible, views);
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Adds the filter to the field's filters, or with append unset makes it the only one.
     */
    public static void applyInputFilter(EditText field, InputFilter filter, boolean append) {
        InputFilter[] filters = append ? field.getFilters() : new InputFilter[0];
        InputFilter[] result = Arrays.copyOf(filters, filters.length + 1);
        result[filters.length] = filter;
        field.setFilters(result);
    }

    /**
     * Calls back once with the view's size as soon as it has been laid out.
     */
    public static void whenLaidOut(View view, ResultCallback<Point> callback) {
        if (view.getWidth() > 0 || view.getHeight() > 0) {
            callback.onResult(new Point(view.getWidth(), view.getHeight()));
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onResult(new Point(view.getWidth(), view.getHeight()));
            }
        });
    }

    /**
     * Hands the view's size to the callback once the view has been placed.
     */
    public static void setTouchPointListener(View view, ResultCallback<Point> callback) {
        whenLaidOut(view, callback);
    }

    public static Margins getHorizontalMargins(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            return new Margins(margins.getMarginStart(), margins.getMarginEnd());
        }
        return null;
    }

    public static int toAlphaValue(float alpha) {
        return Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
    }

    /**
     * Applies the alpha (0 to 255) to a text view's text colour, or to any other view as a whole.
     */
    public static void setAlpha(int alpha, View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            int color = textView.getCurrentTextColor();
            textView.setTextColor((color & 0x00FFFFFF) | (alpha << 24));
        } else {
            view.setAlpha(alpha / 255f);
        }
    }

    public static Drawable getStartDrawable(TextView view) {
        return view.getCompoundDrawables()[0];
    }

    public static Drawable getEndDrawable(TextView view) {
        return view.getCompoundDrawables()[2];
    }

    public static void setStartDrawable(TextView view, Drawable drawable, boolean intrinsicBounds) {
        Drawable[] drawables = view.getCompoundDrawables();
        setBounds(drawable, intrinsicBounds);
        view.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public static void setEndDrawable(TextView view, Drawable drawable, boolean intrinsicBounds) {
        Drawable[] drawables = view.getCompoundDrawables();
        setBounds(drawable, intrinsicBounds);
        view.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public static void setLeftDrawable(TextView view, int drawableRes) {
        setStartDrawable(view, drawableRes == 0 ? null : view.getContext().getDrawable(drawableRes), true);
    }

    public static void clearStartDrawable(TextView view) {
        setStartDrawable(view, null, false);
    }

    public static void clearEndDrawable(TextView view) {
        setEndDrawable(view, null, false);
    }

    private static void setBounds(Drawable drawable, boolean intrinsicBounds) {
        if (drawable != null && intrinsicBounds) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    /**
     * Gives a view built in code what inflation would have given it from its style: background,
     * padding and, for text, the style's text appearance.
     */
    public static void applyDefaultStyle(View view, int defStyleAttr, int defStyleRes) {
        if (defStyleAttr == 0 && defStyleRes == 0) {
            return;
        }
        TypedArray typed = view.getContext().obtainStyledAttributes(null,
                new int[]{android.R.attr.background, android.R.attr.padding}, defStyleAttr, defStyleRes);
        Drawable background = typed.getDrawable(0);
        if (background != null) {
            view.setBackground(background);
        }
        if (typed.hasValue(1)) {
            int padding = typed.getDimensionPixelSize(1, 0);
            view.setPadding(padding, padding, padding, padding);
        }
        typed.recycle();
        if (view instanceof TextView && defStyleRes != 0) {
            ((TextView) view).setTextAppearance(defStyleRes);
        }
    }

    public static void initDefaults(View view, int defStyleAttr, int defStyleRes) {
        applyDefaultStyle(view, defStyleAttr, defStyleRes);
    }

    /**
     * Inflated views already carry their XML attributes; a view built in code (no attributes)
     * gets its style's instead.
     */
    public static void applyAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs == null) {
            applyDefaultStyle(view, defStyleAttr, defStyleRes);
        }
    }

    public static void initAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        applyAttributes(view, attrs, defStyleAttr, defStyleRes);
    }
}
