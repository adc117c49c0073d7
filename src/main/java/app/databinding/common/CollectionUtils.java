package app.databinding.common;

import com.activeandroid.Model;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * Array and record collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The bytes of first followed by those of second. */
    public static byte[] concatBytes(byte[] first, byte[] second) {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /** Every stored record of the model's table. */
    public static <T extends Model> List<T> getAllRecords(Class<T> type) {
        return new Select().from(type).execute();
    }

    /** How many records the model's table holds. */
    public static long countRows(Class<? extends Model> type) {
        return new Select().from(type).execute().size();
    }
}
