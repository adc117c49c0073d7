package nz.co.dorrifen.one;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.activeandroid.ActiveAndroid;

/**
 * The Application: builds the DI graph (through HiltComponentApplication), opens the database and
 * hands out the app-wide state and services to code that cannot have them injected.
 */
public class App extends HiltComponentApplication {

    private static App instance;
    private static String lastUsername;

    private boolean databaseReady;
    private boolean busy;
    private String maintenanceMessage;
    private Handler mainHandler;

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

    public static void setLastUsername(String username) {
        lastUsername = username;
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

    public boolean isDatabaseReady() {
        return databaseReady;
    }

    public Handler getMainHandler() {
        return mainHandler;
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
