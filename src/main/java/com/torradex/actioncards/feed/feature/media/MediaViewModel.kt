/*
 * Holds the container, theme manager, image URL and description for the media screen. getTheme
 * updates the shared theme manager for the container and night mode, then returns that same
 * instance.
 */
package com.torradex.actioncards.feed.feature.media

import com.torradex.actioncards.feed.ui.common.BaseViewModel
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACStreamContainer

class MediaViewModel(
    val aacStreamContainer: AACStreamContainer,
    val themeManager: ThemeManager,
    val src: String,
    val description: String
) : BaseViewModel<MediaEvent>() {

    fun getTheme(isNightMode: Boolean): ThemeManager {
        themeManager.updateInterfaceStyle(aacStreamContainer, isNightMode)
        return themeManager
    }
}
