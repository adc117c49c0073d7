/*
 * Shows loading and error screens while a feed theme loads, and passes the result to the parent
 * AACSDKFragment's view model. The fragment's own view model is built from the parent's stream
 * container, so the parent must already be attached when the view model is first read.
 * onViewCreated themes the binding first and then subscribes to events. Only multicard feeds show
 * progress or error views, but both error events are reported to the parent for any feed type.
 */
package com.torradex.actioncards.feed.feature.loadtheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.torradex.actioncards.feed.feature.aacsdk_fragment.AACSDKFragment
import com.torradex.actioncards.feed.feature.aacsdk_fragment.AACSDKViewModel
import actioncards.binding.LoadThemeFragmentBinding
import com.torradex.actioncards.renderer.theme.ThemeManager
import org.koin.core.component.KoinComponent
import errors.ThemeException

class LoadThemeFragment : Fragment(), KoinComponent {
    companion object {
        @JvmStatic
        fun newInstance(): LoadThemeFragment {
            return LoadThemeFragment()
        }
    }

    private var _binding: LoadThemeFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding: LoadThemeFragmentBinding
        get() = _binding!!

    // The view model is created with the parent's stream container
    val viewModel: LoadThemeViewModel by viewModel { parametersOf(aacsdkViewModel.aacStreamContainer) }

    private fun initObservers() {
        // Observing with viewLifecycleOwner stops delivery after onDestroyView, which matters
        // because the binding getter throws once the view is gone.
        viewModel.events.observe(viewLifecycleOwner, Observer { loadThemeEvent ->
            when (loadThemeEvent) {
                is LoadThemeEvent.ThemeLoadInProgress -> {
                    // Single-card feeds had every indicator hidden in applyTheme, so only
                    // multicard feeds update the views here.
                    if (isMulticardFeed()) {
                        binding.displayThemeLoadInProgress()
                    }
                }
                is LoadThemeEvent.ThemeLoadError -> {
                    if (isMulticardFeed()) {
                        binding.displayServerError()
                    }
                    // The parent is told about the failure whether or not an error view is shown.
                    aacsdkViewModel.onLoadThemeError()
                }
                is LoadThemeEvent.ThemeLoadSuccess -> onThemeLoaded(loadThemeEvent.themeManager)
                is LoadThemeEvent.Offline -> {
                    if (isMulticardFeed()) {
                        binding.displayConnectionError()
                    }
                    aacsdkViewModel.onLoadThemeError()
                }
            }
        })

        // Both retry buttons start the same retry, whichever error is on screen.
        binding.networkErrorButton.setOnClickListener {
            viewModel.onRetryClick()
        }

        binding.apiErrorButton.setOnClickListener {
            viewModel.onRetryClick()
        }
    }

    private fun isMulticardFeed() = viewModel.streamContainer.isMultiCardFeed
    private fun onThemeLoaded(themeManager: ThemeManager) = aacsdkViewModel.onThemeLoaded(themeManager)

    /**
     * Throws if the parent fragment is missing or is not an AACSDKFragment.
     */
    val aacsdkViewModel: AACSDKViewModel
        get() = (parentFragment as AACSDKFragment).viewModel

    // Override Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LoadThemeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the backing field stops the binding from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A ThemeException is routed into the view model's error path, so a bad theme does not
        // crash view creation.
        try {
            val streamContainer = viewModel.streamContainer
            binding.applyTheme(streamContainer, isMulticardFeed())
        } catch (e: ThemeException) {
            viewModel.onLoadThemeError()
        }

        // This runs even after a theme failure, so the event observer and the retry buttons are
        // still set up.
        initObservers()
    }
}
