/*
 * Maps design roles onto a fixed palette. An implementation supplies the 54 palette colours, and
 * every role below is a getter with a default body that returns one of those entries, so supplying
 * the palette supplies all the roles. Each role reads its entry on every access, so recolouring
 * one palette entry moves every role that names it. Many roles share an entry, and
 * similar-sounding roles do not always match.
 */
package app.designsystem

import androidx.compose.ui.graphics.Color

/**
 * The app's one colour interface: the palette entries an implementation supplies, and the roles
 * that screens read through AppTheme.colors, each pointing at one palette entry.
 */
interface DesignSystemColors {
    /**
     * Palette entries have no default; an implementation must supply each one, and the roles below
     * read only these.
     */
    val white13Color: Color
    val graphiteColor: Color
    val silverGrey4Color: Color
    val red1Color: Color
    val navy1Color: Color
    val grey3Color: Color
    val grey11Color: Color
    val white6Color: Color
    val grey1Color: Color
    val grey4Color: Color
    val deepRed3Color: Color
    val grey10Color: Color
    val slate3Color: Color
    val ghostWhiteColor: Color
    val deepRed4Color: Color
    val white15Color: Color
    val white2Color: Color
    val grey13Color: Color
    val slate4Color: Color
    val lavenderGrey1Color: Color
    val lightGrey3Color: Color
    val darkGrey1Color: Color
    val white4Color: Color
    val orange2Color: Color
    val purple1Color: Color
    val silverGrey2Color: Color
    val slate1Color: Color
    val grey15Color: Color
    val white11Color: Color
    val charcoal8Color: Color
    val paleGrey1Color: Color
    val red5Color: Color
    val white12Color: Color
    val red3Color: Color
    val charcoal3Color: Color
    val slate5Color: Color
    val red4Color: Color
    val darkGrey3Color: Color
    val lightGrey1Color: Color
    val offWhite2Color: Color
    val paleGrey2Color: Color
    val blue2Color: Color
    val charcoal5Color: Color
    val grey8Color: Color
    val navy3Color: Color
    val midGrey2Color: Color
    val teal2Color: Color
    val charcoal9Color: Color
    val white7Color: Color
    val slate6Color: Color
    val white5Color: Color
    val grey12Color: Color
    val darkGrey2Color: Color
    val paleGrey5Color: Color

    /**
     * primary, accent and refreshIndicatorContent all read red1Color, so changing that entry
     * recolours all three together.
     */
    val primary get() = red1Color
    val accent get() = red1Color
    val brandTint get() = red3Color
    /**
     * Builds a new Brand on each read; Brand is a plain class, so two reads give different objects
     * that are not equal.
     */
    val brand get() = Brand(primary = red1Color, accessible = deepRed3Color, tertiary = navy1Color)
    /**
     * Like brand, this gives a fresh Neutral on each read; its textPrimary is charcoal3Color, the
     * same entry as the textPrimary role below.
     */
    val neutral get() = Neutral(cardOn = charcoal8Color, textPrimary = charcoal3Color)
    val secondary get() = slate1Color
    val tertiary get() = teal2Color
    val onPrimary get() = white11Color
    val onSecondary get() = white12Color
    val onTertiary get() = lavenderGrey1Color
    val highlight get() = silverGrey4Color
    val onHighlight get() = white7Color
    val shadow get() = paleGrey5Color
    val background get() = ghostWhiteColor
    val surface get() = white2Color
    val surfaceSelected get() = paleGrey1Color
    val onSurface get() = charcoal9Color
    val onSurfaceSelected get() = navy1Color
    val onSurfaceVariant get() = grey8Color
    val cardBackground get() = white4Color
    val cardTextColor get() = charcoal8Color
    val iconBackground get() = paleGrey2Color
    /**
     * outline shares navy1Color with onSurfaceSelected, bannerIconTint, largeBannerIconTint,
     * textHeadingDefault and brand's tertiary.
     */
    val outline get() = navy1Color
    val border get() = lightGrey1Color
    /**
     * border and borderColor are different entries, lightGrey1Color against lightGrey3Color;
     * divider matches borderColor, and buttonDisabledBackground matches border.
     */
    val borderColor get() = lightGrey3Color
    val divider get() = lightGrey3Color
    val scrim get() = charcoal3Color
    val text get() = charcoal8Color
    /**
     * textPrimary, primaryText, textPrimaryDefault, scrim and bagBackgroundDefault all resolve to
     * charcoal3Color.
     */
    val textPrimary get() = charcoal3Color
    val primaryText get() = charcoal3Color
    /**
     * textSecondary and secondaryText differ, grey1Color against grey12Color, and so do
     * textTertiary and tertiaryText.
     */
    val textSecondary get() = grey1Color
    val secondaryText get() = grey12Color
    val textTertiary get() = darkGrey2Color
    val tertiaryText get() = grey15Color
    val textBody get() = darkGrey1Color
    val bodyText get() = charcoal5Color
    val placeholderText get() = grey10Color
    val overlayText get() = white15Color
    val link get() = blue2Color
    val decorative get() = purple1Color
    val decorativeInverse get() = white5Color
    val orange get() = orange2Color
    /**
     * error and iconErrorDefault share red5Color, while errorBackground shares red4Color with
     * buttonPrimaryBackground.
     */
    val error get() = red5Color
    val errorBackground get() = red4Color
    /**
     * successBackground reuses teal2Color, the same entry as tertiary.
     */
    val successBackground get() = teal2Color
    val neutralBackground get() = grey4Color
    val statusIconTint get() = white6Color
    val disabled get() = grey3Color
    val disabledIcon get() = midGrey2Color
    val disabledThumb get() = silverGrey2Color
    val icon get() = charcoal9Color
    val iconPrimary get() = charcoal8Color
    val iconTint get() = navy3Color
    val secondaryIconTint get() = slate3Color
    val searchIconTint get() = grey11Color
    val bannerIconTint get() = navy1Color
    val largeBannerIconTint get() = navy1Color
    val refreshIndicatorBackground get() = white5Color
    val refreshIndicatorContent get() = red1Color
    val buttonPrimaryBackground get() = red4Color
    val buttonPrimaryText get() = white2Color
    val buttonDisabledBackground get() = lightGrey1Color
    val buttonDisabledText get() = grey1Color
    val semanticGreyConColor get() = white7Color
    val semanticGreyFgStrongColor get() = charcoal5Color
    val semanticGreyFgWeakColor get() = grey13Color
    val cardBackgroundDefault get() = white4Color
    val textHeadingDefault get() = navy1Color
    val textPrimaryDefault get() = charcoal3Color
    val textSecondaryDefault get() = grey1Color
    /**
     * iconSecondaryDefault reads grey4Color, the neutralBackground entry, not either grey used by
     * the secondary text roles.
     */
    val iconSecondaryDefault get() = grey4Color
    val iconInformationDefault get() = blue2Color
    val iconErrorDefault get() = red5Color
    val iconWarningDefault get() = orange2Color
    val bagBackgroundDefault get() = charcoal3Color
    val fixedTypographyPrimary get() = silverGrey4Color

    /**
     * Plain holders with no equals of their own, so compare their colours rather than the objects.
     */
    class Brand(val primary: Color, val accessible: Color, val tertiary: Color)

    class Neutral(val cardOn: Color, val textPrimary: Color)
}
