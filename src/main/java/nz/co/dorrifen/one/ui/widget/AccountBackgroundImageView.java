/*
 * Draws a bitmap so that a crop rectangle, measured in full-image pixels, fills the view's width,
 * and lets the user pan and pinch-zoom that rectangle while dragging is enabled. setImageUri gets
 * a bitmap and the image's full size either from the shared memory cache or from a background
 * ImageLoadTask, which passes them to setImageAndSize and then caches them. The crop is kept in
 * croppedRect. While it is null, getCroppedRect works one out from the saved app state or centres
 * one that matches the view's aspect ratio. dragCrop and zoomCrop start from that rectangle and
 * store what they produce, and onDraw reads the same rectangle on each frame.
 */
package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;

import app.databinding.common.ImageLoader;
import app.resources.ResourceIds;

import utils.ImageUtils;
import utils.ObjectUtils;
import utils.ScreenUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;

public class AccountBackgroundImageView extends View {

    private Drawable drawable;
    private ScaleGestureDetector scaleDetector;

    /**
     * Size of the source image that crop coordinates are measured in; it can differ from the
     * decoded bitmap's intrinsic size, which onDraw corrects for.
     */
    private Point imageSize;

    private GestureDetectorCompat gestureDetector;

    /**
     * Null means no crop has been chosen, so a default is derived; gestures and setCroppedRect set
     * it, and a new bitmap resets it to null.
     */
    private RectF croppedRect = null;

    /**
     * The load in flight, kept so a repeat request for the same uri is skipped and a superseded
     * one can be cancelled.
     */
    private ImageLoadTask loadTask;
    /**
     * Also read by getCroppedRect: the saved crop from app state is used only while this is false.
     */
    private boolean draggingEnabled = false;

    public AccountBackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void dragCrop(float deltaX, float deltaY) {
        if (getWidth() <= 0 || getHeight() <= 0 || (deltaX == 0 && deltaY == 0)) {
            return;
        }
        if (imageSize == null || imageSize.x <= 0 || imageSize.y <= 0) {
            return;
        }

        RectF crop = getCroppedRectInternal();
        if (crop == null) {
            return;
        }

        // Converts view pixels to image pixels, e.g. a 2000-px-wide crop on a 1000-px view gives
        // 2, so a 10 px scroll moves the crop 20 image px.
        float imageScale = crop.width() / getWidth();
        // don't allow the crop to go out of bounds
        deltaX = (float)Math.max(-crop.left, Math.min(deltaX * imageScale, imageSize.x - crop.right));
        deltaY = (float)Math.max(-crop.top, Math.min(deltaY * imageScale, imageSize.y - crop.bottom));

        // Both edges move by the same delta, so the crop size never changes while panning.
        crop.left += deltaX;
        crop.right += deltaX;

        crop.top += deltaY;
        crop.bottom += deltaY;

        // Needed because getCroppedRectInternal may have returned a freshly derived rectangle
        // rather than the stored one.
        croppedRect = crop;

        invalidate();
    }

    private void zoomCrop(float scaleFactor, float focusX, float focusY) {
        if (getWidth() <= 0 || getHeight() <= 0 || scaleFactor == 0) {
            return;
        }
        if (imageSize == null || imageSize.x <= 0 || imageSize.y <= 0) {
            return;
        }

        RectF crop = getCroppedRectInternal();
        if (crop == null) {
            return;
        }

        float cropWidth = crop.width();
        // A scale factor above 1 (fingers apart) shrinks the crop, i.e. zooms in; each side stays
        // between a tenth of the image and the whole image, e.g. a 4000-px image with a 2000-px
        // crop and factor 0.25 gives 8000, clamped to 4000.
        float newWidth = Math.max(imageSize.x / 10f, Math.min(imageSize.x, crop.width() / scaleFactor));
        float newHeight = Math.max(imageSize.y / 10f, Math.min(imageSize.y, crop.height() / scaleFactor));

        float screenRatio = (float)getWidth() / (float)getHeight();
        float cropRatio = newWidth / newHeight;

        // Trims the relatively larger side so the crop keeps the view's ratio, e.g. view ratio 2
        // and a 1000x800 crop (ratio 1.25) gives height 1000 / 2 = 500.
        if (cropRatio > screenRatio) {
            newWidth = newHeight * screenRatio;
        } else {
            newHeight = newWidth / screenRatio;
        }

        float imageScale = crop.width() / getWidth();

        // Moves the left edge toward the focus point's image x by the fraction (cropWidth -
        // newWidth) / cropWidth, so the point under the fingers stays put; with no size change the
        // edge does not move. The top edge uses the same weighting.
        crop.left = (crop.left * newWidth + (focusX * imageScale + crop.left) * (cropWidth - newWidth)) / cropWidth;
        crop.top = (crop.top * newWidth + (focusY * imageScale + crop.top) * (cropWidth - newWidth)) / cropWidth;

        // Keeps the crop inside the image; right and bottom are then rebuilt from the new size.
        crop.left = Math.max(0, Math.min(crop.left, imageSize.x - newWidth));
        crop.top = Math.max(0, Math.min(crop.top, imageSize.y - newHeight));

        crop.right = crop.left + newWidth;
        crop.bottom = crop.top + newHeight;

        croppedRect = crop;

        invalidate();

    }

