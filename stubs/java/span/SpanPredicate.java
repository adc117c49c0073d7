// Stand-in for the welveza library's font span: the matched text in the given typeface style (Typeface.BOLD...), or in the textStyle of the given style resource.
package span;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class SpanPredicate extends StyleSpan {

    public SpanPredicate(Context context, int fontFlags) {
        super(typefaceStyle(context, fontFlags));
    }

    /** Typeface style flags as they are; a style resource (an id above 0xffffff) gives its android:textStyle. */
    private static int typefaceStyle(Context context, int font) {
        if ((font >>> 24) == 0) {
            return font;
        }
        TypedArray style = context.obtainStyledAttributes(font, new int[] {android.R.attr.textStyle});
        try {
            return style.getInt(0, Typeface.NORMAL);
        } finally {
            style.recycle();
        }
    }
}
