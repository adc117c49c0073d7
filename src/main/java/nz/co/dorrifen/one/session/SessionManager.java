/*
 * Tracks the app's foreground and background lifecycle as a single shared instance and enforces
 * session timeouts. Once startTimer is called, a single-thread scheduler holds two one-shot tasks.
 * One posts a timeout warning on the EventBus after the full session timeout passes without user
 * interaction. The other sends a keep-alive request after 120 seconds without a resource request;
 * onUserInteraction and onResourceRequested reschedule these tasks. Going to the background
 * cancels both and records the time, and coming back compares the time away against the two
 * configured limits to either log out or restart the timers.
 */
package nz.co.dorrifen.one.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.welveza.android.Logger;

import app.resources.ResourceIds;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsEvents;
import analytics.AnalyticsScreen;
import analytics.AnalyticsTracker;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.event.LogoutRequestEvent;
import nz.co.dorrifen.one.model.event.TimeOutWarningEvent;
import nz.co.dorrifen.one.service.WorklightTaskListener;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.worklight.WorklightResponse;

import resourcerequest.AdapterResourceRequest;

import org.greenrobot.eventbus.EventBus;

import navigation.LogoutOptions;

public class SessionManager implements LifecycleObserver {

    private static final String TAG = "SessionManager";

    private static SessionManager instance;

    /**
     * INIT follows construction or startTimer, RESUME a return to the foreground and PAUSED a move
     * to the background. TIMED_OUT follows logout, and the two background states are set by
     * checkBackgroundTimeout and consumed in onAppStarted.
     */
    public enum ApplicationState {
        INIT,
        PAUSED,
        RESUME,
        TIMED_OUT,
        TIMED_OUT_BACKGROUND,
        TIMED_OUT_BACKGROUND_WITHOUT_MESSAGE
    }

    /**
     * Field initialisers run when the singleton is built, so App.getInstance() must already return
     * the application by the first getInstance call. The same preferences file holds the timeout
     * settings and the guest flag.
     */
    private SharedPreferences preferences = App.getInstance().getSharedPreferences("nz.co.dorrifen.nib", Context.MODE_PRIVATE);

    SessionTimeouts timeouts = new SessionTimeouts(preferences);

    /**
     * The configured timeouts are in seconds and are read once here, as ints in milliseconds. The
     * values stay fixed for the life of this instance.
     */
    private final int fullTimeoutMillis = timeouts.getSessionTimeout() * 1000;
    private final int backgroundTimeoutMillis = timeouts.getBackgroundTimeout() * 1000;
    private final int keepAliveMillis = 120 * 1000;   // 120 seconds

    /**
     * Written by lifecycle and public calls but read by scheduled tasks on the executor thread;
     * volatile makes those writes visible there.
     */
    private volatile ApplicationState state;
    private boolean started;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> timeoutFuture, keepAliveFuture;
    /**
     * An elapsedRealtime value in milliseconds, or -1 until the app has first gone to the
     * background.
     */
    private long backgroundedAt;

    private static final AnalyticsScreen TIMEOUT_EVENT_KEY = new AnalyticsScreen("timeout");
    private static final AnalyticsEvents.AnalyticsEvent2 BACKGROUND_EVENT_KEY = new AnalyticsEvents.AnalyticsEvent2("background");

