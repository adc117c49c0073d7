/*
 * Implements DesignSystemColors as a single Kotlin object: a block of private Color constants
 * followed by overrides that expose some of them through the interface. Each override returns the
 * private constant whose name it repeats without the Color suffix, so the override block is the
 * only path from these constants to code that holds a DesignSystemColors. Many constants repeat
 * the same literal under different numbered names. Each one is still a separate value, so editing
 * one never changes the others, even when their colors currently match.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import app.designsystem.DesignSystemColors

/**
 * Because this is an object, its properties are initialized once, on first access of ColorTokens,
 * in declaration order. All private constants therefore exist before any override getter can be
 * read, and there is no instance to construct.
 */
object ColorTokens : DesignSystemColors {

    /**
     * Each Color here is built from a Long in 0xAARRGGBB form. Every literal in this block starts
     * with FF, so every constant is fully opaque.
     */
    private val brightBlue1 = Color(0xFF297EF3)
    private val red1 = Color(0xFFD5002B)
    private val darkRed1 = Color(0xFFAD0429)
    private val darkRed2 = Color(0xFFAD0429)
    private val deepRed1 = Color(0xFF850726)
    private val maroon = Color(0xFF5D0B24)
    private val darkMaroon = Color(0xFF350E21)
    private val navy1 = Color(0xFF1F1C4F)
    private val lightGrey1 = Color(0xFFDDDDDD)
    private val darkNavy1 = Color(0xFF1B1A45)
    private val darkNavy2 = Color(0xFF1B1A45)
    private val white1 = Color(0xFFFFFFFF)
    private val palePink1 = Color(0xFFF7CCD5)
    private val pink1 = Color(0xFFEE99AA)
    /**
     * All fifteen whiteN constants hold one literal. Overrides read white2, white4 to white7,
     * white11 to white13 and white15 separately, so editing one of them recolors only its own
     * token.
     */
    private val white2 = Color(0xFFFFFFFF)
    private val paleGrey1 = Color(0xFFEEEEEE)
    private val coolGrey1 = Color(0xFFD2D2DC)
    private val coolGrey2 = Color(0xFFD2D2DC)
    private val palePink2 = Color(0xFFF7CCD5)
    private val pink2 = Color(0xFFEE99AA)
    private val white3 = Color(0xFFFFFFFF)
    private val palePink3 = Color(0xFFF7CCD5)
    private val pink3 = Color(0xFFEE99AA)
    private val white4 = Color(0xFFFFFFFF)
    private val paleGrey2 = Color(0xFFEEEEEE)
    private val paleGrey3 = Color(0xFFEEEEEE)
    private val lightGrey2 = Color(0xFFDDDDDD)
    private val white5 = Color(0xFFFFFFFF)
    private val white6 = Color(0xFFFFFFFF)
    private val offWhite1 = Color(0xFFF9F9F9)
    private val paleGrey4 = Color(0xFFEEEEEE)
    private val palePink4 = Color(0xFFF7CCD5)
    private val paleBlue = Color(0xFFEFF3FA)
    private val paleLavender = Color(0xFFEBD1F7)
    private val paleMint = Color(0xFFF3F9F8)
    private val cream = Color(0xFFFFF5E5)
    private val white7 = Color(0xFFFFFFFF)
    private val ghostWhite = Color(0xFFF2F2F7)
    private val offWhite2 = Color(0xFFF9F9F9)
    /**
     * charcoal1 to charcoal9 share one literal. Only charcoal3, charcoal5, charcoal8 and charcoal9
     * back an override.
     */
    private val charcoal1 = Color(0xFF222222)
    private val brightBlue2 = Color(0xFF297EF3)
    private val red2 = Color(0xFFD5002B)
    private val rose1 = Color(0xFFDD3355)
    /**
     * slate1 to slate6 share one literal. Overrides read slate1 and slate3 to slate6, each on its
     * own.
     */
    private val slate1 = Color(0xFF4C4972)
    /**
     * grey1 to grey15 all hold the same literal. Nine of them (1, 3, 4, 8, 10 to 13 and 15) each
     * back their own override.
     */
    private val grey1 = Color(0xFF757575)
    private val lavenderGrey1 = Color(0xFFA5A4B9)
    private val darkGrey1 = Color(0xFF616161)
    private val lightGrey3 = Color(0xFFDDDDDD)
    private val graphite = Color(0xFF424242)
    private val silverGrey1 = Color(0xFFCCCCCC)
    private val deepRed2 = Color(0xFF850726)
    private val blue1 = Color(0xFF346ABA)
    private val purple1 = Color(0xFF991AD6)
    private val teal1 = Color(0xFF007A66)
    private val orange1 = Color(0xFFE26E04)
    private val paleGrey5 = Color(0xFFEEEEEE)
    private val silverGrey2 = Color(0xFFCCCCCC)
    private val grey2 = Color(0xFF757575)
    private val red3 = Color(0xFFD5002B)
    private val rose2 = Color(0xFFDD3355)
    private val palePink5 = Color(0xFFF7CCD5)
    private val navy2 = Color(0xFF1F1C4F)
    private val slate2 = Color(0xFF4C4972)
    private val coolGrey3 = Color(0xFFD2D2DC)
    private val lavenderGrey2 = Color(0xFFA5A4B9)
    private val mistGrey = Color(0xFFF0F0F3)
    private val cloudGrey = Color(0xFFE8E8ED)
    private val white8 = Color(0xFFFFFFFF)
    private val paleGrey6 = Color(0xFFEEEEEE)
    private val coolGrey4 = Color(0xFFD2D2DC)
    private val lavenderGrey3 = Color(0xFFA5A4B9)
    private val lavenderGrey4 = Color(0xFFA5A4B9)
    private val white9 = Color(0xFFFFFFFF)
    private val white10 = Color(0xFFFFFFFF)
    private val white11 = Color(0xFFFFFFFF)
    private val grey3 = Color(0xFF757575)
    private val red4 = Color(0xFFD5002B)
    private val darkRed3 = Color(0xFFAD0429)
    private val slate3 = Color(0xFF4C4972)
    private val grey4 = Color(0xFF757575)
    private val coolGrey5 = Color(0xFFD2D2DC)
    private val grey5 = Color(0xFF757575)
    private val black = Color(0xFF000000)
    private val navy3 = Color(0xFF1F1C4F)
    private val grey6 = Color(0xFF757575)
    private val darkNavy3 = Color(0xFF1B1A45)
    private val charcoal2 = Color(0xFF222222)
    private val grey7 = Color(0xFF757575)
    private val silverGrey3 = Color(0xFFCCCCCC)
    private val deepRed3 = Color(0xFF850726)
    private val blue2 = Color(0xFF346ABA)
    private val navy4 = Color(0xFF1F1C4F)
    private val teal2 = Color(0xFF007A66)
    private val orange2 = Color(0xFFE26E04)
    private val charcoal3 = Color(0xFF222222)
    private val darkGrey2 = Color(0xFF616161)
    private val silverGrey4 = Color(0xFFCCCCCC)
    private val white12 = Color(0xFFFFFFFF)
    private val midGrey1 = Color(0xFFBDBDBD)
    private val grey8 = Color(0xFF757575)
    private val midGrey2 = Color(0xFFBDBDBD)
    private val grey9 = Color(0xFF757575)
    private val red5 = Color(0xFFD5002B)
    private val grey10 = Color(0xFF757575)
    private val darkRed4 = Color(0xFFAD0429)
    private val white13 = Color(0xFFFFFFFF)
    private val white14 = Color(0xFFFFFFFF)
    private val white15 = Color(0xFFFFFFFF)
    private val grey11 = Color(0xFF757575)
    private val slate4 = Color(0xFF4C4972)
    private val charcoal4 = Color(0xFF222222)
    private val charcoal5 = Color(0xFF222222)
    private val grey12 = Color(0xFF757575)
    private val charcoal6 = Color(0xFF222222)
    private val red6 = Color(0xFFD5002B)
    private val darkRed5 = Color(0xFFAD0429)
    private val slate5 = Color(0xFF4C4972)
    private val grey13 = Color(0xFF757575)
    private val slate6 = Color(0xFF4C4972)
    private val charcoal7 = Color(0xFF222222)
    private val grey14 = Color(0xFF757575)
    private val deepRed4 = Color(0xFF850726)
    private val blue3 = Color(0xFF346ABA)
    private val purple2 = Color(0xFF991AD6)
    private val teal3 = Color(0xFF007A66)
    private val orange3 = Color(0xFFE26E04)
    private val charcoal8 = Color(0xFF222222)
    private val darkGrey3 = Color(0xFF616161)
    private val grey15 = Color(0xFF757575)
    private val charcoal9 = Color(0xFF222222)

