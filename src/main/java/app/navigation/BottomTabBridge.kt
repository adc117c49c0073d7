package app.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import banking.navigation.BottomTabController
import java.lang.ref.WeakReference
import nz.co.dorrifen.one.model.event.BottomTabHighlightEvent
import nz.co.dorrifen.one.navigation.BottomTab
import nz.co.dorrifen.one.ui.common.ViewHelper
import org.greenrobot.eventbus.EventBus

/**
 * BottomNavController's bridge to the screen: a tab is highlighted by MasterActivity (through the
 * event bus), and the back stack is the one of the container fragment the resumed activity shows.
 */
class BottomTabBridge(
    application: Application,
    private val eventBus: EventBus
) : BottomTabController, Application.ActivityLifecycleCallbacks {

    private var resumedActivity: WeakReference<FragmentActivity>? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun openTab(tab: BottomTab) {
        eventBus.post(BottomTabHighlightEvent(tab))
    }

    override fun popBackStack() {
        containerFragmentManager()?.let { ViewHelper.popBackStack(it) }
    }

    /**
     * Back to the shown screen's own entry: what stands over it goes, and the screen that asks
     * (the profile menu as it opens) stays as the root of what is left.
     */
    override fun clearBackStack() {
        containerFragmentManager()?.takeIf { it.backStackEntryCount > 0 }?.let { it.popBackStack(it.getBackStackEntryAt(it.backStackEntryCount - 1).id, 0) }
    }

    private fun containerFragmentManager(): FragmentManager? =
        resumedActivity?.get()?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible }?.childFragmentManager

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = (activity as? FragmentActivity)?.let { WeakReference(it) }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity?.get() === activity) resumedActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
