package app.databinding.common;

import android.graphics.Bitmap;

import androidx.collection.LruCache;
import androidx.core.util.Pair;

/**
 * LruCache of bitmaps paired with an attachment, sized by the byte count of the bitmap.
 */
public class BitmapCache<Key,Attach> extends LruCache<Key, Pair<Bitmap, Attach>> {
    /**
     * maxSize is in bytes, because sizeOf reports each bitmap's byte count.
     */
    public BitmapCache(int maxSize) {
        super(maxSize);
    }
    @Override
    protected int sizeOf(Key key, Pair<Bitmap, Attach> value) {
        // For example, 100 rows of 400 bytes count as 40,000.
        return value.first.getRowBytes() * value.first.getHeight();
    }
}
