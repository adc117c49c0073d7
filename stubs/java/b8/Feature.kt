// Stand-in for the behaviour SDK's add-on module contract: the client creates each listed module once its session runs.
package b8

import android.app.Activity
import android.app.Application
import c8.CollectorService
import com.meltatec.android.commonsdk.backend.BackendModel
import com.meltatec.android.commonsdk.collection.DataQueueService
import configuration.ConfigurationRepository
import focus.FocusManager
import l8.ContextIdCache

interface Feature {
    val commonVersion: String

    fun dependencies(): List<Class<out Feature>>

    fun onCreateModule(
        application: Application,
        activity: Activity?,
        configuration: ConfigurationRepository,
        dataQueueService: DataQueueService,
        collectorService: CollectorService,
        focusManager: FocusManager,
        contextIDCache: ContextIdCache,
        callback: (String, BackendModel) -> Unit
    )
}
