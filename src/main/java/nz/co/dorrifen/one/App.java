package nz.co.dorrifen.one;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.activeandroid.ActiveAndroid;

import nz.co.dorrifen.one.broker.PromoMessageBroker;
import java.net.MalformedURLException;
import java.net.URL;

import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration;
import nz.co.dorrifen.one.broker.AtmServiceBroker;

import nz.co.dorrifen.one.model.DeviceDetails;
import nz.co.dorrifen.one.model.PromoMessage;

import security.crypto.CryptoHelper;

/**
 * The Application: builds the DI graph (through HiltComponentApplication), opens the database and
 * hands out the app-wide state and services to code that cannot have them injected.
 */
public class App extends HiltComponentApplication {

    /**
     * The version of the bank's API the app speaks.
     */
    private static final int API_VERSION = 2;

    private static App instance;
    private static String lastUsername;

    private boolean databaseReady;
    private boolean busy;
    private String maintenanceMessage;
    private Handler mainHandler;
    private AtmServiceBroker atmServiceBroker;

    public static App getInstance() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The app's singleton component.
     */
    public static DaggerDorrifenOneComponent getComponent() {
        return (DaggerDorrifenOneComponent) instance.generatedComponent();
    }

    /**
     * The state a web route is made in: the app's state (logged in or not).
     */
    public static AppState getNavigationState() {
        return instance.getAppState();
    }

    public static void setLastUsername(String username) {
        lastUsername = username;
    }

    public static String getLastUsername() {
        return lastUsername;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        try {
            ActiveAndroid.initialize(this);
            databaseReady = true;
        } catch (RuntimeException e) {
            databaseReady = false;
        }
    }

    public AppState getAppState() {
        return getComponent().getFeatureFlags();
    }

    public AppState getSession() {
        return getAppState();
    }

    public AppState getPreferences() {
        return getAppState();
    }

    public AppState getSettings() {
        return getAppState();
    }

    public AppState getAppComponent() {
        return getAppState();
    }

    /**
     * The device's registrations with the bank (remembered device, quick access, PIN).
     */
    public AppState getDeviceManager() {
        return getAppState();
    }

    /**
     * A promo shows while promos are on and not held back, and until it expires.
     */
    public boolean shouldShowPromo(PromoMessage promoMessage) {
        AppState appState = getAppState();
        return promoMessage != null && appState.isPromoEnabled() && !appState.isPromoSuppressed() && !promoMessage.hasExpired();
    }

    /**
     * Loads the ATM and branch table from the environment's assets host.
     */
    public synchronized AtmServiceBroker getAtmServiceBroker() {
        if (atmServiceBroker == null) {
            try {
                URL table = new URL(new EnvironmentConfiguration(this).getEnvironment().getBaseUrl(), "/w1/mobile/atm_finder/atm_branch_locations.json");
                atmServiceBroker = new AtmServiceBroker(table.toString());
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }
        return atmServiceBroker;
    }

    public boolean isDatabaseReady() {
        return databaseReady;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    private PromoMessageBroker promoMessageBroker;

    /**
     * The promotional banners of the assets host.
     */
    public synchronized PromoMessageBroker getPromoMessageBroker() {
        if (promoMessageBroker == null) {
            promoMessageBroker = new PromoMessageBroker(getComponent().environmentConfiguration().getEnvironment().getBaseUrl().toString(), false);
        }
        return promoMessageBroker;
    }

    private CryptoHelper cryptoHelper;

    /**
     * The app's local encryption (stored tokens, the support log's key).
     */
    public synchronized CryptoHelper getCryptoHelper() {
        if (cryptoHelper == null) {
            cryptoHelper = new CryptoHelper();
        }
        return cryptoHelper;
    }

    public boolean isSessionActive() {
        return getAppState().isLoggedIn();
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public String getMaintenanceMessage() {
        return maintenanceMessage;
    }

    public void setMaintenanceMessage(String message) {
        this.maintenanceMessage = message;
    }

    /**
     * This device as the bank's services know it, with the remembered device token if any.
     */
    public DeviceDetails getDeviceDetails() {
        return new DeviceDetails(
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                Build.MODEL,
                "Android",
                Build.VERSION.RELEASE,
                getVersionName(),
                API_VERSION,
                getAppState().getCustomerDeviceToken());
    }

    /**
     * The device details a request to the bank carries.
     */
    public DeviceDetails getRequestInfo() {
        return getDeviceDetails();
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getVersionName() {
        return packageInfo().versionName;
    }

    @SuppressWarnings("deprecation")
    public int getVersionCode() {
        return packageInfo().versionCode;
    }
}
