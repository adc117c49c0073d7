/*
 * Extends `BaseTextView` with tinted compound drawables, HTML text and callbacks forwarded to a
 * `CardActionState` helper. Every compound-drawable setter, including the overrides, goes through
 * `applyCompoundDrawables`, which passes each drawable through `applyTint` using the current
 * `tintColor` and `tintSize`. `init` reads layout attributes and sets the tint. When an HTML text
 * resource is given, it renders that text after reading `htmlFontSupport`, which decides whether
 * `TextStyleManager` post-processes the spans. The helper is created only outside edit mode, so
 * each forwarded callback checks it for null.
 */
package com.welveza.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import drawable.TintedDrawable;

import styling.TextStyleManager;

import span.SpanPredicate;

import util.Charsets;
import util.ViewUtils;

import widgets.BaseTextView;

import helpers.CardActionState;

import resources.Styleable;

/**
 * Text view that wraps compound drawables in TintedDrawable when a tint colour is set, and can
 * build its text from HTML, optionally passing the spans through TextStyleManager.
 */
public class TextView extends BaseTextView {

    /**
     * Fallback for `htmlFontSupport` when a view's attributes do not set it; shared by all
     * instances and read at init time.
     */
    public static boolean defaultHtmlFontSupport;

    /**
     * Zero means no tint; any other value makes `applyTint` wrap drawables using this colour and
     * `tintSize`.
     */
    private int tintColor;
    private int tintSize;

    private boolean htmlFontSupport;

    private CardActionState helper;

    // Unwraps a tinted drawable when the tint was cleared, or wraps an untinted one when a tint is set.
    private Drawable applyTint(Drawable drawable, boolean reformat) {
        // `reformat` is true only when called from `setDrawableTint`, so clearing the tint unwraps
        // drawables already shown, while a `TintedDrawable` passed to a setter with tint 0 is kept
        // as given. A drawable that is already a `TintedDrawable` is never wrapped a second time,
        // and null stays null.
        if (reformat && tintColor == 0 && drawable instanceof TintedDrawable) {
            return ((TintedDrawable) drawable).drawable;
        } else if (tintColor != 0 && drawable != null && !(drawable instanceof TintedDrawable)) {
            return new TintedDrawable(drawable, tintColor, tintSize);
        } else {
            return drawable;
        }
    }

