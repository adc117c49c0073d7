// Stand-in for the action-card SDK's host fragment of one stream container: loads the container's theme, then shows its card feed, and drives the update scheduler.
package com.torradex.actioncards.feed.feature.aacsdk_fragment

import actioncards.binding.FragmentAacsdkBinding
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import com.torradex.actioncards.feed.feature.loadtheme.LoadThemeFragment
import global.AACSdkHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AACSDKFragment : Fragment() {
    private val settings: AACSDKFragmentSettings
        get() = requireArguments().getParcelable(AACSDKFragmentSettings.TAG)!!

    internal val viewModel: AACSDKViewModel by viewModel {
        parametersOf(AACSdkHolder.getInstance().containers.get(settings.streamContainerInstanceId))
    }

    private var binding: FragmentAacsdkBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.events.observe(this) { event ->
            when (event) {
                AACSDKEvent.AACSDKFragmentInitialized, AACSDKEvent.OnLoadThemeRequested -> show(LoadThemeFragment.newInstance())
                AACSDKEvent.ThemeLoaded -> {
                    // The feed takes the dark alternate of the theme as the device's night mode asks, as the SDK's other screens do.
                    val isNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                    viewModel.themeManager?.updateInterfaceStyle(viewModel.aacStreamContainer, isNightMode)
                    show(CardFeedFragment.newInstance())
                }
                else -> {}
            }
        }
        if (savedInstanceState == null) viewModel.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAacsdkBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
        binding = null
        // Its container view went with its host's view (a screen stacked over the host): the feed leaves its manager, so
        // the host's next view (a lazy list's item made only on layout) is not searched for it; the host attaches a new one.
        if (!isRemoving) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    private fun show(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(binding?.container?.id ?: return, fragment).commitAllowingStateLoss()
    }

    fun onFilterCardsByIdRequested(cardId: String, limit: Int) = viewModel.onFilterCardsByIdRequested(cardId, limit)

    fun onUpdateVariablesRequested() = viewModel.onUpdateVariablesRequested()

    companion object {
        fun start(viewId: Int, fragmentManager: FragmentManager, settings: AACSDKFragmentSettings) {
            val fragment = AACSDKFragment().apply { arguments = Bundle().apply { putParcelable(AACSDKFragmentSettings.TAG, settings) } }
            fragmentManager.beginTransaction().replace(viewId, fragment, settings.streamContainerInstanceId).commit()
        }
    }
}
