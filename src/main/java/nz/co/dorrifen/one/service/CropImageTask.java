/*
 * Crops part of an image into a JPEG file. d reads the source Uri, target path and crop rect from
 * the bundle and opens a region decoder over the stored pixels. It maps the rect through the
 * image's EXIF orientation into stored-pixel coordinates, clamps it and decodes only that region.
 * The region goes with the same orientation to applyOrientation, is written at quality 100, and d
 * returns a file Uri for the target. f and e return their argument unchanged.
 */
package nz.co.dorrifen.one.service;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.welveza.android.async.fragment.FragmentTask;

import media.StreamUtil;
import media.PreregisteredPayeeListResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import nz.co.dorrifen.one.App;

public class CropImageTask extends FragmentTask<Void, Uri, Uri, Throwable> {

    @Override
    protected Uri d(final Bundle args) throws IOException {

        final Uri uri = args.getParcelable("arg_uri");
        final File targetFile = new File(args.getString("arg_target_path"));
        // The orientation switch below rewrites this rect in place.
        final RectF srcRect = args.getParcelable("arg_src_rect");

        //
        // Correct the rect to match actual image if the image has been rotated
        //

        // Make sure the parent directory exists
        targetFile.getParentFile().mkdirs();

        // Get a reference to the global image to play with
        final BitmapRegionDecoder decoder;
        // The single-argument newInstance only exists from API 31.
        final InputStream in = StreamUtil.openInputStream(App.getInstance(), uri, true);
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                decoder = BitmapRegionDecoder.newInstance(in);
            } else {
                decoder = BitmapRegionDecoder.newInstance(in, true);
            }
        } finally {
            // The input is closed whether or not creating the decoder succeeded.
            StreamUtil.closeQuietly(in);
        }

        // Once the decoder exists, this try recycles it on every path, including failures while
        // decoding or writing.
        try {

            // Rotate the source rect based on orientation
            final int orientation = PreregisteredPayeeListResult.getExifOrientation(App.getInstance(), uri);

            // Orientations with no case, such as normal or undefined, leave the rect as given.
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL :
                    float temp = srcRect.width();
                    // Mirrors across the vertical axis: with image width 1000, left 100 and right
                    // 300 become left 700 and right 900.
                    srcRect.left = decoder.getWidth() - srcRect.right;
                    srcRect.right = srcRect.left + temp;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL :
                    temp = srcRect.height();
                    srcRect.top = decoder.getHeight() - srcRect.bottom;
                    srcRect.bottom = srcRect.top + temp;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180 :
                    float width = srcRect.width();
                    srcRect.left = decoder.getWidth() - srcRect.right;
                    srcRect.right = srcRect.left + width;
                    temp = srcRect.height();
                    srcRect.top = decoder.getHeight() - srcRect.bottom;
                    srcRect.bottom = srcRect.top + temp;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90 : {
                    // The original is copied because the new edges are computed from values the
                    // following assignments overwrite.
                    final RectF originalRect = new RectF(srcRect);
                    srcRect.left = originalRect.top;
                    srcRect.top = decoder.getHeight() - originalRect.right;
                    srcRect.right = srcRect.left + originalRect.height();
                    // Width and height swap: with image height 1000, rect (10, 20, 110, 70)
                    // becomes (20, 890, 70, 990).
                    srcRect.bottom = srcRect.top + originalRect.width();
                } break;
                case ExifInterface.ORIENTATION_ROTATE_270 : {
                    final RectF originalRect = new RectF(srcRect);
                    // With image width 800, rect (10, 20, 110, 70) becomes (730, 10, 780, 110),
                    // since left is the width minus the old bottom and top is the old left.
                    srcRect.left = decoder.getWidth() - originalRect.bottom;
                    srcRect.top = originalRect.left;
                    srcRect.right = srcRect.left + originalRect.height();
                    srcRect.bottom = srcRect.top + originalRect.width();
                } break;
            }

            //
            // Now re-crop the source image to match
            //

            final Rect regionRect = new Rect();
            // After rounding, each edge is clamped into the decoder's bounds: on a 1000-pixel-wide
            // image a right edge of 1003.6 rounds to 1004 and is clamped to 1000.
            srcRect.round(regionRect);
            regionRect.left = Math.max(0, Math.min(decoder.getWidth(), regionRect.left));
            regionRect.right = Math.max(0, Math.min(decoder.getWidth(), regionRect.right));
            regionRect.top = Math.max(0, Math.min(decoder.getHeight(), regionRect.top));
            regionRect.bottom = Math.max(0, Math.min(decoder.getHeight(), regionRect.bottom));
            final Bitmap region = decoder.decodeRegion(regionRect, null);

            //
            // Now we need to have the crop rect rotated again to write back to disk
            //

            final Bitmap croppedImage = PreregisteredPayeeListResult.applyOrientation(region, orientation, null, false);

            // Write the cropped image to disk
            final FileOutputStream out = new FileOutputStream(targetFile);
            try {
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // The stream is closed even if compress throws, and compress's boolean result is
                // not checked.
                StreamUtil.closeQuietly(out);
            }

        } finally {
            // Clean up our resources
            decoder.recycle();
        }

        return Uri.parse("file://" + targetFile.getAbsolutePath());
    }

    @Override
    protected Uri f(final Uri r) {
        return r;
    }

    @Override
    protected Throwable e(final Throwable t) {
        return t;
    }
}
