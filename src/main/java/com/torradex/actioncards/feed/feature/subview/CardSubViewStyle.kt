/*
 * Extension functions on the subview view binding that show the error banner with a message,
 * switch the toolbar's back arrow and drop shadow on or off, and colour and size the toolbar,
 * content area and shadow from a ThemeManager's navigation and default values.
 */
package com.torradex.actioncards.feed.feature.subview

import android.graphics.PorterDuff
import actioncards.binding.ActionCardSubviewBinding
import com.torradex.actioncards.feed.ui.views.gone
import com.torradex.actioncards.feed.ui.views.visible
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.ShadowColor
import com.torradex.actioncards.renderer.theme.ShapeBlur
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

internal fun ActionCardSubviewBinding.showErrorBanner(message: String) {
    aacSubviewErrorBanner.visible()
    aacSubviewErrorBanner.setInfoText(message)
    aacSubviewErrorBanner.show()
}

/**
 * showToolbar and hideToolbar keep the back arrow and drop shadow in the same visibility state;
 * hiding uses gone, so neither view takes up layout space.
 */
internal fun ActionCardSubviewBinding.showToolbar() {
    backArrow.visible()
    aacDropShadow.visible()
}

internal fun ActionCardSubviewBinding.hideToolbar() {
    aacDropShadow.gone()
    backArrow.gone()
}

internal fun ActionCardSubviewBinding.applyTheme(theme: ThemeManager) {
    aacSubviewErrorBanner.applyTheme(theme)
    theme.applyTextStyling(toolbarTitle, Text.navigationTitle, TextColor.navigationTitle)
    // SRC_IN tints the arrow icon with the navigation action text colour while keeping the icon's
    // shape.
    backArrowIcon.setColorFilter(theme.getTextColor(TextColor.navigationAction), PorterDuff.Mode.SRC_IN)

    appBar.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.navigation))
    content.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.Default))

    aacDropShadow.setColorFilter(
        theme.getShadowColor(ShadowColor.navigation),
        PorterDuff.Mode.SRC_IN
    )
    // The shadow strip's height is taken from the theme's navigation shadow blur value, so that
    // setting decides how tall the shadow is.
    aacDropShadow.layoutParams.height = theme.getBlur(ShapeBlur.navigationShadow)
}