    private AnalyticsTracker callback;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }

        return instance;
    }

    private SessionManager() {
        this.state = ApplicationState.INIT;
        this.started = false;
        this.backgroundedAt = -1;
    }

    private ScheduledExecutorService getExecutor() {
        // The executor is created lazily and has a single thread, so a warning task and a
        // keep-alive task never run at the same time.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        return executor;
    }

    private void cancelTimers() {
        Logger.debug(TAG, "cancelTimer");

        Future<?> future;

        if ((future = timeoutFuture) != null) {
            // cancel(true) also interrupts a task that is already running. The futures are left in
            // place, and the reset methods replace them later.
            future.cancel(true);
        }

        if ((future = keepAliveFuture) != null) {
            future.cancel(true);
        }
    }

    private void fireTimeoutWarning() {
        // A warning that fires outside the foreground states is ignored rather than shown.
        if (state == ApplicationState.RESUME || state == ApplicationState.INIT) {
            showTimeoutWarning();
        }
    }

    private void sendKeepAlive() {
        // The response and any failure are discarded. The task is one-shot and does not reschedule
        // itself, so the next keep-alive needs another call to resetKeepAliveScheduler.
        if (state == ApplicationState.RESUME || state == ApplicationState.INIT) {
            Logger.debug(TAG, "Keep alive");
            AdapterResourceRequest service = new AdapterResourceRequest();
            service.send(new WorklightTaskListener() {
                @Override
                public void onResponse(WorklightResponse response) {
                }

                @Override
                public void onFailure(ServiceError error) {
                    // Do nothing
                }
            }, "/GET_SessionKeepAlive", null, "dorrifenOne");
        }
    }

    private void clearGuestFlag() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isGuestMode", false);
        editor.apply();
        Logger.debug("csx", "Remove guest login flag.");
    }

    /**
     * Both values come from elapsedRealtime, so the gap is in milliseconds and matches the Millis
     * limits. The full limit is tested first. For example, with a 300 s full and 60 s background
     * timeout, 400 s away gives TIMED_OUT_BACKGROUND_WITHOUT_MESSAGE, 90 s gives
     * TIMED_OUT_BACKGROUND, and 30 s leaves PAUSED.
     */
    private void checkBackgroundTimeout() {
        if (state == ApplicationState.PAUSED) {
            long delaySeconds = SystemClock.elapsedRealtime() - backgroundedAt;
            if (delaySeconds > fullTimeoutMillis) {
                state = ApplicationState.TIMED_OUT_BACKGROUND_WITHOUT_MESSAGE;
                Logger.debug(TAG, "Time out in background without meesage");
            } else if (delaySeconds > backgroundTimeoutMillis)  {
                state = ApplicationState.TIMED_OUT_BACKGROUND;
                Logger.debug(TAG, "Time out in background");
            }
        }
    }

    private void resetTimeoutScheduler() {
        // Does nothing until startTimer has set started. Any pending warning is cancelled so only
        // one is ever scheduled.
        if (started) {
            final SessionManager self = this;
            Future<?> future;

            if ((future = self.timeoutFuture) != null) {
                future.cancel(true);
            }
            Logger.debug(TAG, "resetTimeoutScheduler");
            self.timeoutFuture = self.getExecutor().schedule(() -> {

                self.fireTimeoutWarning();

            }, fullTimeoutMillis, TimeUnit.MILLISECONDS);
        }
    }

    private void resetKeepAliveScheduler() {
        // Follows the same rule as the timeout scheduler: it does nothing unless started and
        // replaces any pending keep-alive.
        if (started) {
            final SessionManager self = this;
            Future<?> future;

            if ((future = self.keepAliveFuture) != null) {
                future.cancel(true);
            }
            Logger.debug(TAG, "resetKeepliveScheduler");
            self.keepAliveFuture = self.getExecutor().schedule(() -> {
                self.sendKeepAlive();
            }, keepAliveMillis, TimeUnit.MILLISECONDS);
        }
    }

    private void resetSchedulers() {
        resetTimeoutScheduler();
        resetKeepAliveScheduler();
    }

    private void showTimeoutWarning() {
        TimeOutWarningEvent t = new TimeOutWarningEvent();
        // Subscribers to TimeOutWarningEvent on the default EventBus decide how the warning is
        // shown.
        EventBus.getDefault().post(t);
        Logger.debug(TAG, "Timed Out Warning Dialog");
    }

    // Lifecycle handler methods

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppStarted() {
        Logger.debug(TAG, "onAppStarted");
        // Without a running session timer, a return to the foreground only clears the guest flag.
        if (started) {
            checkBackgroundTimeout();

            switch (state) {
                case TIMED_OUT_BACKGROUND_WITHOUT_MESSAGE:
                    // Away longer than the full timeout: logs out with sendEvent false and records
                    // no analytics.
                    logout(false);
                    break;
                case TIMED_OUT_BACKGROUND:
                    if (callback != null) {
                        // Away longer than the background timeout only: the tracker, if one is
                        // set, records the timeout before logout(true).
                        callback.track(BACKGROUND_EVENT_KEY, TIMEOUT_EVENT_KEY, null);
                    }
                    logout(true);
                    break;
                default:
                    // Reached when the time away was within both limits (the state is still
                    // PAUSED) or in any other state: both timers start again from zero and the
                    // state becomes RESUME.
                    resetSchedulers();
                    state = ApplicationState.RESUME;
            }

        } else {
            clearGuestFlag();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppStopped() {
        Logger.debug(TAG, "onAppStopped");
        // The timestamp is taken before the timers are cancelled. Nothing fires while in the
        // background, and the time away is judged on the next start.
        backgroundedAt = SystemClock.elapsedRealtime();
        cancelTimers();
        state = ApplicationState.PAUSED;
    }

    public void onResourceRequested() {
        Logger.debug(TAG, "onResourceRequested");
        // Each request pushes the keep-alive back by another 120 seconds.
        resetKeepAliveScheduler();
    }

    public void onUserInteraction() {
        Logger.debug(TAG, "onUserInteraction");
        // Each interaction pushes the timeout warning back by the full session timeout.
        resetTimeoutScheduler();
    }

    public void setCallback(AnalyticsTracker callback) {
        this.callback = callback;
    }

    // Public API methods

    public void startTimer() {
        Logger.debug(TAG, "startTimer");
        // started must be true before resetSchedulers, since both reset methods do nothing
        // otherwise.
        this.started = true;
        state = ApplicationState.INIT;
        resetSchedulers();
    }

    public void stopTimer() {
        Logger.debug(TAG, "stopTimer");
        cancelTimers();
        // With started false, later interaction or resource calls no longer schedule anything, and
        // onAppStarted only clears the guest flag.
        this.started = false;
    }

    public void logoutOnTimeout() {
        logout(true);
    }

    public void logout(boolean sendEvent) {
        // The TIMED_OUT guard makes repeated calls post nothing until the state changes again,
        // e.g. through startTimer or a move to the background.
        if (this.state != ApplicationState.TIMED_OUT) {
            this.state = ApplicationState.TIMED_OUT;
            Logger.debug(TAG, "Timed Out");
            // The timers stop before the event is posted, so no warning or keep-alive follows a
            // logout.
            stopTimer();
            final Context ctx = App.getInstance();
            String[] ignoredViews = {
                    "SET_NEW_PASSWORD",
                    "SETTINGS_MAIN",
                    "SETTINGS_SETUP_PIN",
                    "WALK_THROUGH_VIEW_TAG"
            };
            // The event carries the timed-out message, the sendEvent choice and the list of view
            // names in ignoredViews for whoever handles the logout.
            LogoutRequestEvent logoutRequestEvent = new LogoutRequestEvent(new LogoutOptions(ctx.getString(ResourceIds.sessionTimedOut), sendEvent).ignoreViews(ignoredViews));
            EventBus.getDefault().post(logoutRequestEvent);
        }
    }
}
