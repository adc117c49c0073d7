/*
 * Turns one SharedPreferences file into typed flags, tokens and numbers, each under a fixed key,
 * and keeps a few more fields only in memory for the current process. Every write goes through an
 * editor with apply(), so a value reads back at once while the disk write happens later. Writes
 * that belong together share one editor, for example dropping the quick transfer flag together
 * with the PIN token. The constructor should run once per process: it reads the version stored by
 * the last run and then overwrites it with the running one, and shouldShowWhatsNew compares
 * against that saved value.
 */
package nz.co.dorrifen.one;

import android.content.SharedPreferences;
import android.graphics.RectF;
import android.net.Uri;

import com.welveza.security.exception.EncryptionException;

import nz.co.dorrifen.one.model.LogoutState;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO;

/**
 * The app's state, one object under the names its callers use (App.getAppState, getSession,
 * getPreferences, getSettings, getAppComponent and the component's getFeatureFlags): what the user
 * has accepted and seen at startup, the device's quick access, PIN, fingerprint and remember-device
 * registration (kept in the preferences), and the login session (kept in memory).
 */
public class AppState {

    /**
     * Keys into the preferences file. Renaming one leaves the value stored under the old name
     * unread, and its getter then falls back to its default.
     */
    private static final String KEY_VERSION_CODE = "app_version_code";
    private static final String KEY_DISCLOSURE_ACCEPTED = "disclosure_accepted";
    private static final String KEY_PHONE_STATE_PERMISSION_SELECTED = "phone_state_permission_selected";
    private static final String KEY_WALKTHROUGH_COMPLETE = "walkthrough_complete";
    private static final String KEY_WALKTHROUGH_SHOWN = "walkthrough_shown";
    private static final String KEY_SETUP_COMPLETE = "setup_complete";
    private static final String KEY_WHATS_NEW_SEEN = "whats_new_seen_version";
    private static final String KEY_PERMISSION_PROMPT_SHOWN = "push_permission_prompt_shown";
    private static final String KEY_CUSTOMER_DEVICE_TOKEN = "customer_device_token";
    private static final String KEY_REMEMBER_ME = "remember_me";
    private static final String KEY_CDT_ENABLED = "cdt_enabled";
    private static final String KEY_PIN_TOKEN = "pin_token";
    private static final String KEY_FINGERPRINT_TOKEN = "fingerprint_token";
    private static final String KEY_FINGERPRINT_ENABLED = "fingerprint_enabled";
    private static final String KEY_QB_REGISTERED = "qb_registered";
    private static final String KEY_QT_REGISTERED = "qt_registered";
    private static final String KEY_TRANSFERS_EXPANDED = "transfers_expanded";
    private static final String KEY_CUSTOM_IMAGE = "custom_image";
    private static final String KEY_IMAGE_URI = "image_uri";
    private static final String KEY_LAST_ATM_UPDATE = "last_atm_update";
    private static final String KEY_MOVEN_BLOCKED = "moven_blocked";
    private static final String KEY_MOVEN_TOKEN = "moven_token";
    private static final String KEY_BANK_APP_VERSION = "bank_app_version";
    private static final String KEY_MELTATEC_DISABLED = "meltatec_disabled";
    private static final String KEY_PROMO_ENABLED = "promo_enabled";
    private static final String KEY_LOGIN_MESSAGING = "login_messaging";

    /**
     * Nothing here caches a stored value, so each getter sees the latest apply() made through this
     * object.
     */
    private final SharedPreferences preferences;
    private final int versionCode;
    /**
     * Read once in the constructor; 0 when the key is absent, as on a fresh install.
     */
    private final int previousVersionCode;

    /**
     * These fields live in memory only, so a new process starts with them false, zero or NONE,
     * whatever the preferences hold.
     */
    private boolean loggedIn;
    private LogoutState logoutState = LogoutState.NONE.INSTANCE;
    private boolean promoSuppressed;
    private boolean deregisterShown;
    private int quickBalanceChanges;

    /**
     * Records the running version, so the version of the last run can be told apart from it (0
     * after a fresh install).
     */
    public AppState(SharedPreferences preferences, int versionCode) {
        this.preferences = preferences;
        this.versionCode = versionCode;
        // This read must come before the put below. If the two were swapped, an upgrade from 41 to
        // 42 would read 42 as the previous version and what's new would never show.
        this.previousVersionCode = preferences.getInt(KEY_VERSION_CODE, 0);
        preferences.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
    }