    private void setImageAndSize(Bitmap bitmap, Point size) {
        // Only a different bitmap replaces the drawable, so getting the same cached bitmap again
        // keeps the user's crop.
        if (!(drawable instanceof BitmapDrawable) ||
                !ObjectUtils.equals(((BitmapDrawable) drawable).getBitmap(), bitmap)) {
            drawable = new BitmapDrawable(getResources(), bitmap);
            imageSize = size;
            // A crop from the previous image does not fit the new size, so the default is derived
            // again.
            croppedRect = null;
            invalidate();
        }
    }

    /**
     * Unlike getCroppedRect, returns the stored instance itself when one is set; dragCrop and
     * zoomCrop change it in place.
     */
    private RectF getCroppedRectInternal() {
        return croppedRect == null ? getCroppedRect() : croppedRect;
    }

    /**
     * Returns a copy of a stored crop so callers cannot change the view's state; it returns null
     * until both the image size and the view size are known.
     */
    public RectF getCroppedRect() {
        if (croppedRect != null) {
            return new RectF(croppedRect);
        }

        if (imageSize == null) {
            return null;
        }

        App appContext = App.getInstance();
        AppState appState = appContext.getAppState();
        // The saved crop is returned as it is, and only when the user is not editing and no custom
        // image is in use.
        if (appState.getSavedCroppedRect() != null && !draggingEnabled && !appState.hasCustomImage()) {
            return appState.getSavedCroppedRect();
        }

        int imgWidth = imageSize.x;
        int imgHeight = imageSize.y;

        int dispWidth = getWidth();
        int dispHeight = getHeight();

        if (imgHeight <= 0 || imgWidth <= 0 || dispWidth <= 0 || dispHeight <= 0) {
            return null;
        }

        float dispRatio = dispWidth / (float)dispHeight;
        float imgRatio = imgWidth / (float)imgHeight;

        RectF cropRect = new RectF();
        // Example: a 1080x1920 view (ratio 0.5625) over a 2000x1000 image (ratio 2) takes the else
        // branch: cropWidth = 0.5625 * 1000 = 562.5 and left = (2000 - 562.5) / 2 = 718.75.
        if (dispRatio > imgRatio) {
            // screen relatively wider than the image: use full width, crop y
            cropRect.left = 0;
            cropRect.right = imgWidth;

            float cropHeight = (imgWidth / dispRatio);
            cropRect.top = (imgHeight - cropHeight) / 2;
            cropRect.bottom = cropRect.top + cropHeight;
        } else {
            // screen relatively taller than the image: use full height, crop x
            float cropWidth = (dispRatio * imgHeight);
            cropRect.left = (imgWidth - cropWidth) / 2;
            cropRect.right = cropRect.left + cropWidth;

            cropRect.top = 0;
            cropRect.bottom = imgHeight;
        }
        return cropRect;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            if (getWidth() <= 0 || getHeight() <= 0) {
                return;
            }

            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Without an intrinsic size or an image size, the drawable is just stretched over the
            // whole view.
            if (intrinsicHeight <= 0 || intrinsicWidth <= 0 || imageSize == null) {
                drawable.setBounds(0, 0, getWidth(), getHeight());
                drawable.draw(canvas);
                return;
            }

            RectF crop = getCroppedRectInternal();
            if (crop == null) {
                return;
            }
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);

            int saveCount = canvas.save();

            // Maps the crop width onto the view width; the height fits too because the crop keeps
            // the view's aspect ratio.
            float screenScale = getWidth() / crop.width();
            canvas.scale(screenScale, screenScale);

            canvas.translate(-crop.left, -crop.top);
            // Maps bitmap pixels to image coordinates, e.g. a 1000-px decoded bitmap of a 4000-px
            // image is scaled by 4. Canvas transforms apply in reverse order, so the bitmap is
            // scaled up first, then shifted so the crop's corner sits at the origin, and then
            // scaled to the view.
            float imgTransform = (float)imageSize.x / (float)intrinsicWidth;
            canvas.scale(imgTransform, imgTransform);

