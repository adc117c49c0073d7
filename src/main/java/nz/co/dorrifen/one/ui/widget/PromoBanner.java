/*
 * Shows a promo message's image as a rounded-corner banner that opens the message's action URL
 * when tapped. setPromoMessage calls refresh, which sets visibility, schedules another refresh at
 * expiry and passes the message to setCurrentPromo. That starts an ImageDownloadTask reading from
 * assets or the network, whose result goes to showPromo or clearPromo. setImageBitmap scales the
 * bitmap to the view width at once, or keeps it in pendingBitmap until onLayout knows the width.
 * loadTask tracks the current download, and cancelLoad and onCancelled use it to decide whether a
 * cancelled load should clear the banner.
 */
package nz.co.dorrifen.one.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration;

import app.databinding.common.AsyncTaskUtils;
import app.logging.AppLogger;
import app.resources.DimenResources;

import utils.ObjectUtils;
import utils.ScreenUtils;
import utils.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import analytics.AnalyticsCategory;
import analytics.AnalyticsEvent;
import analytics.AnalyticsScreen;
import analytics.AnalyticsTracker;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.PromoMessage;

public class PromoBanner extends AppCompatImageView {

    /**
     * analytics must be non-null before an image is shown, and endpoints and sslContext before a
     * network load runs.
     */
    AnalyticsTracker analytics;
    EnvironmentConfiguration endpoints;
    SSLContext sslContext;

    private static final String TAG = "PromoBanner";

    private final RectF imageRect = new RectF(); //used to scale the image correctly on the canvas
    /**
     * scaleImage replaces its shader for every new image; onDraw paints only with it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); //used to scale and cache the image at the correct size

    /**
     * promoMessage is the message requested by callers; currentPromo is the one whose image was
     * last requested, and it is saved across instance state.
     */
    private PromoMessage promoMessage;
    private PromoMessage currentPromo;
    /**
     * Holds a bitmap that arrived before any width could be found; onLayout scales it later.
     */
    private Bitmap pendingBitmap = null;
    private ImageDownloadTask loadTask = null;
    private ImageLoadedCallback imageLoadedCallback;
    private float cornerRadius;

    /**
     * A single Runnable instance lets removeCallbacks find the one that was posted.
     */
    private final Runnable refreshRunnable = this::refresh;

    public PromoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void refresh() {
        // Cancelling first keeps at most one refresh pending.
        cancelRefresh();
        if (promoMessage != null && !promoMessage.hasExpired()) {
            setVisibility(VISIBLE);
            setCurrentPromo(promoMessage);
            if (promoMessage.expiry != null) {
                //Reset the refresh timer
                postDelayed(refreshRunnable, promoMessage.expiry.getTime() - new Date().getTime() + 1000);
            }
        } else {
            // GONE frees the banner's layout space, while clearPromo uses INVISIBLE, which keeps
            // it.
            setVisibility(GONE);
        }
    }