    /**
     * Absent keys return the caller's default. Most flags default to false; promo and login
     * messaging default to true.
     */
    private boolean flag(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    private void setFlag(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A stored empty string counts as absent, just like a missing key. A PIN token saved as ""
     * therefore leaves isPinRegistered false.
     */
    private boolean has(String key) {
        String value = preferences.getString(key, null);
        return value != null && !value.isEmpty();
    }

    // Startup

    public int getPreviousVersionCode() {
        return previousVersionCode;
    }

    public int getPreviousVersion() {
        return previousVersionCode;
    }

    public boolean isDisclosureRequired() {
        return true;
    }

    public boolean isDisclosureAccepted() {
        return flag(KEY_DISCLOSURE_ACCEPTED, false);
    }

    public void acceptDisclosure() {
        setFlag(KEY_DISCLOSURE_ACCEPTED, true);
    }

    public void setDisclosureAccepted() {
        acceptDisclosure();
    }

    public boolean isPhoneStatePermissionSelected() {
        return flag(KEY_PHONE_STATE_PERMISSION_SELECTED, false);
    }

    public void markPhoneStatePermissionSelected() {
        setFlag(KEY_PHONE_STATE_PERMISSION_SELECTED, true);
    }

    public boolean isWalkthroughComplete() {
        return flag(KEY_WALKTHROUGH_COMPLETE, false);
    }

    public void markWalkthroughComplete() {
        setFlag(KEY_WALKTHROUGH_COMPLETE, true);
    }

    public void markWalkthroughShown() {
        setFlag(KEY_WALKTHROUGH_SHOWN, true);
    }

    /**
     * The quick accounts setup page is offered until the setup is complete.
     */
    public boolean shouldShowQuickAccounts() {
        return !flag(KEY_SETUP_COMPLETE, false);
    }

    public void markSetupComplete() {
        setFlag(KEY_SETUP_COMPLETE, true);
    }

    public void resetSetup() {
        // Removes the keys rather than writing false, so the defaults apply again and
        // shouldShowQuickAccounts returns true. The walkthrough_complete flag is kept.
        preferences.edit().remove(KEY_SETUP_COMPLETE).remove(KEY_WALKTHROUGH_SHOWN).apply();
    }

    /**
     * What's new shows once after each upgrade, not after a fresh install.
     */
    public boolean shouldShowWhatsNew() {
        // Example: previous 41, running 42 and seen 0 gives true. After markWhatsNewShown, seen is
        // 42 and the result is false. A fresh install (previous 0) or a downgrade (previous 43)
        // gives false.
        return previousVersionCode != 0 && previousVersionCode < versionCode
                && preferences.getInt(KEY_WHATS_NEW_SEEN, 0) < versionCode;
    }

    public void markWhatsNewShown() {
        // Stores the running version, so the next upgrade (seen 42, running 43) shows the screen
        // again.
        preferences.edit().putInt(KEY_WHATS_NEW_SEEN, versionCode).apply();
    }

    public boolean wasPermissionPromptShown() {
        return flag(KEY_PERMISSION_PROMPT_SHOWN, false);
    }

    public void markPermissionPromptShown() {
        setFlag(KEY_PERMISSION_PROMPT_SHOWN, true);
    }

    // Session

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isSessionValid() {
        return loggedIn;
    }

    public boolean unAuthorised() {
        return !loggedIn;
    }

    public void onLoggedOut() {
        // The logout state is left as it is; only the login flag and the two per-session markers
        // go back to false.
        loggedIn = false;
        promoSuppressed = false;
        deregisterShown = false;
    }

    public LogoutState getLogoutState() {
        return logoutState;
    }

    public void setLogoutState(LogoutState logoutState) {
        this.logoutState = logoutState;
    }

    /**
     * Ends any loading the app shows.
     */
    public void resetLoading() {
        // Needs App.getInstance() to be set; the busy flag lives on the App object, not here.
        App.getInstance().setBusy(false);
    }

    // Remember device (customer device token)

    public boolean hasCustomerDeviceToken() {
        return has(KEY_CUSTOMER_DEVICE_TOKEN);
    }

    public String getCustomerDeviceToken() {
        // Returns null when no token was ever stored or after clearStoredCdt.
        return preferences.getString(KEY_CUSTOMER_DEVICE_TOKEN, null);
    }

    public void setCustomerDeviceToken(String token) throws EncryptionException {
        // Leaves remember_me as it was, so whether hasStoredCdt sees this token depends on an
        // earlier rememberMe choice.
        preferences.edit().putString(KEY_CUSTOMER_DEVICE_TOKEN, token).apply();
    }

    /**
     * Stores the token; with rememberMe the next login uses it.
     */
    public void setCustomerDeviceToken(String token, boolean rememberMe) {
        // One editor writes both values, so a reader never sees the new token paired with an old
        // remember_me.
        preferences.edit().putString(KEY_CUSTOMER_DEVICE_TOKEN, token).putBoolean(KEY_REMEMBER_ME, rememberMe).apply();
    }

    public void saveCustomerDeviceToken(String token) throws EncryptionException {
        setCustomerDeviceToken(token, true);
    }

    public void saveDeviceToken(String token, boolean rememberMe) {
        setCustomerDeviceToken(token, rememberMe);
    }

    public boolean hasStoredCdt() {
        // Both parts are needed. A token "abc" with remember_me false gives false, and so does
        // remember_me true with no token.
        return hasCustomerDeviceToken() && isRememberMeEnabled();
    }

    public boolean hasCdtToken() {
        return hasStoredCdt();
    }

    public String cdtCredential() {
        return getCustomerDeviceToken();
    }

    public void clearStoredCdt() {
        // Removing remember_me as well makes isRememberMeEnabled return to its false default.
        preferences.edit().remove(KEY_CUSTOMER_DEVICE_TOKEN).remove(KEY_REMEMBER_ME).apply();
    }

    /**
     * Forgets every registration of this device: quick access, its PIN and the remembered device.
     */
    public void clearRegistration() {
        // deregisterQA clears both quick access flags and the PIN token; clearStoredCdt then drops
        // the device token and remember_me. The fingerprint token and the cdt_enabled flag are not
        // touched here.
        deregisterQA();
        clearStoredCdt();
    }

    public boolean isRememberMeEnabled() {
        return flag(KEY_REMEMBER_ME, false);
    }

    public boolean isCdtEnabled() {
        return flag(KEY_CDT_ENABLED, false);
    }

    public void setCdtEnabled(boolean enabled) {
        setFlag(KEY_CDT_ENABLED, enabled);
    }

    // PIN and fingerprint

    public boolean isPinRegistered() {
        return has(KEY_PIN_TOKEN);
    }

    public boolean hasPin() {
        return isPinRegistered();
    }

    public String getPinToken() throws EncryptionException {
        // The default is "" rather than null, so an unregistered PIN reads as an empty string,
        // unlike getCustomerDeviceToken.
        return preferences.getString(KEY_PIN_TOKEN, "");
    }

    public void setPinToken(String token) {
        preferences.edit().putString(KEY_PIN_TOKEN, token).apply();
    }

    public void clearPinLogin() {
        preferences.edit().remove(KEY_PIN_TOKEN).apply();
    }

    public boolean isPinLoginAvailable() {
        return isPinRegistered();
    }

    public boolean isFingerprintRegistered() {
        return has(KEY_FINGERPRINT_TOKEN);
    }

    public void setFingerprintToken(String token) throws EncryptionException {
        // Stores whatever the crypto helper's decryptTokenString returns for the token. If that
        // call throws EncryptionException, the apply() is never reached and the old value stays.
        preferences.edit().putString(KEY_FINGERPRINT_TOKEN, App.getInstance().getCryptoHelper().decryptTokenString(token)).apply();
    }

    public void clearFingerprintLogin() {
        preferences.edit().remove(KEY_FINGERPRINT_TOKEN).apply();
    }

    public boolean hasBiometric() {
        return isFingerprintRegistered();
    }

    public boolean isFingerprintEnabled() {
        return flag(KEY_FINGERPRINT_ENABLED, false);
    }

    public boolean isQuickLoginEnabled() {
        // True with either a PIN token or a fingerprint token stored, whatever
        // isFingerprintEnabled says.
        return isPinRegistered() || isFingerprintRegistered();
    }

    // Quick access

    private boolean quickTransferSucceeded;
    /**
     * Held in memory only, so they are gone after the process ends.
     */
    private PersistedQuickBalanceAccount quickTransferFrom;
    private PersistedQuickBalanceAccount quickTransferTo;
    private QuickListAccountsDTO walkthroughAccounts;

    /**
     * The accounts a walkthrough login returned, for the quick access set-up that follows it.
     */
    public void saveAccounts(QuickListAccountsDTO accounts) {
        // Kept in memory only, so the accounts must be saved again after a process restart before
        // the set-up reads them.
        walkthroughAccounts = accounts;
    }

    public QuickListAccountsDTO getAccounts() {
        return walkthroughAccounts;
    }

    /**
     * The outcome of the last quick transfer and its two accounts (none after a failure).
     */
    public void setQuickTransferResult(boolean succeeded, PersistedQuickBalanceAccount from, PersistedQuickBalanceAccount to) {
        // A failure is expected to pass null accounts; the values are stored as given.
        quickTransferSucceeded = succeeded;
        quickTransferFrom = from;
        quickTransferTo = to;
    }

    public boolean isQBRegistered() {
        return flag(KEY_QB_REGISTERED, false);
    }

    public void setQBRegistered(boolean registered) {
        setFlag(KEY_QB_REGISTERED, registered);
    }

    public boolean isQTRegistered() {
        return flag(KEY_QT_REGISTERED, false);
    }

    public boolean isQuickAccessEnabled() {
        // True while either registration flag is set; deregisterQA clears both.
        return isQBRegistered() || isQTRegistered();
    }

    public boolean isBalancesEnabled() {
        return isQBRegistered();
    }

    public boolean hasQuickBalance() {
        return isQBRegistered();
    }

    public boolean isQuickBalanceAvailable() {
        return isQBRegistered();
    }

    public boolean isTransferEnabled() {
        return isQTRegistered();
    }

    public boolean isTransfersEnabled() {
        return isQTRegistered();
    }

    public boolean isTransfersExpanded() {
        return flag(KEY_TRANSFERS_EXPANDED, false);
    }

    /**
     * With quick transfer still registered, a lost balance registration removes only quick
     * balance.
     */
    public boolean shouldOnlyDeregisterQB() {
        // Reads the quick transfer flag: when it is still set, the caller removes just the balance
        // flag and keeps the PIN token.
        return isQTRegistered();
    }

    public void deregisterQB() {
        setFlag(KEY_QB_REGISTERED, false);
    }

    public void deregisterQT() {
        // Removing the PIN token in the same editor ties PIN login to quick transfer:
        // isPinRegistered and isQuickLoginEnabled can turn false here.
        preferences.edit().putBoolean(KEY_QT_REGISTERED, false).remove(KEY_PIN_TOKEN).apply();
    }

    /**
     * Removes all quick access from this device: balances, transfers and their PIN.
     */
    public void deregisterQA() {
        // Writes the balance flag first, then the transfer flag and PIN token, in two separate
        // apply() calls.
        deregisterQB();
        deregisterQT();
    }

    public void trackQuickBalanceChange() {
        quickBalanceChanges++;
    }

    public boolean hasCustomImage() {
        return flag(KEY_CUSTOM_IMAGE, false);
    }

    public void setCustomImage(boolean customImage) {
        setFlag(KEY_CUSTOM_IMAGE, customImage);
    }

    public boolean isImageDefault() {
        return !hasCustomImage();
    }

    /**
     * The crop of the stock background image kept from an earlier choice; this app keeps none, so
     * the image shows centred.
     */
    public RectF getSavedCroppedRect() {
        return null;
    }

    public Uri getImageUri() {
        String uri = preferences.getString(KEY_IMAGE_URI, null);
        // Returns null without a custom image even if a URI is stored, and also with the flag set
        // but no URI stored.
        return hasCustomImage() && uri != null ? Uri.parse(uri) : null;
    }

    public long getLastAtmUpdateTime() {
        // Returns 0 when no update time was ever stored.
        return preferences.getLong(KEY_LAST_ATM_UPDATE, 0L);
    }

    // Other switches

    /**
     * The token the partner app (Moven) shares through TokenProvider.
     */
    public String getSharedToken() {
        // Returns null until setSharedToken has stored a value.
        return preferences.getString(KEY_MOVEN_TOKEN, null);
    }

    public void setSharedToken(String token) {
        preferences.edit().putString(KEY_MOVEN_TOKEN, token).apply();
    }

    /**
     * The bank app's version as the partner app last wrote it; the running version until then.
     */
    public Integer getBankAppVersion() {
        // Until a version is written, this returns the running version code, so the two compare
        // equal.
        return preferences.getInt(KEY_BANK_APP_VERSION, versionCode);
    }

    public void setBankAppVersion(Integer version) {
        // putInt unboxes the Integer, so a null version throws NullPointerException before
        // anything is stored.
        preferences.edit().putInt(KEY_BANK_APP_VERSION, version).apply();
    }

    public boolean isMovenBlocked() {
        return flag(KEY_MOVEN_BLOCKED, false);
    }

    public boolean isMeltaTecDisabled() {
        return flag(KEY_MELTATEC_DISABLED, false);
    }

    public boolean isPromoEnabled() {
        // Defaults to true, so promos show until the flag is stored as false.
        return flag(KEY_PROMO_ENABLED, true);
    }

    public boolean isPromoSuppressed() {
        return promoSuppressed;
    }

    public boolean shouldShowLoginMessaging() {
        return flag(KEY_LOGIN_MESSAGING, true);
    }

    /**
     * Marks that the forgot-password flow offered deregistration in this session.
     */
    public void showDeregister() {
        // onLoggedOut clears this marker again, so it holds for one session only.
        deregisterShown = true;
    }
}
