/*
 * Checks under Robolectric that the app runs with its manifest's package name and string
 * resources, and that dialling a PhoneNumber starts an activity whose data is the number's tel:
 * URI. A handler for ACTION_DIAL on that same URI is registered first, as a phone's dialer would
 * be, so the dial intent has an activity to resolve to.
 */
package nz.co.dorrifen.one;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import nz.co.dorrifen.one.model.PhoneNumber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    @Test
    public void appRunsFromItsManifestAndResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("nz.co.dorrifen.one", app.getPackageName());
        assertEquals("Dorrifen One", app.getString(R.string.app_name));

        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "0800123456", null));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // The ResolveInfo is tied to this exact intent, so only an ACTION_DIAL for tel:0800123456
        // resolves to the dialer.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        new PhoneNumber("0800123456").dial(Robolectric.setupActivity(Activity.class));
        // getNextStartedActivity takes the oldest started intent the shadow application recorded.
        assertEquals("tel:0800123456", shadowOf(app).getNextStartedActivity().getData().toString());
    }
}
