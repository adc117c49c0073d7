package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount field to a dollar amount: digits and grouping commas, an optional leading
 * currency sign, and at most two decimal places.
 */
public class CurrencyInputFilter implements InputFilter {

    private final String currencySign;

    public CurrencyInputFilter(Context context, String currencySign, int textAppearance) {
        this.currencySign = currencySign;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.startsWith(currencySign)) {
            result = result.substring(currencySign.length());
        }
        // null keeps the change; an empty string drops it
        return result.matches("[0-9,]*(\\.[0-9]{0,2})?") ? null : "";
    }
}
