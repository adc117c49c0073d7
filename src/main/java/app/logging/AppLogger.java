/*
 * Routes the app's log calls through the orhanobut Logger into CSV files written on a dedicated
 * background thread. On request it bundles those files and a copy of the shared preferences into a
 * zip, encrypts it and hands it to an email sender. init must run first: it stores the context
 * that setEnabled, the path helpers and collation read, and applies the persisted enabled flag.
 * The first enable builds the writer thread, the format strategy and the Worklight logger proxy
 * once; later toggles only clear or re-add the disk adapter. Every log method does nothing unless
 * isLoggingEnabled is true.
 */
package app.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.worklight.common.Logger;
import com.worklight.common.WLAnalytics;

import app.resources.ResourceIds;

import app.ui.WebViewHost;

import com.android.dx.stock.ProxyBuilder;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.FormatStrategy;

import app.databinding.common.CollectionUtils;
import app.databinding.common.FileUtils;
import app.databinding.common.RootDetector;

import security.crypto.CryptoHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.DeviceDetails;

/**
 * Flow logging to a rolling log file. The log can be enabled, disabled and emailed off for support.
 */
public final class AppLogger {
  private static final Logger.LEVEL logLevel = Logger.LEVEL.DEBUG;

  /**
   * Built on the first enable and reused afterwards, so each DiskLogAdapter added later writes
   * through the same handler thread.
   */
  private static FormatStrategy fileLogger;

  /**
   * Set only by init; setEnabled and collation read it, so calling them before init fails on a
   * null context.
   */
  @SuppressLint("StaticFieldLeak")
  private static Context appContext;
  /**
   * Besides receiving log lines, it runs collation, so a posted collation waits behind the log
   * writes already queued on the same looper.
   */
  private static Handler logHandler;

  private static boolean captureEnabled;
  private static boolean enabled;
  /**
   * Guards the one-time creation of the thread, the format strategy and the proxy, so repeated
   * toggles never start a second writer thread.
   */
  private static boolean fileLoggerInstalled;

  public static void init(Context context) {
    appContext = context;

    // Defaults to false when the flag has never been saved.
    boolean isEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("logger_enabled", false);

    setEnabled(isEnabled);

    configureLoggerDefaults();
  }

  public static boolean isEnabled() {
    return enabled;
  }

  /**
   * Turns the logging on or off
   */
  public static void setEnabled(boolean enable) {
    // Returns when the requested state already holds, unless capture is on; for example
    // enabled=true, enable=true, captureEnabled=false returns here.
    if (enable == enabled && !captureEnabled) {
      return;
    }

    // Clearing on every change keeps at most one disk adapter attached: disabling leaves none, and
    // re-enabling adds exactly one.
    com.orhanobut.logger.Logger.clearLogAdapters();

    if (!enabled && enable) {
      if (!fileLoggerInstalled) {
        String logDirectoryPath = getLogDirectoryPath();
        HandlerThread logThread = new HandlerThread("AndroidFileLogger." + logDirectoryPath);
        logThread.start();
        // 500 * 1024 = 512,000 bytes; once the newest logs_N.csv reaches this size, the next line
        // goes into logs_N+1.csv.
        LogFileWriterHandler logFileWriterHandler = new LogFileWriterHandler(logThread.getLooper(), logDirectoryPath, 500 * 1024);
        logHandler = logFileWriterHandler;

        DiskLogStrategy writerAdapter = new DiskLogStrategy(logFileWriterHandler);

        fileLogger = CsvFormatStrategy.newBuilder().logStrategy(writerAdapter).build();

        installFileLoggerProxy(appContext);

        fileLoggerInstalled = true;
      }

      com.orhanobut.logger.Logger.addLogAdapter(new DiskLogAdapter(fileLogger));
    }

    // Update the shared preference flag.
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    // apply() saves asynchronously; init reads this flag on the next launch.
    sharedPrefs.edit().putBoolean("logger_enabled", enable).apply();

    applyLoggerSettings(enable);
    AppLogger.enabled = enable;
  }

  private static boolean isLoggingEnabled() {
    return enabled || captureEnabled;
  }

