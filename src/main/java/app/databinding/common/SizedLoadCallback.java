/*
 * Holds a view, Uri, cache and listener until a callback delivers the view's laid-out size, then
 * starts a load at that size.
 */
package app.databinding.common;

import android.graphics.Point;
import android.net.Uri;
import android.widget.ImageView;

import app.callbacks.ResultCallback;

/**
 * Restarts a load once the view's size is known.
 */
public final class SizedLoadCallback implements ResultCallback {
    public final ImageView view;
    public final Uri uri;
    public final BitmapCache cache;
    public final ImageLoader.Listener listener;

    public SizedLoadCallback(ImageView view, Uri uri, BitmapCache cache, ImageLoader.Listener listener) {
        this.view = view;
        this.uri = uri;
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a Point holding width and height. loadWithSize cancels any pending
        // task and decodes without checking the cache.
        ImageLoader.loadWithSize(view, uri, cache, listener, (Point) result);
    }
}
