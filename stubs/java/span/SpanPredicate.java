// Stand-in for the welveza library's font span: the matched text in the given typeface style (Typeface.BOLD...).
package span;

import android.content.Context;
import android.text.style.StyleSpan;

public class SpanPredicate extends StyleSpan {

    public SpanPredicate(Context context, int fontFlags) {
        super(fontFlags);
    }
}
