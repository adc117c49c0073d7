/*
 * A button that, outside the layout editor, applies default or XML styling and passes size, text
 * and single-line changes to a CardActionState helper. setTextAppearance also applies the resource
 * through TextStyleManager. Callbacks check the helper for null because init creates it only after
 * the super constructor, and never in edit mode.
 */
package com.welveza.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import utils.ViewUtils;

import widgets.BaseButton;

import helpers.CardActionState;

import styling.TextStyleManager;

public class Button extends BaseButton {

    private CardActionState helper;

    public Button(Context context, int defaultStyle) {
        super(context);
        init(null, 0, defaultStyle);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    protected void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // In the layout editor no styling runs and helper stays null, so the callbacks that
        // forward to the helper do nothing.
        if (!isInEditMode()) {
            // Only the constructor used from code passes null attrs, and it gets the default style
            // first, with its defaultStyle argument used as defStyleRes.
            if (attrs == null) {
                ViewUtils.applyDefaultStyle(this, defStyleAttr, defStyleRes);
            }
            helper = new CardActionState(this, attrs, defStyleAttr, defStyleRes);
            TextStyleManager.getInstance().applyStyle(this, attrs, defStyleAttr, defStyleRes);
            ViewUtils.applyAttributes(this, attrs, defStyleAttr, defStyleRes);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (helper != null) {
            helper.sizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (helper != null) {
            helper.textChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // The super constructor calls this before helper exists.
        if (helper != null) {
            helper.refreshSingleLine(singleLine);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        TextStyleManager.getInstance().applyTextAppearance(this, resid);
    }

}