  /**
   * Collates the logs and sends them attached to an email.
   */
  public static void sendLogsByEmail(Context context, WebViewHost sender) {

    if (!enabled) {
      logInfo("Logger", "Unable to send logs because it hasn't been turned on.");
      return;
    }

    // Logging stops before collation so no new lines reach the directory while it is zipped and
    // then emptied; the saved flag also becomes false.
    setEnabled(false);
    sender.onPageError();

    // logHandler is non-null here, because enabled can only be true after setEnabled(true) created
    // the handler.
    logHandler.post(() -> sendLogs(sender, context));
  }

  private static void sendLogs(WebViewHost sender, Context context) {
    File logFile = collateLogFiles();

    // The loading bar is hidden whether or not collation succeeded; a null file means failure, and
    // then no email is sent.
    sender.hideLoadingBar();

    if (logFile != null) {
      FileUtils.sendEmailOnMainThread(context, buildIssueSubject(), buildDeviceInfo(), logFile);
    }
  }

  private static File collateLogFiles() {

    try {
      // Copy the shared preferences into the log directory
      File sharedPref = FileUtils.siblingFile(appContext.getCacheDir(), "shared_prefs");

      // The preferences are copied into the log directory so they end up in the same zip as the
      // CSV files.
      FileUtils.copyDirectory(sharedPref, new File(getLogDirectoryPath()));

      String fileName = buildLogFileName();

      // The zip goes in the files directory and the encrypted output goes in the cache directory,
      // so the cleanup below can remove the zip by name.
      String zipFilename = appContext.getFilesDir().getAbsolutePath() + File.separatorChar + fileName + ".zip";

      FileUtils.zipDirectory(getLogDirectoryPath(), zipFilename);

      //read zip file
      byte[] fileBytes = FileUtils.readFileBytes(zipFilename);

      //encrypt the zip file ...
      //... with randomly generated key
      CryptoHelper.EncryptedPayload ep = CryptoHelper.encryptWithRandomKey(fileBytes);

      // The key bytes come first and the IV bytes follow, and that is the order a decryptor has to
      // split them in.
      byte[] keyIvArray = CollectionUtils.concatBytes(ep.getKey(), ep.getIv());

      //... then encrypt the key and iv
      byte[] encryptedKeyIv = App.getInstance().getCryptoHelper().encryptWithPublicKey(appContext.getString(ResourceIds.logEncryptionKey), keyIvArray);

      String encryptedFilename = appContext.getCacheDir().getAbsolutePath() + File.separatorChar + fileName + ".log";

      //write the file,
      try (FileOutputStream fos = new FileOutputStream(encryptedFilename);
           DataOutputStream dos = new DataOutputStream(fos)) {
        logFormatted("Logger", "Writing to file, version=%d, encrypted-key-iv-length=%d, " + "encrypted-content-length=%d", 1, encryptedKeyIv.length, ep.getCiphertext().length);

        // Layout: a version byte (1), a big-endian two-byte length, the wrapped key and IV, then
        // the ciphertext up to the end of the file; a 256-byte wrapped block starts 01 01 00.
        dos.writeByte(1);
        dos.writeShort(encryptedKeyIv.length);
        dos.write(encryptedKeyIv);
        dos.write(ep.getCiphertext());
      }

      //clean up
      appContext.deleteFile(fileName + ".zip");
      // Context.deleteFile resolves the name in the files directory where the zip was written;
      // emptying the log directory then drops the collated CSVs and the copied preferences.
      FileUtils.deleteChildren(getLogDirectoryPath());

      return new File(encryptedFilename);
    } catch (Throwable e) {
      // Any Throwable, Errors included, yields null so that sendLogs skips the email.
      logError("Logger", e, "Error when collating log files.");
      return null;
    }
  }

  /**
   * These settings apply to the Worklight Logger, not the orhanobut one: no automatic sending,
   * DEBUG level, and analytics off.
   */
  private static void configureLoggerDefaults() {
    // Make sure auto log sending is disabled.
    Logger.setAutoSendLogs(false);
    Logger.setLevel(logLevel);
    Logger.setAnalyticsCapture(false);
    WLAnalytics.disable();
  }