    /**
     * Each getter has no backing field, so a read returns the private constant directly and the
     * two names can never disagree. Renaming a constant means updating the getter that returns it.
     */
    override val white13Color get() = white13
    override val graphiteColor get() = graphite
    override val silverGrey4Color get() = silverGrey4
    /**
     * red1 through red6 share one literal, but red1Color, red3Color, red4Color and red5Color each
     * read their own constant. For example, changing red3 alters red3Color alone, and red1Color
     * keeps the old value.
     */
    override val red1Color get() = red1
    override val navy1Color get() = navy1
    override val grey3Color get() = grey3
    override val grey11Color get() = grey11
    override val white6Color get() = white6
    override val grey1Color get() = grey1
    override val grey4Color get() = grey4
    override val deepRed3Color get() = deepRed3
    override val grey10Color get() = grey10
    override val slate3Color get() = slate3
    /**
     * ghostWhite appears only once, so this token has no numbered twin.
     */
    override val ghostWhiteColor get() = ghostWhite
    override val deepRed4Color get() = deepRed4
    override val white15Color get() = white15
    override val white2Color get() = white2
    override val grey13Color get() = grey13
    override val slate4Color get() = slate4
    override val lavenderGrey1Color get() = lavenderGrey1
    override val lightGrey3Color get() = lightGrey3
    override val darkGrey1Color get() = darkGrey1
    override val white4Color get() = white4
    override val orange2Color get() = orange2
    override val purple1Color get() = purple1
    override val silverGrey2Color get() = silverGrey2
    override val slate1Color get() = slate1
    override val grey15Color get() = grey15
    override val white11Color get() = white11
    override val charcoal8Color get() = charcoal8
    override val paleGrey1Color get() = paleGrey1
    override val red5Color get() = red5
    override val white12Color get() = white12
    override val red3Color get() = red3
    override val charcoal3Color get() = charcoal3
    override val slate5Color get() = slate5
    override val red4Color get() = red4
    override val darkGrey3Color get() = darkGrey3
    override val lightGrey1Color get() = lightGrey1
    override val offWhite2Color get() = offWhite2
    override val paleGrey2Color get() = paleGrey2
    /**
     * blue2Color reads blue2, even though blue1 and blue3 hold the same literal; to change this
     * token, edit blue2.
     */
    override val blue2Color get() = blue2
    override val charcoal5Color get() = charcoal5
    override val grey8Color get() = grey8
    override val navy3Color get() = navy3
    override val midGrey2Color get() = midGrey2
    override val teal2Color get() = teal2
    override val charcoal9Color get() = charcoal9
    override val white7Color get() = white7
    override val slate6Color get() = slate6
    override val white5Color get() = white5
    override val grey12Color get() = grey12
    override val darkGrey2Color get() = darkGrey2
    /**
     * paleGrey1, paleGrey2 and paleGrey5 are the constants read by overrides among the six
     * paleGreyN values, which share one literal.
     */
    override val paleGrey5Color get() = paleGrey5

}
