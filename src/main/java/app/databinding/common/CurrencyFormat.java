package app.databinding.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Dollar amounts as the app writes and reads them, e.g. "$1,234.56"; always with a dot for the
 * decimal point.
 */
public final class CurrencyFormat {

    private CurrencyFormat() {
    }

    private static DecimalFormat format(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    /** "$1,234.56", or "-$12.50" below zero. */
    public static String formatCurrency(double amount) {
        return (amount < 0 ? "-$" : "$") + format("#,##0.00").format(Math.abs(amount));
    }

    /** Whole dollars without cents, e.g. "$20". */
    public static String formatCompactCurrency(int amount) {
        return "$" + format("#,##0").format(amount);
    }

    /** "1,234.56", with the dollar sign when asked for. */
    public static String formatMoney(Double amount, boolean withSymbol) {
        return withSymbol ? formatCurrency(amount) : format("#,##0.00").format(amount);
    }

    /** The amount in "$1,234.56" or "1234.56"; text without a number reads as 0. */
    public static Double parseAmount(String text) {
        try {
            return Double.parseDouble(text.replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
