package app.databinding.common;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public final class DateUtils {

    /**
     * ISO 8601 forms from the fullest to the shortest; a partial date such as "2025-06" or
     * "2025-06-30T12" is read as its first instant.
     */
    private static final String[] ISO_8601_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm",
            "yyyy-MM-dd'T'HH",
            "yyyy-MM-dd",
            "yyyy-MM",
            "yyyy"
    };

    private DateUtils() {
    }

    /**
     * When balances were last updated, as the quick balance header says it: "16 Dec, 1:05 pm".
     */
    public static String formatLastUpdated(Date date) {
        return new SimpleDateFormat("d MMM, h:mm a", Locale.ENGLISH).format(date);
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Parses a full or partial ISO 8601 date-time; one without an offset is local time.
     */
    public static Date parseDateTime(String text) throws ParseException {
        for (String pattern : ISO_8601_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        throw new ParseException("Not an ISO 8601 date: " + text, 0);
    }

    /** A local date and time as the app stores it, e.g. "2025-06-30T14:05:09"; parseDateTime reads it back. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    /** yyyy-MM-dd */
    public static final org.threeten.bp.format.DateTimeFormatter isoDateFormatter =
            org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE;

    /** A date as the transfer requests write it, e.g. "Tue 3 Jun 2025". */
    public static org.threeten.bp.LocalDate parseLongDate(String text) {
        return org.threeten.bp.LocalDate.parse(text, org.threeten.bp.format.DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.US));
    }

    /** A date as the card lists show it, e.g. "3 Jun 2025". */
    public static String formatShortDate(Date date) {
        return new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(date);
    }
}
