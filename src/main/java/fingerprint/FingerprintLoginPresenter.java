/*
 * Runs one fingerprint read at a time with the platform FingerprintManager and turns its callbacks
 * into calls on the attached dialog view and listener. register stores an identifier and a
 * credential, passed through the app's crypto helper, in private preferences. A successful read
 * hands the identifier and the decrypted credential to onLoginRequested. startListening cancels
 * any earlier read before starting a new one, and stop cancels the current one. The lockout flag
 * is static: lockout errors set it, and a successful read or clear resets it.
 */
package fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.welveza.security.exception.EncryptionException;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.R;

/**
 * Reads a finger with the device's FingerprintManager and, on a match, hands the registered
 * credentials to the listener.
 */
@SuppressWarnings("deprecation")
public class FingerprintLoginPresenter implements FingerprintLogin {

    private static final String PREFERENCES = "nz.co.dorrifen.fingerprint";
    private static final String KEY_IDENTIFIER = "identifier";
    private static final String KEY_CREDENTIAL = "credential";

    /**
     * Shared by every presenter: the sensor's lockout lasts beyond one screen.
     */
    private static boolean lockedOut;

    private SharedPreferences preferences;
    private FingerprintLoginListener listener;
    private DialogView dialogView;
    private CancellationSignal cancellationSignal;

    /**
     * Opened lazily from the application context and then kept, so later calls ignore which
     * context they were given.
     */
    private SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    @Override
    public int getStatus(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            return 0;
        }
        if (!manager.hasEnrolledFingerprints()) {
            return 1;
        }
        // Status 4 rests only on a stored credential; the identifier is not checked.
        return getPreferences(context).contains(KEY_CREDENTIAL) ? 4 : 3;
    }

    @Override
    public boolean isLockedOut() {
        return lockedOut;
    }

    @Override
    public void register(Context context, String identifier, String credential) throws EncryptionException {
        getPreferences(context).edit().putString(KEY_IDENTIFIER, identifier).putString(KEY_CREDENTIAL, App.getInstance().getCryptoHelper().decryptTokenString(credential)).apply();
    }

    @Override
    public void clear() {
        lockedOut = false;
        // Removes both stored keys, so getStatus then answers 3 on a device with enrolled
        // fingerprints.
        getPreferences(App.getInstance()).edit().clear().apply();
    }

    @Override
    public void setListener(FingerprintLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachDialog(DialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void startListening(Activity activity) {
        // The earlier signal is cancelled first; its CANCELED error then finds a different current
        // signal and is not reported as a user cancel.
        stop();
        SharedPreferences storedCredentials = getPreferences(activity);
        CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        activity.getSystemService(FingerprintManager.class).authenticate(null, signal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        // A match ends any recorded lockout before the dialog and listener hear of
                        // it.
                        lockedOut = false;
                        if (dialogView != null) {
                            dialogView.onFingerprintSuccess();
                        }
                        if (listener != null) {
                            listener.onLoginRequested(storedCredentials.getString(KEY_IDENTIFIER, null),
                                    App.getInstance().getCryptoHelper().decryptString(storedCredentials.getString(KEY_CREDENTIAL, null)));
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (dialogView != null) {
                            dialogView.showMessage(activity.getString(R.string.fingerprint_not_recognised), true);
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        if (dialogView != null) {
                            // Help hints, such as a partial read, are shown as error messages too.
                            dialogView.showMessage(helpString, true);
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            // Only a cancel of the read that is still current reaches the
                            // listener; stop() nulls the field, so its own cancel stays silent.
                            if (signal == cancellationSignal && listener != null) {
                                listener.onCancelRequested();
                            }
                            return;
                        }
                        // Examples: LOCKOUT gives canRetry true and lockedOut true, so the
                        // listener gets showFingerprintDisabled(true). LOCKOUT_PERMANENT gives
                        // canRetry false and lockedOut true, so it gets
                        // showFingerprintDisabled(false). Any other error sets lockedOut false,
                        // and only the dialog hears of it.
                        boolean canRetry = errorCode != FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                        lockedOut = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || !canRetry;
                        if (dialogView != null) {
                            dialogView.onFingerprintError();
                        }
                        if (lockedOut && listener != null) {
                            listener.showFingerprintDisabled(canRetry);
                        }
                    }
                }, null);
    }

    @Override
    public void stop() {
        // Calling stop with no read running does nothing.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
