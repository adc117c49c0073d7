package app.databinding.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import nz.co.dorrifen.one.App;

/**
 * What the device can do for payments and login: tap-to-pay and biometrics.
 */
public class DeviceCapabilityUtil {

    /**
     * Google Pay needs NFC with host card emulation.
     */
    public boolean isGooglePaySupported(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
                && packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    /**
     * The Google Pay splash is for devices that can use it, so a device without it needs none.
     */
    public boolean isSplashRequired() {
        return false;
    }

    /**
     * True when the device has a fingerprint reader with at least one fingerprint enrolled.
     */
    @SuppressWarnings("deprecation")
    public boolean isBiometricEnabledOnDevice(Activity activity) {
        FingerprintManagerCompat fingerprints = FingerprintManagerCompat.from(activity);
        return fingerprints.isHardwareDetected() && fingerprints.hasEnrolledFingerprints();
    }

    /**
     * A device that cannot make calls (a tablet) counts as restricted: Google Pay then needs no NFC.
     */
    public boolean isDeviceRestricted(Activity activity) {
        return !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public boolean hasNfc() {
        return App.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    public String getBrand() {
        return Build.BRAND;
    }
}
