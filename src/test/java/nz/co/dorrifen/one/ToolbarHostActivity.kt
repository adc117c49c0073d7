package nz.co.dorrifen.one

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import nz.co.dorrifen.one.ui.base.ToolbarFragment

/** Hosts the app's toolbar screens in tests as MasterActivity does: an AppCompat activity with their callbacks, joined to the app's graph. */
class ToolbarHostActivity : AppCompatActivity(), ToolbarFragment.ActivityCallbacks, GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
