/*
 * An image view that, for FIT_XY images, replaces the measured size so the view keeps the
 * drawable's aspect ratio within the parent's limits instead of stretching it. Outside the layout
 * editor init applies default or XML attributes. onMeasure lets the platform measure first and
 * only then overrides the result.
 */
package com.welveza.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import utils.ViewUtils;

import widgets.BaseImageView;

public class ImageView extends BaseImageView {

    public interface OnSizeChangeListener {

    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    protected void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        if (!isInEditMode()) {
            if (attrs == null) {
                ViewUtils.applyDefaultStyle(this, defStyle, defStyleRes);
            }
            ViewUtils.applyAttributes(this, attrs, defStyle, defStyleRes);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only FIT_XY with a drawable of positive intrinsic size is adjusted; other cases keep the
        // platform's measurement, and the positive sizes also guard the divisions below.
        if (getScaleType() == ScaleType.FIT_XY) {
            Drawable d = getDrawable();
            if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                int w = View.MeasureSpec.getMode(widthMeasureSpec);
                int h = View.MeasureSpec.getMode(heightMeasureSpec);
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                int maxWidth = Integer.MAX_VALUE, maxHeight = Integer.MAX_VALUE;

                // An AT_MOST spec of size zero falls back to the drawable's intrinsic size; an
                // axis that is not AT_MOST stays unbounded at Integer.MAX_VALUE.
                if (w == View.MeasureSpec.AT_MOST) {
                    maxWidth = width != 0 ? width : d.getIntrinsicWidth();
                }
                if (h == View.MeasureSpec.AT_MOST) {
                    maxHeight = height != 0 ? height : d.getIntrinsicHeight();
                }

                // Nothing changes when both axes are unspecified or both are exact.
                if (!(w == View.MeasureSpec.UNSPECIFIED && h == View.MeasureSpec.UNSPECIFIED)
                                && !(w == View.MeasureSpec.EXACTLY && h == View.MeasureSpec.EXACTLY)) {
                    // With both axes AT_MOST the image is fitted into the box; a mix of AT_MOST
                    // and UNSPECIFIED matches none of the branches below and keeps the platform
                    // size.
                    if (w == View.MeasureSpec.AT_MOST && h == View.MeasureSpec.AT_MOST) {
                        if (maxWidth > 0 && maxHeight > 0) {
                            float aspectRatio = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
                            float viewAspectRatio = (float) maxWidth / (float) maxHeight;
                            // Example: a 400x200 image (ratio 2.0) in an AT_MOST 300x300 box has
                            // view ratio 1.0, so width wins: 300 wide and 150 high.
                            if (aspectRatio >= viewAspectRatio) {
                                // Width-constrained image
                                int adjustedHeight = (int) (maxWidth / aspectRatio);
                                setMeasuredDimension(maxWidth, adjustedHeight);
                            } else {
                                // Height-constrained image
                                int adjustedWidth = (int) (maxHeight * aspectRatio);
                                setMeasuredDimension(adjustedWidth, maxHeight);
                            }
                        }
                    } else if (w == View.MeasureSpec.EXACTLY) {
                        // With an exact width, height follows the ratio in integer math, capped by
                        // maxHeight; width 300 and a 400x200 image give 300*200/400 = 150.
                        setMeasuredDimension(getMeasuredWidth(),
                                        Math.min(maxHeight, getMeasuredWidth()
                                                        * d.getIntrinsicHeight() / d.getIntrinsicWidth()));
                    } else if (h == View.MeasureSpec.EXACTLY) {
                        setMeasuredDimension(Math.min(maxWidth, getMeasuredHeight() * d.getIntrinsicWidth()
                                        / d.getIntrinsicHeight()), getMeasuredHeight());
                    }
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener sizeListener) {

    }

}