    @SuppressLint("NewApi")
    private void applyCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom, boolean prev, boolean relative) {
        // Calls the super setters directly, because the overrides in this class route back into
        // this method and would recurse.
        if (relative) {
            super.setCompoundDrawablesRelative(
                    applyTint(left, prev),
                    applyTint(top, prev),
                    applyTint(right, prev),
                    applyTint(bottom, prev)
            );
        } else {
            super.setCompoundDrawables(
                    applyTint(left, prev),
                    applyTint(top, prev),
                    applyTint(right, prev),
                    applyTint(bottom, prev)
            );
        }
    }

    /**
     * Replaces the view's text with what `Charsets.styleText` returns for its current text, the
     * pattern, the clear flag and the style.
     */
    public static void applyStyle(android.widget.TextView view, String pattern, CharacterStyle style, boolean clear) {
        view.setText(Charsets.styleText(view.getText(), pattern, clear, style));
    }

    public TextView(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    /**
     * The int goes into `init`'s third argument, which reaches `obtainStyledAttributes` as the
     * default style resource, while `defStyle` is passed as 0.
     */
    public TextView(Context context, int defStyle) {
        super(context);
        init(null, 0, defStyle);
    }

    protected void init(AttributeSet attrs, int defStyle, int resId) {

        Context context = getContext();

        // Skipped in the layout editor, which leaves `helper` null; the styled attributes below
        // are still read there.
        if (!isInEditMode()) {

            // Defaults are applied only when there are no XML attributes, as for views built in
            // code.
            if (attrs == null) ViewUtils.initDefaults(this, defStyle, resId);

            helper = new CardActionState(this, attrs, defStyle, resId);

            TextStyleManager.getInstance().applyStyle(this, attrs, defStyle, resId);
            ViewUtils.initAttributes(this, attrs, defStyle, resId);

        }

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.STYLEABLE, defStyle, resId);

        int htmlTextResId = a.getResourceId(Styleable.HTML_TEXT, -1);
        // The flag is read before `setHtmlText` runs below, so it already governs the initial HTML
        // text; -1 marks that no HTML resource was given.
        htmlFontSupport = a.getBoolean(Styleable.HTML_FONT_SUPPORT, defaultHtmlFontSupport);
        setDrawableTint(a.getInt(Styleable.TINT_COLOR, 0), a.getDimensionPixelSize(Styleable.TINT_SIZE, 0));
        if (htmlTextResId != -1) setHtmlText(htmlTextResId);

        a.recycle();

    }

    public void setDrawableTint(int color, int size) {

        tintColor = color;
        tintSize = size;

        Drawable[] drawables = getCompoundDrawables();
        Drawable[] relativeDrawables = getCompoundDrawablesRelative();

        // Relative mode is chosen when the start or end slot was set through the relative API; top
        // and bottom are the same in both arrays. For example, with only a start drawable,
        // `relativeDrawables[0]` is non-null, so it is re-applied as start rather than as left.
        boolean relative = relativeDrawables[0] != null || relativeDrawables[2] != null;
        Drawable left = relativeDrawables[0] != null ? relativeDrawables[0] : drawables[0];
        Drawable top = drawables[1];
        Drawable right = relativeDrawables[2] != null ? relativeDrawables[2] : drawables[2];
        Drawable bottom = drawables[3];

        // Passing true lets `applyTint` unwrap the current drawables when `color` is 0.
        applyCompoundDrawables(left, top, right, bottom, true, relative);

    }

    public void setStyledText(String pattern, CharacterStyle style, boolean clear) {
        applyStyle(this, pattern, style, clear);
    }

    public void setStyledTextResource(int resourceId, int flags) {
        // The resource string goes through `setTextWithFont` with clear set to true.
        setTextWithFont(getResources().getString(resourceId), flags, true);
    }

    public String getString() {
        return getText().toString();
    }

    public void setTextWithFont(String text, int fontFlags, boolean fontStyle) {
        // The given string becomes the pattern matched against the text already shown, with a
        // `SpanPredicate` as the style; it does not replace the text.
        setStyledText(text, new SpanPredicate(getContext(), fontFlags), fontStyle);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Only a `Bundle` produced by `onSaveInstanceState` carries the flag; any other state goes
        // straight to the superclass.
        if (state instanceof Bundle) {

            Bundle bundle = (Bundle)state;

            Parcelable superState = bundle.getParcelable("viewState");

            super.onRestoreInstanceState(superState);
            htmlFontSupport = bundle.getBoolean("htmlFontSupport");

        } else {

            super.onRestoreInstanceState(state);

        }

    }

    @Override
    public Parcelable onSaveInstanceState() {

        Bundle bundle = new Bundle();

        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable("viewState", superState);
        // Only `htmlFontSupport` is saved beside the parent state; tint colour and size are not.
        bundle.putBoolean("htmlFontSupport", htmlFontSupport);

        return bundle;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // `helper` is null until `init` assigns it and stays null in edit mode.
        if (helper != null) helper.sizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (helper != null) helper.textChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Plain setters pass reformat false, so a new drawable is wrapped when a tint is set, but
        // an already tinted one is not unwrapped.
        applyCompoundDrawables(left, top, right, bottom, false, false);
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        applyCompoundDrawables(start, top, end, bottom, false, true);
    }

    public void setHtmlFontSupport(boolean enabled) {
        htmlFontSupport = enabled;
    }

    public void setHtmlText(int resourceId) {
        setHtmlText(getResources().getString(resourceId));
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
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public void setTextAlpha(float alpha) {
        ViewUtils.setAlpha(ViewUtils.toAlphaValue(alpha), this);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Runs after super so the appearance's typeface does not overwrite the font chosen by
        // TextStyleManager.
        TextStyleManager.getInstance().applyTextAppearance(this, resId);
    }

    public void setTextColorResource(int resourceId) {
        setTextColor(getResources().getColor(resourceId));
    }

    public void setHtmlText(String text) {

        Spanned spannedText = Html.fromHtml(text);

        // Spans are post-processed only when the flag is set, so `setHtmlFontSupport` must be
        // called before this for it to take effect.
        if (htmlFontSupport) {
            TextStyleManager.getInstance().processSpanned(spannedText);
        }

        setText(spannedText);

    }

}
