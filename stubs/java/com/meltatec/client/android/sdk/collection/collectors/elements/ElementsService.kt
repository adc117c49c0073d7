// Stand-in for the behaviour SDK's View elements: the text views of each fragment shown, masked, as element rows.
package com.meltatec.client.android.sdk.collection.collectors.elements

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.DataQueueService
import com.meltatec.client.android.sdk.di.getSdkInjector
import configuration.ConfigurationRepository
import elementmodels.ElementModel
import l8.ContextIdCache
import masking.CoordinatesMaskingService
import masking.TextMaskingService
import touchevents.IntPoint

class ElementsService(
    private val configuration: ConfigurationRepository,
    private val dataQueueService: DataQueueService,
    private val contextIdCache: ContextIdCache,
    private val textMaskingService: TextMaskingService,
    private val coordinatesMaskingService: CoordinatesMaskingService
) {
    private val enumerator = DFSViewEnumerator()

    fun processFragment(fragment: Fragment) {
        val root = fragment.view
        if (root == null || !configuration.isEnabled(ConfigKeys.isElements)) return
        enumerator.getAllChildren(root).filterIsInstance<TextView>().forEach { view ->
            val hash = System.identityHashCode(view)
            val isInput = view is EditText || getSdkInjector().provideReactNativeWorkaroundService().isReactNativeEditText(view)
            val location = IntArray(2).also { view.getLocationOnScreen(it) }
            val point = coordinatesMaskingService.maskPoint(IntPoint(location[0], location[1]))
            val text = textMaskingService.maskText(
                view.text.toString(), hash.toString(), view.transformationMethod is PasswordTransformationMethod, !isInput
            )
            val description = view.contentDescription?.let { textMaskingService.maskText(hash.toString(), it.toString()) }
            val model = ElementModel(view.javaClass.simpleName, text, description, point.x, point.y, view.width, view.height, hash)
            model.contextId = contextIdCache.get()
            dataQueueService.add(CollectorID.Elements.id, model)
        }
    }
}
