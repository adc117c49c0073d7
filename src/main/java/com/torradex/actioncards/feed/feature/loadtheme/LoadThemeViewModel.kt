/*
 * Loads a theme through the repository and reports each stage as a posted LoadThemeEvent.
 * fetchTheme posts an in-progress event, then stores the theme config result in aacsdkResult, and
 * loads the theme itself only when that result is a Payload or a Success. Error handling reads the
 * stored result, mapping Cancelled to Offline and Failure to ThemeLoadError. onResume and
 * onRetryClick run the fetch on the injected dispatcher and log any exception it throws, while
 * onPause resets the stored result.
 */
package com.torradex.actioncards.feed.feature.loadtheme

import analytics.MiniAacAnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.data.repository.ThemeRepository
import app.events.ActionResult
import app.events.Command
import com.torradex.actioncards.feed.ui.common.BaseViewModel
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer
import kotlinx.coroutines.CoroutineDispatcher
import com.torradex.actioncards.feed.lib.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadThemeViewModel(
	val streamContainer: AACStreamContainer,
	private val aacsdkRepository: ThemeRepository,
	private val miniAnalytics: MiniAacAnalyticsTracker,
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel<LoadThemeEvent>() {

	/**
	 * onLoadThemeError reads this field, so fetchTheme assigns it before any error path runs.
	 */
	internal var aacsdkResult: Command = Command.createDefault()

	suspend fun fetchTheme() {
		postEvent(LoadThemeEvent.ThemeLoadInProgress)
		aacsdkResult = aacsdkRepository.loadThemeConfig()
		val entity = when (val result = aacsdkResult.result) {
			is ActionResult.Payload<*> -> {
				aacsdkRepository.loadTheme()
			}

			is ActionResult.Failure -> {
				result.error?.let(miniAnalytics::track)
				onLoadThemeError()
				return
			}

			is ActionResult.Success -> {
				aacsdkRepository.loadTheme()
			}

			else -> {
				// Cancelled lands here and becomes Offline; any other result posts nothing.
				onLoadThemeError()
				return
			}
		}
		// A null entity or theme posts nothing further after the in-progress event.
		entity?.theme?.let { payload ->
			postEvent(LoadThemeEvent.ThemeLoadSuccess(ThemeManager(payload)))
		}
	}

	fun onLoadThemeError() {
		when (aacsdkResult.result) {
			is ActionResult.Cancelled -> {
				postEvent(LoadThemeEvent.Offline)
			}

			is ActionResult.Failure -> {
				postEvent(LoadThemeEvent.ThemeLoadError)
			}
			else -> {}
		}
	}

	fun onPause() {
		aacsdkResult = Command.createDefault()
	}

	fun onResume() {
		viewModelScope.launch(dispatcher + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			fetchTheme()
		}
	}

	fun onRetryClick() {
		viewModelScope.launch(dispatcher + CoroutineExceptionHandler { _, e -> Logger.error(e) }) {
			fetchTheme()
		}
	}
}
