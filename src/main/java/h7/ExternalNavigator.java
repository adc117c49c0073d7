package h7;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links outside the app.
 */
public final class ExternalNavigator {

    private ExternalNavigator() {
    }

    /**
     * Opens the URL in whatever app handles it; without one, nothing happens.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser or store app to open it.
        }
    }
}