  private static String buildIssueSubject() {
    String version = App.getInstance().getVersionName();
    return String.format("Android issue %s", version);
  }


  /**
   * Produces android-logs-release-<versionName>-<versionCode>-<androidId>, which names both the
   * zip and the encrypted .log file.
   */
  private static String buildLogFileName() {
    String buildBrand = "release";

    String androidId = getAndroidId();
    String appId = App.getInstance().getVersionName();
    long appVersion = App.getInstance().getVersionCode();

    return String.format("android-logs-%s-%s-%d-%s", buildBrand, appId, appVersion, androidId);
  }

  @SuppressLint("HardwareIds")
  private static String getAndroidId() {
    return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  private static String buildDeviceInfo() {
    DeviceDetails deviceDetails = App.getInstance().getDeviceDetails();

    String androidId = getAndroidId();

    return String.format("Phone Model: %s\nOS version: %s\nAndroid ID: %s\n", RootDetector.getDeviceName(), deviceDetails.deviceOS, androidId);
  }

  /**
   * Both the writer thread and collation use this same expression, so they always point at one
   * directory.
   */
  private static String getLogDirectoryPath() {
    return App.getInstance().getCacheDir().getAbsolutePath() + File.separatorChar + "logger";
  }

  private static void applyLoggerSettings(boolean isEnabled) {
    // Capture logs only while enabled.
    Logger.setCapture(isEnabled);

    // Do not show logs in the console.
    Logger.setShowLogsInConsole(false);
  }

  /**
   * Replaces the Worklight Logger's private static fileLoggerInstance, through reflection, with a
   * dexmaker proxy of Logger$FileLoggerInterface built with the arguments "MobileFirstFileLogger"
   * and null. Calls on the proxy go to LogEventHandler. Generated dex is cached in the private
   * "dx" directory. On any failure the field is left as it was and the message is logged.
   */
  private static void installFileLoggerProxy(Context context) {
    LogEventHandler handler = new LogEventHandler();

    Logger.setContext(context);
    try {
      Field f = Logger.class.getDeclaredField("fileLoggerInstance");
      f.setAccessible(true);

      Class<?> interfacesToImplement = Class.forName("com.worklight.common.Logger$FileLoggerInterface");

      Object proxy = ProxyBuilder.forClass(interfacesToImplement).dexCache(context.getDir("dx", Context.MODE_PRIVATE)).handler(handler).constructorArgTypes(String.class, String.class).constructorArgValues("MobileFirstFileLogger", null).build();

      f.set(null, proxy);

    } catch (Throwable ex) {
      logInfo("Logger", "setupMobileFirstFileLoggerProxy failed Runtime Exception " + ex.getMessage());
    }
  }

  /**
   * Each log method returns early unless logging is enabled, then tags the message for this one
   * call through Logger.t.
   */
  public static void logVerbose(String tag, String method) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).v(method);
  }

  public static void logDebug(String tag, String method) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).d(method);
  }

  public static void logInfo(String tag, String method) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).i(method);
  }

  public static void logWarning(String tag, String method) {
    if (!isLoggingEnabled()) {
      return;
    }
    com.orhanobut.logger.Logger.t(tag).w(method);
  }

  public static void logErrorMessage(String tag, String method) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).e(method);
  }

  public static void logError(String tag, Throwable t, String method) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).e(t, method);
  }

  public static void logThrowable(String tag, Throwable t, String method) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).e(t, method);
  }

  /**
   * The orhanobut logger applies params as String.format arguments, so ("n=%d", 3) logs "n=3".
   */
  public static void logDebugFormatted(String tag, String method, Object... params) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).d(method, params);
  }

  public static void logFormatted(String tag, String method, Object... params) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).d(method, params);
  }

  public static void logErrorFormatted(String tag, String method, Object... params) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).e(method, params);
  }

  public static void logThrowableFormatted(String tag, Throwable t, String method, Object... params) {
    if (!isLoggingEnabled()) {
      return;
    }

    com.orhanobut.logger.Logger.t(tag).e(t, method, params);
  }
}
