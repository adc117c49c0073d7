package app.databinding.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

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
}
