/*
 * Immutable static collection item for display metrics, serialized as a seven-element JSONArray
 * that the inherited buildStatic helper wraps under the Display collector id. Any throwable raised
 * while building is rethrown unchanged through sneakyThrow.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.json.JSONArray;

@SuppressWarnings("UnusedDeclaration")
public final class DisplayModel extends StaticCollectionItem {

    private final int colorDepth;
    private final int height;
    private final int width;
    private final float xdpi;
    private final float ydpi;

    /**
     * Arguments arrive as width then height, which is also the order in which they are serialized.
     */
    public DisplayModel(final int colorDepth, final int width, final int height, final float xdpi, final float ydpi) {
        super();
        this.colorDepth = colorDepth;
        this.height = height;
        this.width = width;
        this.xdpi = xdpi;
        this.ydpi = ydpi;
    }

    public final int getColorDepth() {
        return colorDepth;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final float getXdpi() {
        return xdpi;
    }

    public final float getYdpi() {
        return ydpi;
    }

    @Override
    public JSONArray toJSONArray() {
        try {
            // Element order is fixed: colorDepth, width, height, -1, -1, xdpi, ydpi. For example,
            // depth 32 at 1080 by 2400 gives [32, 1080, 2400, -1, -1, xdpi, ydpi]. A NaN or
            // infinite dpi makes put throw JSONException.
            JSONArray data = new JSONArray();
            data.put(colorDepth);
            data.put(width);
            data.put(height);
            data.put(-1);
            data.put(-1);
            data.put(xdpi);
            data.put(ydpi);
            return buildStatic(CollectorID.Display.getId(), data);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
