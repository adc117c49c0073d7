package app.databinding.common;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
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

    /** Every row of the model's table. */
    public static <T extends Model> List<T> getAllRecords(Class<T> type) {
        return new Select().from(type).execute();
    }

    public static <T extends Model> int countRows(Class<T> type) {
        return getAllRecords(type).size();
    }

    public static <T extends Model> void deleteAll(Class<T> type) {
        new Delete().from(type).execute();
    }

    /** Whether the array holds the element (compared with equals). */
    public static <T> boolean containsElement(T[] array, T element) {
        for (T item : array) {
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }
}