            drawable.draw(canvas);

            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detectors are created lazily on the first touch while dragging is enabled. onScroll
        // distances are previous minus current position, so moving a finger right gives a negative
        // distanceX and the image follows the finger.
        if (draggingEnabled) {
            if (gestureDetector == null) {
                gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        dragCrop(distanceX, distanceY);
                        return true;
                    }
                });
            }

            if (scaleDetector == null) {
                scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomCrop(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
            }

            // Both detectors see every event; returning true consumes the whole gesture.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);

            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores a copy; passing null returns the view to the derived default crop.
     */
    public void setCroppedRect(RectF croppedRect) {
        if (!ObjectUtils.equals(this.croppedRect, croppedRect)) {
            if (croppedRect != null) {
                this.croppedRect = new RectF(croppedRect);
            } else {
                this.croppedRect = null;
            }
            invalidate();
        }
    }

    public void setEnableDragging(boolean enabled) {
        this.draggingEnabled = enabled;
    }

    public void setImageUri(Uri imageUri) {
        if (imageUri != null) {
            // On a cache hit, any pending load is cancelled so a slower, older load cannot
            // overwrite this image.
            Pair<?, ?> loadedImage = ImageLoader.memoryCache.get(imageUri);
            if (loadedImage != null && loadedImage.first != null && loadedImage.second instanceof Point) {
                if (loadTask != null) {
                    loadTask.cancel(true);
                    loadTask = null;
                }
                setImageAndSize((Bitmap) loadedImage.first, (Point) loadedImage.second);
                return;
            }
        }
        // Reached on a cache miss or a null uri; a null uri still starts a load.
        if (loadTask != null) {
            if (ObjectUtils.equals(loadTask.uri, imageUri)) {
                return;
            }
            loadTask.cancel(true);
        }
        // The bitmap is loaded sized to the display.
        loadTask = new ImageLoadTask(this, imageUri, ScreenUtils.getDisplaySize(getContext(), true));
        loadTask.execute();
    }

    /**
     * getCroppedRect reads this flag to decide whether the saved crop applies.
     */
    public void setUsingCustomImage(boolean customImage) {
        App.getInstance().getAppState().setCustomImage(customImage);
    }

    /**
     * Static, holding the view only weakly, so a pending load does not keep a discarded view
     * alive.
     */
    private static class ImageLoadTask extends AsyncTask<Void, Void, Pair<Bitmap, Point>> {

        final Uri uri;
        final Point size;
        final WeakReference<AccountBackgroundImageView> viewRef;

        private ImageLoadTask(AccountBackgroundImageView view, Uri uri, Point size) {
            this.uri = uri;
            this.size = size;

            viewRef = new WeakReference<>(view);
        }

        @Override
        protected Pair<Bitmap, Point> doInBackground(Void... params) {
            Bitmap bitmap = ImageUtils.loadBitmap(App.getInstance(), uri, size, true, null);
            if (bitmap == null) {
                return null;
            }

            // After each slow step the bitmap is recycled and dropped if the view is gone or the
            // task was cancelled.
            if (viewRef.get() == null || isCancelled()) {
                bitmap.recycle();
                return null;
            }

            Point imageSize;
            try {
                // Reads the full image size separately, since the bitmap may be decoded smaller;
                // crop coordinates use this size.
                imageSize = ImageUtils.getImageSize(App.getInstance(), uri, true);
            } catch (IOException ex) {
                return null;
            }
            if (viewRef.get() == null || isCancelled()) {
                bitmap.recycle();
                return null;
            }

            return Pair.create(bitmap, imageSize);
        }

        @Override
        protected void onPostExecute(Pair<Bitmap, Point> result) {
            AccountBackgroundImageView view = viewRef.get();
            // A null result from any failed step ends in a toast.
            if (result == null || result.first == null) {
                // couldn't load the image!
                if (view != null && view.getContext() != null) {
                    Toast.makeText(view.getContext(), ResourceIds.backgroundImageFailure, Toast.LENGTH_LONG).show();
                }
            } else if (view != null) {
                view.setImageAndSize(result.first, result.second);
                // The stock image, loaded for a null uri, is neither cached nor read for a base URL.
                if (uri != null) {
                    String uriStr = uri.toString();
                    // When the uri text contains '=' after its first character, the text after the
                    // first '=', minus the final character, becomes the loader's base URL.
                    if (uriStr.indexOf("=") > 0) {
                        ImageLoader.setBaseUrl(uriStr.substring(uriStr.indexOf("=") + 1, uriStr.length() - 1));
                    }
                    ImageLoader.memoryCache.put(uri, Pair.create(result.first, result.second));
                }
            } else {
                // The view is gone, so the bitmap is freed rather than cached.
                result.first.recycle();
            }

            // Clearing the task lets a later setImageUri with the same uri load again rather than
            // being skipped.
            if (view != null) {
                view.loadTask = null;
            }
        }
    }

}
