package com.torradex.actioncards.sdk

import app.analytics.SendResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.torradex.actioncards.analytics.model.AACSDKObserverEvent
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.sdk.events.AACEventPayload
import com.torradex.actioncards.sdk.events.AACProcessedEvent
import com.torradex.actioncards.sdk.notifications.AACPushNotification
import com.torradex.actioncards.sdk.notifications.AACSDKRegistrationCallback
import com.torradex.actioncards.services.AACApplicationObserver
import config.ConfigKey
import global.AACSdkHolder
import core.AACSdkNotifications
import di.KoinHolder
import fonts.EmbeddedFonts
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.KoinApplication

/**
 * A collection of public methods used by clients to interact with the Atomic SDK.
 */
class AACSDK {
    /**
     * Defines the supported API protocols for communicating with the content service
     */
    sealed class ApiProtocol {
        /**
         * Loads content via regular HTTP requests
         */
        object HTTP : ApiProtocol()

        /**
         * Subscribes to content via a WebSockets connection
         */
        object WEBSOCKETS : ApiProtocol()
    }

    /**
     * Completion callbacks for sendEvent: onSuccess with an id and the processed events, or
     * onError with the exception.
     */
    interface SendEventListener {
        fun onSuccess(id: String, events: Array<AACProcessedEvent>)
        fun onError(exception: Exception)
    }

    /**
     * Declared as a fun interface so Kotlin and Java callers can pass a lambda to logout.
     */
    fun interface LogoutCompleteListener {
        fun onComplete()
    }

