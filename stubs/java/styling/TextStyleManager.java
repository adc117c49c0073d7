// Stand-in for the welveza library's fonts: a text view's textFont (a font resource) from its style, its text appearance and HTML font faces.
package styling;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import resources.Styleable;

public final class TextStyleManager {
    private static final TextStyleManager INSTANCE = new TextStyleManager();
    private Context context;

    public static TextStyleManager getInstance() {
        return INSTANCE;
    }

    public void applyStyle(TextView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        context = view.getContext().getApplicationContext();
        TypedArray typed = view.getContext().obtainStyledAttributes(attrs, Styleable.TextStyle, defStyleAttr, defStyleRes);
        applyFont(view, typed);
    }

    public void applyTextAppearance(TextView view, int resId) {
        applyFont(view, view.getContext().obtainStyledAttributes(resId, Styleable.TextStyle));
    }

    /** An HTML font face that names one of the app's font resources is drawn in that font. */
    public void processSpanned(Spanned text) {
        if (context == null || !(text instanceof Spannable)) return;
        Spannable spannable = (Spannable) text;
        for (TypefaceSpan span : spannable.getSpans(0, text.length(), TypefaceSpan.class)) {
            int id = span.getFamily() == null ? 0 : context.getResources().getIdentifier(span.getFamily(), "font", context.getPackageName());
            Typeface font = id == 0 ? null : ResourcesCompat.getFont(context, id);
            if (font != null) {
                spannable.setSpan(new TypefaceSpan(font), spannable.getSpanStart(span), spannable.getSpanEnd(span), spannable.getSpanFlags(span));
                spannable.removeSpan(span);
            }
        }
    }

    private static void applyFont(TextView view, TypedArray typed) {
        int font = typed.getResourceId(Styleable.TextStyle_textFont, 0);
        typed.recycle();
        if (font != 0) {
            Typeface current = view.getTypeface();
            view.setTypeface(ResourcesCompat.getFont(view.getContext(), font), current == null ? Typeface.NORMAL : current.getStyle());
        }
    }
}
