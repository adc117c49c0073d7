// Stand-in for the action-card SDK's host fragment of one stream container, added to the host app's view under the container's instance id (the card feed screens it hosts are not in the build yet).
package com.torradex.actioncards.feed.feature.aacsdk_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class AACSDKFragment : Fragment() {
    private val settings: AACSDKFragmentSettings
        get() = requireArguments().getParcelable(AACSDKFragmentSettings.TAG)!!

    private var filteredCardId: String? = null
    private var filteredLimit = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    fun onFilterCardsByIdRequested(cardId: String, limit: Int) {
        filteredCardId = cardId.ifEmpty { null }
        filteredLimit = limit
    }

    fun onUpdateVariablesRequested() {}

    companion object {
        fun start(viewId: Int, fragmentManager: FragmentManager, settings: AACSDKFragmentSettings) {
            val fragment = AACSDKFragment().apply { arguments = Bundle().apply { putParcelable(AACSDKFragmentSettings.TAG, settings) } }
            fragmentManager.beginTransaction().replace(viewId, fragment, settings.streamContainerInstanceId).commit()
        }
    }
}
