/*
 * Lazily created shared launcher that packs crop inputs into a Bundle and runs a new CropImageTask
 * through FragmentTaskRunner under the caller's tag.
 */
package imagecrop;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import tasks.FragmentTaskRunner;

import java.io.File;

import nz.co.dorrifen.one.service.CropImageTask;

public class CropImageLauncher {

    private static CropImageLauncher instance;

    /**
     * synchronized so that concurrent first calls cannot each create an instance.
     */
    public synchronized static CropImageLauncher getInstance() {
        if (instance == null) {
            instance = new CropImageLauncher();
        }
        return instance;
    }

    public void startCrop(FragmentManager fragmentManager, String tag, Uri inputPath, RectF showRect, File outputPath) {
        Bundle args = new Bundle(4);
        args.putParcelable("arg_uri", inputPath);
        args.putParcelable("arg_src_rect", showRect);
        // The output File becomes an absolute path string; a null outputPath throws here, before
        // any task is started.
        args.putString("arg_target_path", outputPath.getAbsolutePath());
        FragmentTaskRunner.runTask(fragmentManager, tag, 120000L, args, new CropImageTask());
    }
}
