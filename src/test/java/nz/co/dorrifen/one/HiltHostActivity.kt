package nz.co.dorrifen.one

import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** An activity whose component is the app's activity component, as a Hilt activity's is, to host the app's injected fragments. */
class HiltHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {

    private val componentManager = ActivityComponentManager(this)

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