    private void cancelLoad() {
        if (loadTask != null) {
            // onCancelled runs later on the main thread; by then loadTask is either null, so the
            // banner clears, or a replacement task, so it does not.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void init(Context context) {
        setClickable(true);
        // Stays hidden, but keeps its space, until an image loads.
        setVisibility(INVISIBLE);
        // Needed so onDraw runs for the rounded image.
        setWillNotDraw(false);
        cornerRadius = getResources().getDimension(DimenResources.promoCornerRadius);
    }

    private void clearPromo() {
        AppLogger.logDebug(TAG, "Loading failure called, clearing promo banner");

        currentPromo = null;
        // Clearing loadTask here also marks the banner as having no download in progress.
        loadTask = null;
        setVisibility(INVISIBLE);
        setOnClickListener(null);
        if (imageLoadedCallback != null) {
            imageLoadedCallback.onImageFailed();
        }
    }

    private void showPromo(final PromoMessage promo, Bitmap bitmap) {
        loadTask = null;
        setImageBitmap(bitmap);
        setVisibility(VISIBLE);
        // A show event is tracked each time an image arrives, including a reload of the same
        // promo.
        analytics.track(new AnalyticsEvent.Action("promo-show"), new AnalyticsScreen(AnalyticsCategory.DEFAULT), null);
        setOnClickListener(new ViewUtils.ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Tracks two events and then opens the action URL; any failure, such as no app
                // able to handle the intent, is logged rather than thrown.
                try {
                    analytics.track(new AnalyticsEvent.Action("-advertisement-open"), new AnalyticsScreen(AnalyticsCategory.DEFAULT), null);
                    analytics.track(new AnalyticsEvent.Action("promo-open"), new AnalyticsScreen(AnalyticsCategory.DEFAULT), null);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(promo.actionUrl));
                    getContext().startActivity(webIntent);
                } catch (Exception e) {
                    AppLogger.logError(TAG, e, "Failed to start banner action");
                }
            }
        });
    }

    private void scaleImage(Bitmap bitmap, int width) {
        AppLogger.logDebug("Promo", "Setting promo image");

        // Upscaling is capped at half the screen density but is never below 1, e.g. density 3
        // gives 1.5, so a 600x300 bitmap shown at most 900 wide gets height 900 * 0.5 = 450.
        float scale = getResources().getDisplayMetrics().density / 2;
        if (scale < 1.f) {
            scale = 1.f;
        }

        float aspectRatio = bitmap.getHeight() / (float)bitmap.getWidth();

        width = Math.min(width, (int)(bitmap.getWidth() * scale));

        int height = (int)(width * aspectRatio);

        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        imageRect.set(0, 0, width, height);

        //Mask the new image through a rounded bitmap paint
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP); //set the shader so that the canvas paints with the bitmap shader. This paint will be cached
        paint.setShader(shader);

        // Calls the parent directly so the overridden setImageBitmap does not recurse into this
        // method.
        super.setImageBitmap(bitmap);
        // Requires layout params to be present, so the view must already be inside a layout.
        this.getLayoutParams().width = width;
        this.getLayoutParams().height = height;
        if (imageLoadedCallback != null) {
            imageLoadedCallback.onImageSized(width, height);
        }
    }

    public PromoMessage getPromoMessage() {
        return promoMessage;
    }

    public void cancelRefresh() {
        removeCallbacks(refreshRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLoad();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //Paint the image with rounded corners
        canvas.drawRoundRect(imageRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A bitmap waiting for a width is scaled once layout gives a real one.
        if (changed && getWidth() != 0) {
            if (pendingBitmap != null) {
                scaleImage(pendingBitmap, getWidth());
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle)state;
            super.onRestoreInstanceState(bundle.getParcelable("viewState"));
            // Restoring currentPromo means setCurrentPromo with the same message skips the changed
            // branch and only reloads when no drawable is shown.
            currentPromo = (PromoMessage)bundle.getSerializable("currentPromo");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("viewState", super.onSaveInstanceState());
        bundle.putSerializable("currentPromo", currentPromo);
        return bundle;
    }

    public void setCurrentPromo(final PromoMessage promo) {
        if (!ObjectUtils.equals(currentPromo, promo)) {
            currentPromo = promo;
            cancelLoad();
            loadTask = new ImageDownloadTask(promo);
            AsyncTaskUtils.executeOnPool(loadTask);
        } else {
            AppLogger.logDebug(TAG, "Banner hasn't changed");
            // Same promo but nothing displayed, as after a restore, so it downloads again without
            // cancelling the existing task.
            if (this.getDrawable() == null) {
                AppLogger.logDebug(TAG, "No Drawable - Draw!");
                loadTask = new ImageDownloadTask(promo);
                AsyncTaskUtils.executeOnPool(loadTask);
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        int width = getWidth();
        // Before layout the width is estimated as the display width minus the view's horizontal
        // margins; if that is still not positive, the bitmap waits in pendingBitmap.
        if (width == 0) {
            width = ScreenUtils.getDisplaySize(getContext(), false).x;
            ViewUtils.Margins margins = ViewUtils.getHorizontalMargins(this);
            if (margins != null) {
                width -= margins.startMargin + margins.endMargin;
            }
        }
        if (width > 0) {
            pendingBitmap = null;
            scaleImage(bitmap, width);
        } else {
            pendingBitmap = bitmap;
        }
    }

    public void setImageLoadedCallback(ImageLoadedCallback imageLoadedCallback) {
        this.imageLoadedCallback = imageLoadedCallback;
    }

    public void setPromoMessage(PromoMessage promoMessage) {
        // Only a changed message triggers anything, and only a message that shouldShowPromo
        // accepts; otherwise visibility stays as it is.
        if (!ObjectUtils.equals(this.promoMessage, promoMessage)) {
            this.promoMessage = promoMessage;

            //If the promo should be shown, start the refresh timer
            if (App.getInstance().shouldShowPromo(promoMessage)) {
                refresh();
            }

        }
    }

    /**
     * AsyncTask to load the promo image from the assets or the network.
     */
    private class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {

        private final PromoMessage message;

        ImageDownloadTask(final PromoMessage message) {
            this.message = message;
        }

        private Bitmap loadAssetImage(String imageUrl) throws IOException {
            try (InputStream in = getContext().getAssets().open(imageUrl.split("://")[1])) {
                return BitmapFactory.decodeStream(in);
            }
        }

        private Bitmap loadNetworkImage(String imageUrl) throws IOException {
            // load image
            String baseURL = endpoints.getEnvironment().getBaseUrl().toString();
            // The message's image URL is appended to the environment's base URL.
            final URL url = new URL(baseURL + imageUrl);

            if (endpoints.getTrustManager() != null) {
                // This sets the default factory for every HttpsURLConnection opened afterwards,
                // not just this one.
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            }

            URLConnection connection = url.openConnection();
            // The cast requires an http or https URL. Any other connection throws, which
            // doInBackground catches and reports as a failed load.
            HttpURLConnection urlConnection = (HttpURLConnection)connection;

            // Only the connect step is given a 30-second limit.
            urlConnection.setConnectTimeout(30000);

            try (final InputStream in = urlConnection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Runs after the stream is closed, whether decoding succeeded or threw.
                urlConnection.disconnect();
            }
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                AppLogger.logDebug(TAG, "Loading image: " + message.imageUrl);
                String imageUrl = message.imageUrl;
                if (imageUrl.startsWith("assets://")) {
                    return loadAssetImage(imageUrl);
                } else {
                    return loadNetworkImage(imageUrl);
                }
            } catch (Exception e) {
                AppLogger.logError(TAG, e, "Failed to load image");
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                showPromo(message, bitmap);
            } else {
                clearPromo();
            }
        }

        /**
         * A cancelled download that no newer download has replaced also clears the banner and
         * reports onImageFailed.
         */
        @Override
        protected void onCancelled() {
            if (loadTask == null || loadTask == this) {
                clearPromo();
            }
        }
    }

    /**
     * onImageSized reports the final pixel size after scaling; onImageFailed is reported when a
     * load fails or when a cancelled load is not replaced by a newer one.
     */
    public interface ImageLoadedCallback {
        void onImageSized(int width, int height);

        void onImageFailed();
    }

}