    companion object {
        private val hasInitialized = AtomicBoolean()

        internal lateinit var aacsdkGlobal: AACSdkHolder
        internal lateinit var aacsdkNotifications: AACSdkNotifications
        internal lateinit var appContext: Context

        /**
         * The callback-style wrappers launch on this dispatcher, and it can be swapped because it
         * is an internal var.
         */
        internal var dispatcher: CoroutineDispatcher = Dispatchers.IO

        /**
         * Defines the SDK level API protocol for how to load content
         *
         * Default: [ApiProtocol.WEBSOCKETS]
         */
        @JvmStatic
        var apiProtocol: ApiProtocol = ApiProtocol.WEBSOCKETS
            set(value) {
                field = value
                // The field is written before the holder call, so setting this before init keeps
                // the value but then throws because aacsdkGlobal is still uninitialised.
                aacsdkGlobal.updateApiProtocol(value)
            }

        // NEW Public methods

        /**
         * Initializes the SDK client with application context and automatic lifecycle sync
         */
        @JvmStatic
        fun init(context: Context) {
            // The flag is omitted here, so lifecycle events are registered automatically.
            init(context.applicationContext, KoinHolder.create(context))
        }

        /**
         * Initializes the SDK client with application context and optional automatic lifecycle sync
         */
        @JvmStatic
        fun init(context: Context, autoAppLifecycleEvents: Boolean = true) {
            // Kotlin resolves init(context) to the one-argument overload, not to this one with its
            // default, so both routes end with lifecycle events enabled.
            init(context.applicationContext, KoinHolder.create(context), autoAppLifecycleEvents)
        }

        /**
         * This internal entry point lets an existing KoinApplication be supplied instead of one
         * built from the context.
         */
        @JvmStatic
        internal fun init(context: Context, koinApplication: KoinApplication, autoAppLifecycleEvents: Boolean = true) {
            // getAndSet makes init idempotent: only the first call wires the dependencies, and
            // later calls are ignored even when they pass a different context or
            // autoAppLifecycleEvents value.
            if (hasInitialized.getAndSet(true)) {
                return
            }

            // The public overloads pass applicationContext, and that is what later notification
            // calls receive.
            this.appContext = context
            this.aacsdkGlobal = koinApplication.koin.get()
            this.aacsdkNotifications = koinApplication.koin.get()

            Logger.info("SDK has initialized")
            if (autoAppLifecycleEvents) {
                // Lifecycle observers must be added on the main thread, so registration is posted
                // to the main looper and happens after init has already returned.
                Handler(Looper.getMainLooper()).post {
                    ProcessLifecycleOwner.get().lifecycle.addObserver(AACApplicationObserver())
                }
            }
        }

        /**
         * Sends a custom event to the Atomic platform
         */
        @JvmStatic
        fun sendCustomEvent(customEvent: AACCustomEvent, onResult: ((AACSDKSendCustomEventsResult) -> Unit)? = null) {
            checkHasInitialised()

            aacsdkGlobal.sendCustomEvent(customEvent, onResult)
        }

        /**
         * Updates the users properties with the specified [userSettings] and returns a callback with the result
         */
        @JvmStatic
        fun updateUser(
            userSettings: AACUserSettings,
            onResult: ((AACSDKSendUserSettingsResult) -> Unit)? = null
        ) {
            checkHasInitialised()

            aacsdkGlobal.updateUser(userSettings, onResult)
        }

        /**
         * Notifies the SDK that the application is now in the foreground.
         */
        @JvmStatic
        fun applicationForegrounded() {
            checkHasInitialised()

            aacsdkGlobal.onAppForegrounded()
        }

        /**
         * Notifies the SDK that the application is now in the background.
         */
        @JvmStatic
        fun applicationBackgrounded() {
            checkHasInitialised()

            aacsdkGlobal.onAppBackgrounded()
        }

        /**
         * Sets the target environment
         */
        @JvmStatic
        fun setEnvironmentId(environmentId: String) {
            // There is no init check here. The environment id is stored before the notify, so
            // calling this before init keeps the value and then throws on aacsdkGlobal.
            AACSDKConfig.setEnvironmentId(environmentId)

            aacsdkGlobal.notifyConfigChanged(ConfigKey.ENVIRONMENT_ID)
        }

        /**
         * Sets the fully qualified URL for the server environment. use it as an override for custom environments.
         */
        @JvmStatic
        fun setApiHost(apiUrl: String) {
            // Unlike the API key and environment id, the host is stored through aacsdkGlobal, so
            // calling this before init throws before anything is stored.
            aacsdkGlobal.setApiHostUrl(apiUrl)

            aacsdkGlobal.notifyConfigChanged(ConfigKey.API_HOST)
        }

        /**
         * Sets the API key for the relevant environment
         */
        @JvmStatic
        fun setApiKey(apiKey: String) {
            // The key is stored in AACSDKConfig first, so it survives a throw from the notify when
            // init has not run.
            AACSDKConfig.setApiKey(apiKey)

            aacsdkGlobal.notifyConfigChanged(ConfigKey.API_KEY)
        }

        /**
         * Sets the level of debug logs output from the SDK
         */
        @JvmStatic
        fun enableDebugMode(level: Int = 0) {
            // The level goes to Logger unchanged; the default is 0.
            Logger.loggingLevel = level
        }

        /**
         * Sets the version of the client app.
         */
        @JvmStatic
        fun setClientAppVersion(version: String) {
            checkHasInitialised()

            aacsdkGlobal.setClientVersion(version)
        }

        /**
         * The SDK supports passing in a custom handler to allow consumers control on how network requests are being made.
         */
        @JvmStatic
        fun setNetworkRequestHandler(handler: AACNetworkRequestHandler?) {
            checkHasInitialised()

            aacsdkGlobal.setRequestHandler(handler)
        }

        /**
         * Sets the timeout window used by the token delegate.
         */
        @JvmStatic
        fun setTimeoutInterval(interval: Long) {
            checkHasInitialised()

            // The !! throws NullPointerException if the holder has no token delegate.
            aacsdkGlobal.tokenDelegate!!.timeoutWindow = interval
        }

        /**
         * Sets the expiry leeway used by the token delegate.
         */
        @JvmStatic
        fun setExpiryInterval(interval: Int) {
            checkHasInitialised()

            // The !! throws NullPointerException if the holder has no token delegate.
            aacsdkGlobal.tokenDelegate!!.expiryLeewaySeconds = interval
        }

        @JvmStatic
        fun login(apiHost: String, apiKey: String, environmentId: String, sessionDelegate: ((String) -> Unit) -> Unit) {
            // Each setter notifies its own config change, so observers see four separate changes.
            // The token fetcher is installed last, after host, key and environment are in place.
            setApiHost(apiHost)
            setApiKey(apiKey)
            setEnvironmentId(environmentId)
            setSessionDelegate(sessionDelegate)
        }

        @JvmStatic
        fun logout(deregisterDevice: Boolean = false, onComplete: ((AACSDKLogoutResult) -> Unit)? = null) {
            // Deregistration runs before the session is cleared because it returns early unless
            // the token delegate reports a valid token; with a null callback no result is
            // reported.
            if (deregisterDevice) {
                deregisterDeviceForNotifications(null)
            }

            GlobalScope.launch {
                aacsdkGlobal.clearSession()
                // The callback fires on the next send result. Skipped and Success both map to
                // Success, Retry maps to NetworkError and Failure maps to DataError.
                aacsdkGlobal.onSendResult { sendResult ->
                    aacsdkGlobal.onLoggedOut()

                    if (onComplete != null) {
                        // The token delegate is reset on both branches, and here it is reset
                        // before onComplete runs, so the callback already sees the reset state.
                        aacsdkGlobal.tokenDelegate!!.reset()

                        val result = when (sendResult) {
                            is SendResult.Skipped -> AACSDKLogoutResult.Success()
                            is SendResult.Success -> AACSDKLogoutResult.Success()
                            is SendResult.Retry -> AACSDKLogoutResult.NetworkError()
                            is SendResult.Failure -> AACSDKLogoutResult.DataError()
                        }

                        onComplete.invoke(result)
                    } else {
                        aacsdkGlobal.tokenDelegate!!.reset()
                    }
                }
            }
        }

        @JvmStatic
        fun logout(onLogoutCompleteListener: LogoutCompleteListener) {
            // Logs out like the callback form, without deregistering the device.
            logout(false) { onLogoutCompleteListener.onComplete() }
        }

        @JvmStatic
        fun clearThemeCache(onComplete: ((AACSDKThemeCacheClearedResult) -> Unit)? = null) {
            // There is no init check here, so calling this before init throws on aacsdkGlobal. A
            // null onComplete still waits for the send result but reports nothing.
            aacsdkGlobal.onSendResult { sendResult ->
                onComplete?.invoke(
                    when (sendResult) {
                        is SendResult.Skipped -> AACSDKThemeCacheClearedResult.Success()
                        is SendResult.Success -> AACSDKThemeCacheClearedResult.Success()
                        is SendResult.Retry -> AACSDKThemeCacheClearedResult.NetworkError()
                        is SendResult.Failure -> AACSDKThemeCacheClearedResult.DataError()
                    }
                )
            }
        }

        /**
         * Observe SDK internal events.
         */
        @JvmStatic
        fun observeSDKEvents(onEvent: ((AACSDKObserverEvent) -> Unit)?) {
            checkHasInitialised()

            aacsdkGlobal.observeSdkEvents(onEvent)
        }

        /**
         * Starts observing changes to the specified stream container.
         *
         * The onUpdate() callback provides a list of cards in the particular [AACStreamContainer].
         * Returns a token that can be passed to [stopObservingStreamContainer] when observing
         * the stream container is no longer required.
         */
        @JvmStatic
        fun observeStreamContainer(
            aacStreamContainer: AACStreamContainer,
            onUpdate: (List<Card>) -> Unit
        ): String {
            checkHasInitialised()

            return aacsdkGlobal.observeStreamContainer(aacStreamContainer, onUpdate)
        }

        /**
         * Stops observing changes for the specified token.
         */
        @JvmStatic
        fun stopObservingStreamContainer(token: String) {
            checkHasInitialised()

            aacsdkGlobal.stopObserving(token)
        }

        /**
         * Fetches the number of existing cards in the [AACStreamContainer] and returns a result through the [onCardCountReceived] callback.
         */
        @JvmStatic
        fun getCardCountForStreamContainer(streamContainerId: String, onCardCountReceived: (Int) -> Unit) {
            // Each call launches in a new scope that nothing cancels, so the callback runs on
            // dispatcher rather than the caller's thread. The init check also runs inside the
            // coroutine, so its failure never reaches the caller.
            CoroutineScope(dispatcher).launch {
                val count = getCardCountForStreamContainer(streamContainerId)
                onCardCountReceived(count)
            }
        }

        /**
         * Fetches the number of existing cards in the [AACStreamContainer] and returns live data as a [LiveData].
         */
        @JvmStatic
        fun getLiveCardCountForStreamContainer(aacStreamContainer: AACStreamContainer): LiveData<Int> {
            checkHasInitialised()

            return aacsdkGlobal.getLiveCardCount(aacStreamContainer)
        }

        /**
         * Gets the number of cards in the specified container as a [LiveData].
         */
        @JvmStatic
        fun getLiveCardCountForStreamContainer(streamContainerId: String): LiveData<Int> {
            checkHasInitialised()

            return aacsdkGlobal.getLiveCardCountById(streamContainerId)
        }

        /**
         * Gets the number of cards in the specified container.
         */
        @JvmStatic
        suspend fun getCardCountForStreamContainer(streamContainerId: String): Int {
            checkHasInitialised()

            return aacsdkGlobal.getCardCount(streamContainerId)
        }

        @JvmStatic
        fun registerDeviceForNotifications(fcmToken: String) {
            // Registers with no completion callback.
            registerDeviceForNotifications(fcmToken, null)
        }

        /**
         * Registers an FCM token with the SDK for the device no which the SDK is running.
         * Once registered, the SDK calls onComplete() and returns an [AACSDKRegistrationCallback] instance.
         */
        @JvmStatic
        fun registerDeviceForNotifications(fcmToken: String, onComplete: ((AACSDKRegistrationCallback) -> Unit)? = null) {
            checkHasInitialised()

            aacsdkNotifications.registerDevice(appContext, fcmToken, onComplete)
        }

        @JvmStatic
        fun deregisterDeviceForNotifications() {
            // Deregisters with no completion callback.
            deregisterDeviceForNotifications(null)
        }

        /**
         * Unregisters the device for all notifications from the SDK.
         * Once unregistered, the SDK calls onDeregisterComplete() and returns an [AACSDKRegistrationCallback] instance.
         */
        @JvmStatic
        fun deregisterDeviceForNotifications(onDeregisterComplete: ((AACSDKRegistrationCallback) -> Unit)? = null) {
            checkHasInitialised()

            // With no token delegate or an invalid token this returns without calling
            // onDeregisterComplete, so callers get no callback at all.
            if (aacsdkGlobal.tokenDelegate?.isTokenValid() != true) {
                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                val token = AACSdkHolder.getInstance().tokenDelegate!!.getToken()

                aacsdkNotifications.unregisterDevice(appContext, token, onDeregisterComplete)
            }
        }

        /**
         * Attempts to parse the received PendingIntent content into a parsable object.
         */
        @JvmStatic
        fun notificationFromPushNotificationPayload(intent: Intent): AACPushNotification? {
            // The payload is read from the "atomic" extra. Missing extras or a missing key return
            // null without calling the parser.
            val payload = intent.extras?.getString("atomic") ?: return null

            return aacsdkNotifications.parsePayload(payload)
        }

        /**
         * Attempts to send an event related to an AACPushNotification.
         */
        @JvmStatic
        fun sendEvent(
            eventPayload: AACEventPayload,
            completionListener: SendEventListener,
        ) {
            checkHasInitialised()

            aacsdkNotifications.sendEvent(eventPayload, completionListener)
        }

        @JvmStatic
        fun notificationFromPushNotificationPayload(message: Map<String, String>): AACPushNotification? {
            // A message without an "atomic" entry returns null without calling the parser.
            val payload = message["atomic"] ?: return null

            return aacsdkNotifications.parsePayload(payload)
        }

        /**
         * Registers specific stream containers to receive push notifications when a card is delivered.
         * When the API is called, the SDK generates an [AACSDKRegistrationCallback] object and passes it to the completionListener.
         */
        @JvmStatic
        fun registerStreamContainersForNotifications(
            streamContainerIds: List<String>,
            completionListener: ((AACSDKRegistrationCallback) -> Unit)? = null,
        ) {
            checkHasInitialised()

            // This passes null for registerAll, unlike the overload below, which forwards the
            // caller's Boolean.
            aacsdkNotifications.registerStreamContainers(
                AACSDK.appContext,
                streamContainerIds,
                null,
                completionListener,
            )
        }

        /**
         * Registers specific stream containers to receive push notifications when a card is delivered.
         * When the API is called, the SDK generates an [AACSDKRegistrationCallback] object and passes it to the completionListener.
         */
        @JvmStatic
        fun registerStreamContainersForNotifications(
            streamContainerIds: List<String>,
            registerAll: Boolean,
            completionListener: ((AACSDKRegistrationCallback) -> Unit)? = null,
        ) {
            checkHasInitialised()

            aacsdkNotifications.registerStreamContainers(
                AACSDK.appContext,
                streamContainerIds,
                registerAll,
                completionListener,
            )
        }

        fun checkHasInitialised() {
            check(hasInitialized.get()) {
                "You must initialize the Atomic SDK in your application. Call `AACSDK.init(context)` first."
            }
        }

        // OLD APIs

        @JvmStatic
        fun setSessionDelegate(callback: ((String) -> Unit) -> Unit) {
            checkHasInitialised()

            // The !! throws NullPointerException if there is no token delegate. The AUTH_TOKEN
            // change is notified only after the fetcher is set.
            aacsdkGlobal.tokenDelegate!!.tokenFetcher = callback

            aacsdkGlobal.notifyConfigChanged(ConfigKey.AUTH_TOKEN)
        }

        @JvmStatic
        fun onCardAction(
            aacStreamContainer: AACStreamContainer,
            action: AACCardAction,
            resultBlock: ((AACCardActionResult) -> Unit)?
        ) {
            checkHasInitialised()

            aacsdkGlobal.onCardAction(aacStreamContainer, action, resultBlock)
        }

        /**
         * Fetches the number of cards in the specified container and returns it via a callback.
         */
        @JvmStatic
        fun getCardCountForStreamContainer(
            streamContainerId: String,
            sessionDelegate: AACSessionDelegate,
            onCardCountReceived: (Int) -> Unit
        ) {
            // sessionDelegate is ignored; this delegates to the two-argument callback form.
            getCardCountForStreamContainer(streamContainerId, onCardCountReceived)
        }

        /**
         * Gets the number of cards in the specified container.
         */
        @JvmStatic
        suspend fun getCardCountForStreamContainer(
            streamContainerId: String,
            session: AACSessionDelegate?
        ): Int {
            // session is ignored; the count comes from the holder as in the one-argument form.
            checkHasInitialised()

            return aacsdkGlobal.getCardCount(streamContainerId)
        }

        /**
         * Deprecated; always throws an [AACSDKException].
         */
        @JvmStatic
        @Deprecated(
            "sendUserSettings has been deprecated. Use `updateUser` instead.",
            replaceWith = ReplaceWith("updateUser(userSettings, resultBlock)")
        )
        @Throws(AACSDKException::class)
        fun sendUserSettings(
            userSettings: AACUserSettings,
            resultBlock: ((AACSDKSendUserSettingsResult) -> Unit)? = null
        ) {
            // This always throws, whatever the arguments.
            throw AACSDKException("sendUserSettings has been deprecated. Use `updateUser` instead.")
        }

        @JvmStatic
        fun registerDeviceForNotifications(
            fcmToken: String,
            sessionDelegate: AACSessionDelegate
        ) {
            // sessionDelegate is ignored, and registration proceeds with no completion callback.
            registerDeviceForNotifications(fcmToken, null)
        }

        /**
         * Registers an FCM token with the SDK for the device no which the SDK is running.
         * Once registered, the SDK calls onComplete() and returns an [AACSDKRegistrationCallback] instance.
         */
        @JvmStatic
        fun registerDeviceForNotifications(
            fcmToken: String,
            sessionDelegate: AACSessionDelegate,
            onComplete: ((AACSDKRegistrationCallback) -> Unit)? = null
        ) {
            // sessionDelegate is ignored.
            registerDeviceForNotifications(fcmToken, onComplete)
        }

        @JvmStatic
        fun registerStreamContainersForNotifications(
            streamContainerIds: List<String>,
            sessionDelegate: AACSessionDelegate
        ) {
            // This forwards to the three-argument overload, which itself ignores sessionDelegate.
            registerStreamContainersForNotifications(streamContainerIds, sessionDelegate, null)
        }

        /**
         * Registers specific stream containers to receive push notifications when a card is delivered.
         * When the API is called, the SDK generates an [AACSDKRegistrationCallback] object and passes it to the completionListener.
         */
        @JvmStatic
        fun registerStreamContainersForNotifications(
            streamContainerIds: List<String>,
            sessionDelegate: AACSessionDelegate,
            completionListener: ((AACSDKRegistrationCallback) -> Unit)? = null
        ) {
            // sessionDelegate is ignored.
            registerStreamContainersForNotifications(streamContainerIds, completionListener)
        }

        /**
         * Fetches the user metrics and returns them via a callback.
         */
        @JvmStatic
        fun userMetrics(sessionDelegate: AACSessionDelegate, onUserMetricsReceived: (AACUserMetrics) -> Unit) {
            // sessionDelegate is ignored.
            userMetrics(onUserMetricsReceived)
        }

        /**
         * Fetches the user metrics and returns them via a callback.
         */
        @JvmStatic
        fun userMetrics(onUserMetricsReceived: (AACUserMetrics) -> Unit) {
            // Like the card count wrapper, this uses an uncancelled scope on dispatcher, and an
            // init failure is raised inside the coroutine.
            CoroutineScope(dispatcher).launch {
                val metrics = userMetrics()
                onUserMetricsReceived(metrics)
            }
        }

        /**
         * Returns useful information about the logged in user
         */
        @JvmStatic
        suspend fun userMetrics(sessionDelegate: AACSessionDelegate): AACUserMetrics {
            // sessionDelegate is ignored.
            return userMetrics()
        }

        /**
         * Returns useful information about the logged in user
         */
        @JvmStatic
        suspend fun userMetrics(): AACUserMetrics {
            checkHasInitialised()

            return aacsdkGlobal.getUserMetrics()
        }

        /**
         * Returns useful information about the logged in user
         */
        @JvmStatic
        fun userMetricsWithResult(onComplete: (AACSDKUserMetricsResult) -> Unit) {
            checkHasInitialised()

            aacsdkGlobal.fetchUserMetricsWithResult(onComplete)
        }

        /**
         * Registers fonts embedded in the app for use by the SDK.
         */
        @JvmStatic
        fun registerEmbeddedFonts(fonts: List<AACEmbeddedFont>) {
            // There is no init check here, so calling this before init throws on aacsdkGlobal.
            aacsdkGlobal.registerEmbeddedFonts(EmbeddedFonts(fonts))
        }

        /**
         * Deprecated; always throws an [AACSDKException].
         */
        @Deprecated(
            "The method AACSDK.notificationFromPushPayload(intent: Intent) has been deprecated. Use AACSDK.notificationFromPushNotificationPayload(intent: Intent) instead.",
            replaceWith = ReplaceWith("notificationFromPushNotificationPayload(intent)")
        )
        @JvmStatic
        @Throws(AACSDKException::class)
        fun notificationFromPushPayload(intent: Intent): AACPushNotification {
            throw AACSDKException("The method AACSDK.notificationFromPushPayload(intent: Intent) has been deprecated. Use AACSDK.notificationFromPushNotificationPayload(intent: Intent) instead.")
        }

        @Deprecated(
            "The method AACSDK.notificationFromPushPayload(intent: Intent) has been deprecated. Use AACSDK.notificationFromPushNotificationPayload(intent: Intent) instead.",
            replaceWith = ReplaceWith("notificationFromPushNotificationPayload(intent)")
        )
        @JvmStatic
        @Throws(AACSDKException::class)
        fun notificationFromPushPayload(intent: Intent, sessionDelegate: AACSessionDelegate): AACPushNotification {
            throw AACSDKException("The method AACSDK.notificationFromPushPayload(intent: Intent) has been deprecated. Use AACSDK.notificationFromPushNotificationPayload(intent: Intent) instead.")
        }

        /**
         * This always throws AACSDKException, whatever the message.
         */
        @JvmStatic
        @Throws(AACSDKException::class)
        fun notificationFromPushPayload(message: Map<String, String>): AACPushNotification {
            throw AACSDKException("The method AACSDK.notificationFromPushPayload(message: Map<String, String>) has been deprecated. Use AACSDK.notificationFromPushNotificationPayload(message: Map<String, String>) instead.")
        }

        /**
         * This always throws AACSDKException, whatever the arguments.
         */
        @JvmStatic
        @Throws(AACSDKException::class)
        fun notificationFromPushPayload(message: Map<String, String>, sessionDelegate: AACSessionDelegate): AACPushNotification {
            throw AACSDKException("The method AACSDK.notificationFromPushPayload(message: Map<String, String>) has been deprecated. Use AACSDK.notificationFromPushNotificationPayload(message: Map<String, String>) instead.")
        }

        @Deprecated(message = "AACSessionDelegate has been deprecated. Use `sendEvent` without the sessionDelegate parameter instead.",
            replaceWith = ReplaceWith("sendEvent(eventPayload, completionListener)"))
        @JvmStatic
        @Throws(AACSDKException::class)
        fun sendEvent(
            eventPayload: AACEventPayload,
            sessionDelegate: AACSessionDelegate,
            completionListener: SendEventListener,
        ) {
            // This always throws AACSDKException, whatever the arguments.
            throw AACSDKException("AACSessionDelegate has been deprecated. Use `sendEvent` without the sessionDelegate parameter instead.")
        }

        /**
         * Has no effect.
         */
        @JvmStatic
        @Deprecated(message = "The method AACSDK.setLoggingEnabled(enabled: Boolean) has been deprecated. Use AACSDK.enableDebugMode(level: Int) instead.",
            replaceWith = ReplaceWith("enableDebugMode()"))
        /**
         * The argument is ignored and logging is unchanged.
         */
        fun setLoggingEnabled(enabled: Boolean) {
            // do nothing
        }
    }
}
