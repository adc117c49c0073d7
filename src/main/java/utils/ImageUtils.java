package utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import nz.co.dorrifen.one.R;

/**
 * Images picked by the user (the quick access background; the stock one while none is picked):
 * decoded no larger than needed and turned upright as the photo's EXIF orientation says.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The image at the uri, scaled down by powers of two while it stays at least the given size (the
     * whole image when size is null); upright when oriented is true. Null when it cannot be read.
     */
    public static Bitmap loadBitmap(Context context, Uri uri, Point size, boolean oriented, Bitmap.Config config) {
        uri = orStock(context, uri);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (size != null) {
                Point full = getImageSize(context, uri, oriented);
                options.inSampleSize = 1;
                while (full.x / (options.inSampleSize * 2) >= size.x && full.y / (options.inSampleSize * 2) >= size.y) {
                    options.inSampleSize *= 2;
                }
            }
            options.inPreferredConfig = config != null ? config : Bitmap.Config.ARGB_8888;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int degrees = oriented ? rotation(context, uri) : 0;
            if (bitmap == null || degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The image's width (x) and height (y) without decoding it; as shown upright when oriented is true.
     */
    public static Point getImageSize(Context context, Uri uri, boolean oriented) throws IOException {
        uri = orStock(context, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0) {
            throw new IOException("not an image: " + uri);
        }
        int degrees = oriented ? rotation(context, uri) : 0;
        return degrees % 180 == 0 ? new Point(options.outWidth, options.outHeight) : new Point(options.outHeight, options.outWidth);
    }

    /** The stock background image when no image is given. */
    private static Uri orStock(Context context, Uri uri) {
        return uri != null ? uri : Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/"
                + R.drawable.quick_access_background);
    }

    private static int rotation(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        }
    }
}
