/*
 * Lists the four outcomes of loading a feed theme: in progress, success carrying the loaded
 * ThemeManager, offline, or load error.
 */
package com.torradex.actioncards.feed.feature.loadtheme

import com.torradex.actioncards.feed.ui.common.BaseEvent
import com.torradex.actioncards.renderer.theme.ThemeManager

sealed class LoadThemeEvent : BaseEvent {
    class ThemeLoadSuccess(val themeManager: ThemeManager) : LoadThemeEvent()
    object Offline : LoadThemeEvent()
    object ThemeLoadError : LoadThemeEvent()
    object ThemeLoadInProgress : LoadThemeEvent()
}
