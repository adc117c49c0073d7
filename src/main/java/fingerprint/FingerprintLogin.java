package fingerprint;

import android.app.Activity;
import android.content.Context;

import com.welveza.security.exception.EncryptionException;

/**
 * Fingerprint login on this device. The status is one of: 0 no fingerprint hardware, 1 no
 * fingerprint enrolled, 3 fingerprints enrolled but not registered for login, 4 registered for
 * login.
 */
public interface FingerprintLogin {

    int getStatus(Context context);

    /**
     * True once the sensor has locked out after too many failed reads.
     */
    boolean isLockedOut();

    /**
     * Keeps the credentials a fingerprint read unlocks, the credential encrypted; the device then reports status 4.
     */
    void register(Context context, String identifier, String credential) throws EncryptionException;

    /**
     * Forgets the registered credentials and the lockout.
     */
    void clear();

    void setListener(FingerprintLoginListener listener);

    void attachDialog(DialogView dialogView);

    void startListening(Activity activity);

    void stop();

    interface FingerprintLoginListener {
        void onLoginRequested(String username, String validatedPassword);

        void onCancelRequested();

        void showFingerprintDisabled(boolean canRetry);
    }

    interface DialogView {
        void onFingerprintSuccess();

        void onFingerprintError();

        void showMessage(CharSequence message, boolean error);
    }
}
