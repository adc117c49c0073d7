package analytics

import android.os.SystemClock
import app.analytics.dynatrace.DynatraceActionTracker
import dynatrace.DynatraceAction
import dynatrace.DynatraceBridge
import analytics.tracking.AnalyticsTracker as AdobeTracker

/**
 * The app's analytics: screens go to Adobe as pages and events as actions, each with the global
 * analytics state, its screen and its data. An event without a screen is reported against the
 * current page (Analytics.pageName). Timed events are Dynatrace actions, reported with their
 * duration when stopped.
 */
class AnalyticsTracker @JvmOverloads constructor(
    private val globalAnalyticsState: GlobalAnalyticsState,
    private val adobe: AdobeTracker = AdobeTracker(),
    private val dynatrace: DynatraceBridge = DynatraceActionTracker(),
) {
    private class TimedEvent(val startedAt: Long, val action: DynatraceAction)

    private val timedEvents = mutableMapOf<String, TimedEvent>()

    fun trackScreen(screen: AnalyticsScreen) {
        Analytics.pageName = screen.name
        adobe.trackPage(screen.name, globalAnalyticsState.toContextData())
    }

    fun trackScreen(screenName: String) = trackScreen(AnalyticsScreen(screenName))

    fun track(screen: AnalyticsScreen) = trackScreen(screen)

    /** A screen view that carries data of its own. */
    fun trackScreenEvent(screenName: String, properties: Map<String, String>) {
        Analytics.pageName = screenName
        adobe.trackPage(screenName, globalAnalyticsState.toContextData() + properties)
    }

    @JvmOverloads
    fun trackEvent(event: AnalyticsEvent, screen: AnalyticsScreen? = null, data: Map<String, Any?>? = null) {
        if (event is AnalyticsAction.ScreenView) {
            return trackScreen(AnalyticsScreen(event.name))
        }
        val contextData = globalAnalyticsState.toContextData().toMutableMap()
        (screen?.name ?: Analytics.pageName)?.let { contextData["pageName"] = it }
        contextData += event.properties
        data?.forEach { (key, value) -> contextData[key] = value.toString() }
        adobe.trackEvent(event.name, contextData)
    }

    @JvmName("trackEventWithParams")
    fun trackEvent(event: AnalyticsEvent, screen: AnalyticsScreen?, params: Map<String, Any?>) =
        trackEvent(event, screen, data = params)

    @JvmOverloads
    fun track(event: AnalyticsEvent, screen: AnalyticsScreen? = null, data: Map<String, Any?>? = null) =
        trackEvent(event, screen, data)

    fun send(event: AnalyticsEvent, screen: AnalyticsScreen?) = trackEvent(event, screen)

    fun trackWithProperties(event: AnalyticsEvent, screen: AnalyticsScreen?, properties: Map<String, Any?>) =
        trackEvent(event, screen, properties)

    fun trackCustomEvent(eventName: String, data: Map<String, String>) =
        trackEvent(AnalyticsEvent.Custom(eventName), null, data)

    fun trackAction(action: String) = adobe.trackAction(action)

    fun trackAction(action: AnalyticsAction) = adobe.trackAction(action.value)

    fun trackDeeplink(deeplink: String) = adobe.trackLink(deeplink)

    fun setScreen(screenName: String) {
        Analytics.pageName = screenName
    }

    fun setCurrentScreen(screen: AnalyticsScreen) = setScreen(screen.name)

    /** Hits are handed to Adobe as they are tracked, so none are held back here to flush. */
    fun flush() = Unit

    fun startTimedEvent(eventName: String) {
        timedEvents[eventName] = TimedEvent(SystemClock.elapsedRealtime(), dynatrace.enterAction2(eventName))
    }

    /** Ends the timed event's Dynatrace action and reports the event with its duration in milliseconds. */
    fun stopTimedEvent(eventName: String) {
        val timedEvent = timedEvents.remove(eventName) ?: return
        // DynatraceBridge.start leaves the action.
        dynatrace.start(timedEvent.action)
        trackEvent(AnalyticsEvent(eventName), null, mapOf("duration" to SystemClock.elapsedRealtime() - timedEvent.startedAt))
    }

    /** Drops the timed event without reporting it. */
    fun resetTimedEvent(eventName: String) {
        timedEvents.remove(eventName)
    }

    fun startTimer(eventName: String) = startTimedEvent(eventName)

    fun stopTimer(eventName: String) = stopTimedEvent(eventName)

    fun startTiming(eventName: String) = startTimedEvent(eventName)

    fun stopTiming(eventName: String) = stopTimedEvent(eventName)
}
