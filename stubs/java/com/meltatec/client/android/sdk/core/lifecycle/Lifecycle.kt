// Stand-in for the behaviour SDK's lifecycle: the client's state, and the app's activities, fragments and touches turned into events.
package com.meltatec.client.android.sdk.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.meltatec.client.android.sdk.collection.SensorGateKeeper
import com.meltatec.client.android.sdk.collection.collectors.gestures.ILongPressEventEmitter
import com.meltatec.client.android.sdk.collection.collectors.gestures.ILongPressEventListener
import com.meltatec.client.android.sdk.contract.State
import com.meltatec.client.android.sdk.core.ActivityCache
import com.meltatec.client.android.sdk.events.ActivityChangedEvent
import com.meltatec.client.android.sdk.events.ApplicationMaximizedEvent
import com.meltatec.client.android.sdk.events.ApplicationMaximizingEvent
import com.meltatec.client.android.sdk.events.ApplicationMinimizedEvent
import com.meltatec.client.android.sdk.events.ApplicationMinimizingEvent
import com.meltatec.client.android.sdk.events.DialogFragmentEvent
import com.meltatec.client.android.sdk.events.FragmentChangedEvent
import com.meltatec.client.android.sdk.events.StateChangedEvent
import events.Event
import services.EventBusService

class StateService(private val post: (Event) -> Unit, private val onPause: () -> Unit, private val onResume: () -> Unit) {
    @Volatile
    var state = State.STOPPED
        private set

    fun moveTo(state: State) {
        this.state = state
        post(StateChangedEvent(state))
    }

    fun pause() {
        onPause()
        moveTo(State.PAUSED)
    }

    fun resume() {
        onResume()
        moveTo(State.STARTED)
    }
}

/** Posts the app's comings and goings, the activity and fragments shown, and hands touches to the gate and long presses to the listener. */
internal class ActivityTracker(
    private val eventBusService: EventBusService,
    private val activityCache: ActivityCache,
    private val sensorGateKeeper: SensorGateKeeper
) : Application.ActivityLifecycleCallbacks, ILongPressEventEmitter {
    private var startedActivities = 0
    private var longPressListener: ILongPressEventListener? = null

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) =
            eventBusService.post(if (fragment is DialogFragment) DialogFragmentEvent(fragment) else FragmentChangedEvent(fragment))
    }

    override fun setEventListener(listener: ILongPressEventListener) {
        longPressListener = listener
    }

    override fun removeEventListener(listener: ILongPressEventListener) {
        if (longPressListener == listener) longPressListener = null
    }

    /** An activity created before these callbacks were registered (the one the client starts with): its fragments, and its touches once resumed. */
    fun track(activity: Activity) {
        onActivityCreated(activity, null)
        if ((activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) onActivityResumed(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) {
            eventBusService.post(ApplicationMaximizingEvent())
            eventBusService.post(ApplicationMaximizedEvent())
        }
    }

    override fun onActivityResumed(activity: Activity) {
        activityCache.set(activity)
        val window = activity.window
        if (window.callback !is TouchCallback) window.callback = TouchCallback(activity, window.callback)
        eventBusService.post(ActivityChangedEvent(activity))
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) {
            eventBusService.post(ApplicationMinimizingEvent())
            eventBusService.post(ApplicationMinimizedEvent())
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private inner class TouchCallback(activity: Activity, private val callback: Window.Callback) : Window.Callback by callback {
        private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(event: MotionEvent) {
                longPressListener?.onLongPress(event)
            }
        })

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            sensorGateKeeper.onTouch()
            detector.onTouchEvent(event)
            return callback.dispatchTouchEvent(event)
        }
    }
}
