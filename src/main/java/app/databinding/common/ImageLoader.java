package app.databinding.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.animation.AnimatorListenerAdapter;
import app.resources.DrawableRes;
import app.resources.ViewIds;
import app.util.ViewUtils;

import androidx.core.util.Pair;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import nz.co.dorrifen.one.App;

import utils.ImageUtils;
import utils.ScreenUtils;

/**
 * Loads images from a Uri into image views on a background executor, caches the decoded
 * bitmaps and crossfades them in.
 */
public class ImageLoader {

    /**
     * Capacity is a third of the maximum heap, in bytes. For example, a 256 MiB heap gives
     * 89,478,485 bytes, about 85 MiB.
     */
    public static final BitmapCache<Uri, Object> memoryCache = new BitmapCache<Uri, Object>((int) (Runtime.getRuntime().maxMemory() / 3)) {
        @Override
        protected int sizeOf(Uri key, Pair<Bitmap, Object> value) {
            return value.first.getRowBytes() * value.first.getHeight();
        }
    };

    private static String baseUrl;

    /**
     * One worker per available processor; further decodes wait in the queue.
     */
    private static final Executor executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    /**
     * Loads an image asynchronously into an imageview with the given width and height.
     */
    public static void loadWithSize(ImageView view, Uri imageUri, BitmapCache cache, Listener listener, Point size) {
        // Unlike loadImageWithListener, this does not check the cache.
        cancelPending(view);
        executeLoad(view, imageUri, cache, listener, size);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    private static void executeLoad(ImageView view, Uri imageUri, BitmapCache cache, Listener listener, Point size) {
        final AsyncTask<?, ?, ?> task = new BitmapLoadTask(view,imageUri, size.x, size.y, cache, listener).executeOnExecutor(executor);
        // The tag lets cancelPending find this task when the view is reused.
        view.setTag(ViewIds.pendingImageTask, task);
    }

    /**
     * Loads an image asynchronously into an imageview. Will use a placeholder while the image loads
     */
    public static void loadImage(ImageView view, Uri imageUri, BitmapCache<Uri, ?> cache) {
        loadImageWithListener(view,imageUri,cache,null);
    }

    /**
     * Loads an image asynchronously into an imageview. Will use a placeholder while the image loads
     */
    public static void loadImageWithListener(ImageView view, Uri imageUri, BitmapCache<Uri, ?> cache, Listener listener) {
        // Cancelling first stops an earlier load from delivering a stale bitmap, because a
        // cancelled AsyncTask skips onPostExecute.
        cancelPending(view);
        view.setImageResource(DrawableRes.placeholder);
        int width = 0, height = 0;
        // height is assigned inside the condition, and only once width is known to be positive.
        if (view.getWidth() > 0 && (height = view.getHeight()) > 0) {
            // Can acquire from the view, so use that
            width = view.getWidth();
        } else {
            // Potentially acquire from its layout params
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail the positive check below, so the
                // load waits for layout.
                width = layoutParams.width;
                height = layoutParams.height;
            }
        }

        if (cache == null) {
            // A null cache means the shared memoryCache.
            cache = memoryCache;
        }

        if (width > 0 && height > 0) {
            // Check cache first
            Pair<Bitmap, ?> cachedBitmap = cache.get(imageUri);
            // A hit needs a non-null bitmap. A miss starts a decode, and that path calls the
            // listener once the bitmap is loaded.
            if (cachedBitmap == null || cachedBitmap.first == null) {
                // Do this as the view could be existing in a new position in a reusable view, this means we'll nab the one from the memory cache
                final AsyncTask<?, ?, ?> task = new BitmapLoadTask(view,imageUri, width, height, cache, listener).executeOnExecutor(executor);
                view.setTag(ViewIds.pendingImageTask, task);
            } else {
                if (listener != null) {
                    // On a hit, the listener fires before the bitmap is set.
                    listener.onLoaded(view,imageUri);
                }
                // Cache exists, just put the bitmap in directly
                view.setImageBitmap(cachedBitmap.first);
            }
        } else {
            // Size not known yet, load once the view is laid out
            ViewUtils.whenLaidOut(view, new SizedLoadCallback(view,imageUri, cache, listener));
        }

    }


    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Execute the crossfading code for a bitmap on an image view
     */
    public static void fadeInBitmap(final ImageView view, final Bitmap bitmap) {
        // With no drawable, the bitmap is shown and faded in from transparent. The placeholder set
        // during loading normally prevents this case.
        if (view.getDrawable() == null) {
            view.setImageBitmap(bitmap);
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).start();
        } else if (bitmap != null) {
            Property<View, Float> alpha = View.ALPHA;
            // The view fades to 0, the bitmap is swapped at the end of that fade, then the view
            // fades back to 1. The AnimatorSet keeps these two steps in order.
            Animator fadeToWhite = ObjectAnimator.ofFloat(view, alpha, 0f);
            fadeToWhite.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setImageBitmap(bitmap);
                }
            });
            final Animator fadeOut = ObjectAnimator.ofFloat(view, alpha, 1f);
            AnimatorSet fade = new AnimatorSet();
            fade.play(fadeToWhite).before(fadeOut);
            fade.start();

        } else {
            // A null bitmap over an existing drawable clears the view.
            view.setImageBitmap(null);
        }
    }

    public static void cancelPending(ImageView imageView) {
        Object async = imageView.getTag(ViewIds.pendingImageTask);
        // instanceof is also false for a missing tag.
        if (async instanceof BitmapLoadTask) {
            BitmapLoadTask task = (BitmapLoadTask) async;
            task.cancel(true);
        }
    }

    public interface Listener {
        void onLoaded(ImageView view, Uri uri);
    }

    /**
     * Loads the bitmap and fades it in on result
     */
    private static class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final WeakReference<ImageView> viewRef;
        /**
         * Weak references keep a pending task from holding a detached view or cache alive.
         */
        private final WeakReference<? extends BitmapCache<Uri,?>> cacheRef;
        private final int width;
        private final int height;
        private final Uri uri;
        private final Listener listener;


        private BitmapLoadTask(ImageView view, Uri uri, int width, int height, BitmapCache<Uri,?> cache, Listener l) {
            this.uri = uri;
            this.listener = l;
            // Non-positive sizes fall back to the screen size.
            if (width <= 0 || height <= 0) {
                Point point = ScreenUtils.getDisplaySize(view.getContext(),true);
                this.width = point.x;
                this.height = point.y;
            } else {
                this.width = width;
                this.height = height;
            }
            this.viewRef = new WeakReference<ImageView>(view);
            this.cacheRef = new WeakReference<BitmapCache<Uri, ?>>(cache);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Point size = null;
            if (width > 0 && height > 0) {
                size = new Point(width, height);
            }

            try {
                // On OutOfMemoryError the decode is retried with RGB_565, at 2 bytes per pixel
                // instead of 4. Null is returned if that also fails.
                return ImageUtils.loadBitmap(App.getContext(),uri,size, true, Bitmap.Config.ARGB_8888);
            } catch(OutOfMemoryError error) {
                try {
                    return ImageUtils.loadBitmap(App.getContext(),uri,size, true, Bitmap.Config.RGB_565);
                } catch(OutOfMemoryError oome) {
                    return null;
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // onPostExecute runs on the main thread, so view updates here are allowed.
            ImageView view = viewRef.get();
            BitmapCache<Uri,?> cache = cacheRef.get();
            if (bitmap != null) {
                if (view == null) {
                    // No view to show the bitmap in, so recycle it
                    bitmap.recycle();
                } else {
                    if(cache != null) {
                        // Cache exists, add the bitmap to the cache
                        cache.put(uri, Pair.create(bitmap, null));
                    }
                    fadeInBitmap(view, bitmap);
                    if (listener != null) {
                        listener.onLoaded(view, uri);
                    }
                }
            } else if (view != null) {
                // Set it back to drawable
                view.setImageDrawable(null);
            }

        }
    }



}
