package nz.co.dorrifen.one.feature.profile.internal

import androidx.annotation.DrawableRes

internal object ProfileContract {

    /**
     * A row's icon: one of the theme's glyphs, an action glyph at the row's end, or a drawable.
     */
    sealed interface Icon {
        enum class Functional : Icon {
            NOTIFICATION,
            PROFILE,
            SETTINGS,
            MANAGE_CARDS,
            FUND_TRANSFER,
            FIND_AND_CONTACT_US,
            HOW_TO_USE_DORRIFEN,
            FX_RATES,
        }

        enum class ActionIcon : Icon {
            CHEVRON_RIGHT,
            WEBSITE_LINK,
        }

        data class Drawable(@DrawableRes val id: Int) : Icon
    }
}
