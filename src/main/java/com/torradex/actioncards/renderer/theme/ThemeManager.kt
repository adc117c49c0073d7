package com.torradex.actioncards.renderer.theme

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color as AndroidColor
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import fonts.EmbeddedFonts

import com.torradex.actioncards.feed.data.db.FontFamilyEntity
import com.torradex.actioncards.feed.data.model.Color
import com.torradex.actioncards.feed.data.model.FontFamily
import com.torradex.actioncards.feed.data.model.Theme
import com.torradex.actioncards.feed.data.model.ThemePayload
import com.torradex.actioncards.feed.data.model.Typography
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.renderer.components.helpers.AacButtonDrawable
import com.torradex.actioncards.renderer.lib.DimensionsHelper
import com.torradex.actioncards.sdk.AACFontWeight
import com.torradex.actioncards.sdk.AACStreamContainer

import global.AACSdkHolder

import errors.ThemeNotFoundException

import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

open class ThemeManager(
    private val theme: ThemePayload,
    private var themeName: ThemeName? = null,
    private var fontTypefaces: List<FontFamilyEntity> = ArrayList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ThemeManager> {
        override fun createFromParcel(parcel: Parcel) : ThemeManager {
            val payload = ThemePayload.CREATOR.createFromParcel(parcel)
            // Reads follow writeToParcel's order. A flag of 0 means no name string was written, so
            // none is read.
            val hasTheme = parcel.readInt()

            val themeName = if (hasTheme != 0) {
                ThemeName.valueOf(parcel.readString()!!)
            } else {
                null
            }

            return ThemeManager(
                payload,
                themeName,
                Array(parcel.readInt()) { FontFamilyEntity.CREATOR.createFromParcel(parcel) }.toList()
            )
        }

        override fun newArray(size: Int): Array<ThemeManager?> {
            return arrayOfNulls(size)
        }
    }

    private val colorCache: HashMap<String, Int> = HashMap()
    private val lineSpacingCache: HashMap<String, Float> = HashMap()
    private val textSizeCache: HashMap<String, Int> = HashMap()
    /**
     * This uses the system-wide display metrics, not those of the view being styled.
     */
    private val dimensionsHelper: DimensionsHelper = DimensionsHelper(Resources.getSystem().displayMetrics)
    /**
     * Embedded fonts are fetched once, when the manager is created.
     */
    private val embeddedFonts: EmbeddedFonts = AACSdkHolder.getInstance().getEmbeddedFonts()

    init {
        this.themeName = themeName ?: ThemeName.feed
    }

    /**
     * The font families defined on the theme payload, empty if there are none.
     */
    val fonts: List<FontFamily>
        get() = theme.theme?.fontFamilies ?: ArrayList()

    /**
     * Sets the name of the theme to be used from the payload.
     *
     * @param themeName The theme name.
     */
    open fun setThemeName(themeName: ThemeName) {
        this.themeName = themeName
    }

    /**
     * Retrieves the shadow configuration for a button based on its type and style.
     *
     * This method determines the appropriate shadow settings by evaluating the button's type
     * (e.g., primary, secondary) and its visual style (e.g., outlined, filled). It applies
     * theme-specific attributes such as shadow color, offset, blur, and border radius, ensuring
     * the shadow aligns with the button's design and theme.
     *
     * @param isAction            Whether the button is a primary or secondary button.
     * @param isOutlined Whether the button is an outlined style or not.
     * @return A [ButtonShadow] object encapsulating the shadow's offsets, blur, color, border
     *         radius, and type. If the shadow configuration cannot be determined, a default
     *         no-shadow configuration is returned.
     */
    fun getButtonShadow(isAction : Boolean, isOutlined: Boolean) : ButtonShadow {
        return try {
            val theme = getTheme()
            // Outlined buttons read the "action" keys and filled buttons the "button" keys.
            // Secondary buttons add the "Secondary" suffix.
            val buttonType = if (isAction) {
                if (isOutlined) "action" else "button"
            } else {
                if (isOutlined) "actionSecondary" else "buttonSecondary"
            }
            // ShadowColor.valueOf needs a constant with exactly this name, so the four strings
            // above must stay in step with ShadowColor.
            val shadowColor = getShadowColor(ShadowColor.valueOf(buttonType))

            // The cast is unchecked. A "shadowOffsets" entry that is not a map throws, is caught
            // below, and yields the no-shadow result.
            val shapeShadowOffsets = theme.shape["shadowOffsets"] as Map<String, Any>?

            var xAxisOffset = 0f
            var yAxisOffset = 0f
            if (shapeShadowOffsets != null) {
                // Keys are the button type plus "XAxis" or "YAxis", for example "buttonXAxis". A
                // missing key becomes the string "null", which stringSizeToInt rejects, so the
                // offset is 0.
                val xAxis = shapeShadowOffsets[buttonType + "XAxis"].toString()
                val yAxis = shapeShadowOffsets[buttonType + "YAxis"].toString()

                xAxisOffset = stringSizeToInt(xAxis, 0).toFloat()
                yAxisOffset = stringSizeToInt(yAxis, 0).toFloat()
            }

            val shadowOffsetType = theme.shape["shadowOffsetType"] as Map<String, Any>?
            val isOuter = shadowOffsetType?.get(buttonType) != "inset"

            var blur = 0f
            val shadowBlur = theme.shape["blur"] as Map<String, Any>?
            if (shadowBlur != null) {
                // The blur key is the button type plus "Shadow", for example "buttonShadow". A
                // missing entry gives 0.
                blur = stringSizeToInt(shadowBlur[buttonType + "Shadow"].toString(), 0).toFloat()
            }

            // getBorderRadius already returns pixels. Only the offsets and the blur are scaled
            // below.
            val shadowBorderRadius = getBorderRadius(ShapeBorderRadius.byButtonType(isAction, isOutlined)).toFloat()

            ButtonShadow(
                dimensionsHelper.px(xAxisOffset).toFloat(),
                dimensionsHelper.px(yAxisOffset).toFloat(),
                dimensionsHelper.px(blur).toFloat(),
                shadowColor,
                shadowBorderRadius,
                isOuter
            )
        } catch (e :Exception) {
            Logger.error(Error("Could not get button Shadow"))
            // Zero offsets, zero blur and colour 0 make a shadow that draws nothing.
            ButtonShadow(0f, 0f, 0f, 0, 0f, true)
        }
    }

    /**
     * Returns the shadow color for the given color name.
     *
     * @param colorName The shadow color name to look up.
     * @return The shadow color for the applicable button.
     */
    open fun getShadowColor(colorName: ShadowColor): Int {
        return try {
            getThemeColor(Colors.shadow, colorName.toString())
        } catch (exception: Exception) {
            Logger.error(Error("Could not find theme shadow color: $colorName"))
            // The four button shadow names fall back to transparent, so a missing colour draws no
            // shadow. Any other name falls back to black.
            return when (colorName) {
                ShadowColor.action -> {
                    AndroidColor.TRANSPARENT
                }
                ShadowColor.button -> {
                    AndroidColor.TRANSPARENT
                }
                ShadowColor.buttonSecondary -> {
                    AndroidColor.TRANSPARENT
                }
                ShadowColor.actionSecondary -> {
                    AndroidColor.TRANSPARENT
                }
                else -> AndroidColor.BLACK
            }
        }
    }

    /**
     * Returns the button alignment configured on the theme.
     *
     * @return The configured button alignment, LEFT if none is set.
     */
    open fun getButtonAlignment() : ButtonAlignment {
        try {
            val shapeButtonAlignment = getTheme().shape["buttonAlignment"] as Map<String, Any>?
            val alignment = shapeButtonAlignment?.get("global")

            if (alignment != null) {
                // The value is uppercased before valueOf, so case in the theme does not matter. An
                // unknown value throws, is logged, and gives LEFT.
                return ButtonAlignment.valueOf(alignment.toString().uppercase())
            }
        } catch (exception: Exception) {
            Logger.error(Error("could not find button alignment"))
        }

        return ButtonAlignment.LEFT
    }


    /**
     * Returns the button width configured on the theme.
     *
     * @return The configured button width, or a default depending on the button layout.
     */
    open fun getButtonWidth() : ButtonWidth {
        try {
            val shapeButtonWidth = getTheme().shape["buttonWidth"] as Map<String, Any>?
            val width = shapeButtonWidth?.get("global")

            if (width != null) {
                return ButtonWidth.valueOf(width.toString().uppercase())
            }
        } catch (exception: Exception) {
            Logger.error(Error("could not find button width"))
        }

        // Without a theme value, horizontal layouts hug the label and other layouts fill the
        // container.
        return when {
            isHorizontalButtonLayout() -> ButtonWidth.HUGSLABEL
            else -> ButtonWidth.FILLSCONTAINER
        }
    }

    /**
     * Returns whether secondary buttons should fall back to the primary styling, which is the case
     * when neither the feed nor the workflow theme defines secondary button properties.
     */
    fun shouldFallbackToPrimary(): Boolean {
        val feedTheme = theme.theme?.feed
        val workFlowTheme = theme.theme?.workflow

        val isSecondaryButtonFeedSpecified = feedTheme?.let { it.secondaryButtonPropertiesPresent() } ?: false
        val isSecondaryButtonWorkflowSpecified = workFlowTheme?.let { it.secondaryButtonPropertiesPresent() } ?: false

        val hasSecondaryButtonsDefined = isSecondaryButtonFeedSpecified || isSecondaryButtonWorkflowSpecified

        return !hasSecondaryButtonsDefined
    }


    /**
     * Returns whether the button for the given parameters has a transparent background and no border.
     *
     * @return Whether the button is transparent.
     */
    fun isTransparent(isAction: Boolean, isOutlined: Boolean) : Boolean {
        return isTransparent(getBackgroundColor(BackgroundColor.byButtonType(isAction, isOutlined)), getBorder(ShapeBorder.byButtonType(isAction, isOutlined)))
    }

    private fun isTransparent(backgroundColor: Int, border: Int) : Boolean {
        // A border thinner than 1 px counts as no border.
        return backgroundColor == AndroidColor.TRANSPARENT && border < 1
    }

    /**
     * Returns a value indicating whether the button text for the given parameters should be translated into
     * uppercase or not.
     *
     * @param isAction    Whether or not the button is a primary or secondary button.
     * @param isOutlined Whether or not the button is an outlined button or not.
     * @return Whether the button text should be translated to uppercase or not.
     */
    fun isUpper(isAction: Boolean, isOutlined: Boolean): Boolean {
        val textStyle = if (isOutlined) {
            if (isAction) Text.action else Text.actionSecondary
        } else {
            if (isAction) Text.button else Text.buttonSecondary
        }
        val typography = getTypography(textStyle)
        return typography != null && typography.transform == "uppercase"
    }

    open fun isHorizontalButtonLayout() : Boolean {
        try {
            val layout = (getTheme().shape["buttonLayout"] as Map<String, Any>?)?.get("global")

            if (layout != null) {
                // Any value other than "horizontal", a missing value or a failure all give false.
                return layout == "horizontal"
            }
        } catch (exception: Exception) {
            Logger.error(Error("could not find button layout"))
        }

        return false
    }

    /**
     * Returns the button's padding for the given parameters.
     *
     * @param isAction    Whether or not the button is a primary or secondary button.
     * @param isOutlined Whether or not the button is an outlined button or not.
     * @return The button's padding on all four sides (left, top, right, bottom).
     */
    open fun getButtonPadding(isAction: Boolean, isOutlined: Boolean): ButtonPadding {
        try {
            val theme = getTheme()

            val buttonType = if (isAction) {
                if (isOutlined) "action" else "button"
            } else {
                if (isOutlined) "actionSecondary" else "buttonSecondary"
            }

            // These defaults are in the same units as theme values, before scaling: 20 on both
            // sides, and vertically 10 for outlined buttons or 15 for filled ones.
            val defaultButtonPadding = if (isOutlined) 10f else 15f
            var leftPadding = dimensionsHelper.px(20f)
            var rightPadding = dimensionsHelper.px(20f)
            var topPadding = dimensionsHelper.px(defaultButtonPadding)
            var bottomPadding = dimensionsHelper.px(defaultButtonPadding)

            val shapePadding = theme.shape["padding"] as Map<String, Any>?

            if (shapePadding != null) {
                val paddingLeft = shapePadding["${buttonType}Left"]

                if (paddingLeft != null) {
                    // A value without exactly one "px" falls back to stringSizeToInt's default of
                    // 17, not to the default padding.
                    leftPadding = dimensionsHelper.px(stringSizeToInt(paddingLeft.toString()))
                }
            }

            val equalPadding = theme.shape["equalPaddings"] as Map<String, Any>?

            if (equalPadding != null) {
                val isEqual = equalPadding[buttonType]

                // Only the string "true" turns on equal padding. A boolean value is never equal to
                // "true" and is ignored.
                if (isEqual != null && isEqual == "true") {
                    if (shapePadding != null) {
                        val width = shapePadding["${buttonType}Width"]

                        if (width != null) {
                            leftPadding = dimensionsHelper.px(stringSizeToInt(width.toString()))
                        }
                    }

                    // With equal padding, all four sides use the "Width" value, or the left
                    // padding when there is none. The right, top and bottom values are never read.
                    return ButtonPadding(
                        leftPadding,
                        leftPadding,
                        leftPadding,
                        leftPadding
                    )
                }
            }

            if (shapePadding != null) {
                val paddingRight = shapePadding["${buttonType}Right"]

                if (paddingRight != null) {
                    rightPadding = dimensionsHelper.px(stringSizeToInt(paddingRight.toString()))
                }
            }

            if (shapePadding != null) {
                val paddingTop = shapePadding["${buttonType}Top"]

                if (paddingTop != null) {
                    topPadding = dimensionsHelper.px(stringSizeToInt(paddingTop.toString()))
                }
            }

            if (shapePadding != null) {
                val paddingBottom = shapePadding["${buttonType}Bottom"]

                if (paddingBottom != null) {
                    bottomPadding = dimensionsHelper.px(stringSizeToInt(paddingBottom.toString()))
                }
            }

            return ButtonPadding(
                leftPadding,
                topPadding,
                rightPadding,
                bottomPadding
            )
        } catch (e: Exception) {
            Logger.error(Error("Could not get button padding"))
        }

        if (isOutlined) return ButtonPadding(20, 8, 20, 8)
        return ButtonPadding(0, 0, 0, 0)
    }

    /**
     * Returns the icon alignment for the given button parameters.
     *
     * @param isAction    Whether or not the button is a primary or secondary button.
     * @param isOutlined Whether or not the button is an outlined button or not.
     * @return The alignment of the button's icon.
     */
    open fun getButtonIconAlignment(isAction: Boolean, isOutlined: Boolean) : ButtonIconAlignment {
        try {
            val alignmentIconName = if (isAction) {
                if (isOutlined) "actionIcon" else "buttonIcon"
            } else {
                if (isOutlined) "actionIconSecondary" else "buttonIconSecondary"
            }
            val shapeButtonAlignment = getTheme().shape["align"] as Map<String, Any>?
            val alignment = shapeButtonAlignment?.get(alignmentIconName)

            if (alignment != null) {
                // There is no case conversion here, so the theme value must match the enum name
                // exactly. Otherwise the result is left.
                return ButtonIconAlignment.valueOf(alignment.toString())
            }
        } catch (exception: Exception) {
            Logger.error(Error("count not find icon alignment"))
        }

        return ButtonIconAlignment.left
    }

    /**
     * Returns the button space between buttons for the given parameters.
     *
     * @param isOutlined Whether or not the view button has background.
     * @return The space between buttons to use based on button orientation.
     */
    open fun getButtonSpacing(isOutlined: Boolean): Int {
        try {
            val buttonSpacing = (getTheme().shape["buttonSpacingAfter"] as Map<String, Any>?)?.get("global")

            if (buttonSpacing != null) {
                // An unparseable spacing gives 20 here, not the outlined or filled default below.
                return dimensionsHelper.px(stringSizeToInt(buttonSpacing.toString(), 20))
            }
        } catch (exception: Exception) {
            Logger.error(Error("could not find button spacing"))
        }

        return defaultButtonSpacing(isOutlined)
    }

    /**
     * Returns the button text alignment for the given parameters.
     *
     * @param isAction    Whether or not the button is a primary or secondary button.
     * @param isOutlined Whether or not the button has background.
     * @return The button's text alignment to be used based on the button properties provided.
     */
    fun getButtonTextAlignment(isAction: Boolean, isOutlined: Boolean): Int {
        try {
            val textStyle = if (isAction) {
                if (isOutlined) Text.action else Text.button
            } else if (isOutlined) Text.actionSecondary else Text.buttonSecondary

            val alignment = getTypography(textStyle)?.align

            if (alignment != null) {
                return when (alignment) {
                    "left" -> Gravity.START
                    "center" -> Gravity.CENTER
                    "right" -> Gravity.END
                    else -> defaultButtonTextAlignment(isOutlined)
                }
            }
        } catch (exception: Exception) {
            Logger.error(Error("could not find button text alignment"))
        }

        return defaultButtonTextAlignment(isOutlined)
    }

    /**
     * Default button spacing based on button type.
     *
     * @param isOutlined Whether or not the view button has background.
     * @return The space between buttons to use based on button orientation.
     */
    private fun defaultButtonSpacing(isOutlined: Boolean): Int =
        if (isOutlined) dimensionsHelper.px(10.0f) else dimensionsHelper.px(15.0f)

    /**
     * Default button text alignment based on button type.
     *
     * @param isOutlined Whether or not the button has background.
     * @return The button's text alignment to be used.
     */
    private fun defaultButtonTextAlignment(isOutlined: Boolean): Int =
        if (isOutlined) Gravity.START else Gravity.CENTER

    /**
     * Converts a color object, including its alpha, into a hex string.
     *
     * @param color The color object to to convert its alpha property from percentage to hex.
     * @return A hex formatted string of the provided color.
     */
    private fun convertColorToHexString(color: Color): String =
        "#" + "%02X".format(round(color.opacity * 100 * 255 / 100).toInt()) + color.color.replace("#", "")

    /**
     * Creates a Typeface with the specified weight, falling back to default font.
     *
     * @param weight The font weight as string
     * @return Typeface with the appropriate style
     */
    private fun createTypefaceWithWeight(weight: String?): Typeface {
        if (weight == null) {
            return Typeface.DEFAULT
        }

        val fontWeight = AACFontWeight.fromString(weight)

        return if (fontWeight != AACFontWeight.None) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Italic is passed as false. Italic comes from getFontStyle when the typeface is
                // applied to a view.
                Typeface.create(Typeface.DEFAULT, fontWeight.toInt(), false)
            } else {
                // For pre Android 9 devices we'll use the default font as Typeface.create
                // with font weights was introduced in Android 9
                Typeface.DEFAULT
            }
        } else {
            Typeface.DEFAULT
        }
    }

    /**
     * Get font typology based on the text name, returns null if no text match.
     *
     * @param text The typology text name.
     * @return The requested typology.
     */
    private fun getTypography(text: Text): Typography? = getTheme().typography[text.toString()]

    /**
     * Get font style flags based on the text name, NORMAL if it can't be found.
     *
     * @param text The typology text name.
     * @pre Typology name should exists on the typology list.
     * @return The typeface style flags.
     */
    private fun getFontStyle(text: Text): Int {
        return try {
            // A missing typography throws here and is caught, which gives NORMAL.
            val typography = getTypography(text)!!

            // Only the literal "bold" and "italic" set style flags. Numeric weights leave the
            // style NORMAL and only affect which typeface is chosen.
            val isBold = typography.weight == "bold"
            val isItalic = typography.style == "italic"

            if (isBold && isItalic) return Typeface.BOLD_ITALIC
            if (isBold) return Typeface.BOLD
            if (isItalic) return Typeface.ITALIC

            Typeface.NORMAL
        } catch (exception: Exception) {
            Logger.error(Error("Could not find theme font style: $text"))
            Typeface.NORMAL
        }
    }

    /**
     * Calculates the line spacing extra for a given text style, taking into account the line height and text size.
     *
     * @param text       The text style for which to calculate the line spacing extra.
     * @param scaleFactor The scale factor to apply to the text size.
     * @return The line spacing extra in pixels, or 0 if the typography is not found.
     */
    private fun getLineSpacingExtra(text: Text, scaleFactor: Float): Float {
        try {

            val cacheKey = "${text.name}@$scaleFactor"

            val cachedValue = lineSpacingCache[cacheKey]
            if (cachedValue != null) return cachedValue

            val typography = getTypography(text)

            if (typography != null) {

                val textSize = getTextSize(text, scaleFactor)

                // lineHeight is a multiplier of the text size, and only the part beyond the text
                // size is added as extra spacing. For example, lineHeight 1.5 at size 16 gives 24
                // − 16 = 8, which is then scaled through dimensionsHelper.px. Results are cached
                // per style and scale factor.
                val newValue = dimensionsHelper.px((typography.lineHeight * textSize) - textSize).toFloat()
                lineSpacingCache[cacheKey] = newValue

                return newValue
            }
        } catch (exception: NumberFormatException) {
            Logger.error(Error("Could not format font size for '$text'"))
        }

        return 0f
    }

    /**
     * Calculates the line spacing extra for a given text style, taking into account the line height and text size.
     * Different from main method since the icon line height is read from the theme shape.
     */
    private fun getIconLineSpacingExtra(text: Text, isAction: Boolean, isOutlined: Boolean, scaleFactor: Float): Float {
        val iconLineHeightName = if (isAction) {
            if (isOutlined) "actionIcon" else "buttonIcon"
        } else {
            if (isOutlined) "actionSecondaryIcon" else "buttonSecondaryIcon"
        }

        try {
            val theme = getTheme()

            val shapeLineHeight = theme.shape["lineHeight"] as Map<String, Any>?

            if (shapeLineHeight != null) {
                val lineHeight = shapeLineHeight[iconLineHeightName]

                if (lineHeight != null) {
                    val textSize = getTextSize(text, scaleFactor)

                    // The shape's value must be a whole number here. A value such as "1.5" throws
                    // in toInt, is caught, and falls back to the typography line height.
                    return dimensionsHelper.px((lineHeight.toString().toInt() * textSize).toFloat() - textSize).toFloat()
                }
            }
        } catch (e: Exception) {
            Logger.error(Error("Could not find icon line height for $iconLineHeightName"))
        }

        return getLineSpacingExtra(text, scaleFactor)
    }

    /**
     * Gets the text size for a given text style, taking into account scaling and minimum/maximum size constraints.
     *
     * @param text       The text style for which to get the text size.
     * @param scaleFactor The scale factor to apply to the text size.
     * @return The text size in pixels.
     */
    private fun getTextSize(text: Text, scaleFactor: Float): Int {
        try {
            val cacheKey = "${text.name}@$scaleFactor"

            val typography = getTypography(text)
            val isScaling = typography?.scaling?.enabled ?: false
            val actualScaleFactor = if (isScaling) scaleFactor else 1.0f

            // The key includes the scale factor even when scaling is off, so each font scale gets
            // its own entry holding the same unscaled value.
            val cachedValue = textSizeCache[cacheKey]
            if (cachedValue != null) return cachedValue

            // Example: "16px" with scaling enabled, factor 1.5 and maximumSize "20px" gives 24,
            // which is clamped to 20. With scaling off the factor is forced to 1 and the size
            // stays 16. A missing minimum or maximum is replaced by the size itself, so no clamp
            // is applied.
            var size = (stringSizeToInt(typography?.size) * actualScaleFactor)

            if (isScaling) {
                val minimumSize = typography?.scaling?.minimumSize
                size = max(size, minimumSize?.let { stringSizeToInt(minimumSize).toFloat() } ?: size)

                val maximumSize = typography?.scaling?.maximumSize
                size = min(size, maximumSize?.let { stringSizeToInt(maximumSize).toFloat() } ?: size)
            }

            // A size that works out to 0 or less is raised to 1 before it is cached.
            val newValue = size.coerceAtLeast(1f).toInt()
            textSizeCache[cacheKey] = newValue

            return newValue
        } catch (exception: Exception) {
            Logger.error(Error("Could not find theme text size: $text"))
            // This is the same value as stringSizeToInt's default size.
            return 17
        }
    }

    /**
     * Updates the theme payload for the given stream container and interface style.
     *
     * @param aacStreamContainer The stream container the theme is used in.
     * @param isDarkThemeEnabled The current interface style, indicating whether dark mode is enabled.
     */
    fun updateInterfaceStyle(aacStreamContainer: AACStreamContainer, isDarkThemeEnabled: Boolean) {
        theme.updateInterfaceStyle(aacStreamContainer, isDarkThemeEnabled)
    }

    /**
     * Returns the button background color name for the given parameters.
     *
     * @param colorName The color representing the background of the corresponding button.
     * @return A the color of the button's background color.
     */
    open fun getBackgroundColor(colorName: BackgroundColor): Int {
        return try {
            getThemeColor(Colors.background, colorName.toString())
        } catch (exception: Exception) {
            Logger.error(Error("Could not find theme background color: $colorName"))
            // Outlined action backgrounds and the pressed state fall back to transparent, filled
            // buttons and switches to black, and everything else to white.
            when (colorName) {
                BackgroundColor.buttonActive -> AndroidColor.TRANSPARENT
                BackgroundColor.action -> AndroidColor.TRANSPARENT
                BackgroundColor.actionSecondary -> AndroidColor.TRANSPARENT
                BackgroundColor.switchOn -> AndroidColor.BLACK
                BackgroundColor.switchOff -> AndroidColor.BLACK
                BackgroundColor.button -> AndroidColor.BLACK
                BackgroundColor.buttonSecondary -> AndroidColor.BLACK
                else -> AndroidColor.WHITE
            }
        }
    }

    private fun getTypeface(text: Text) : Typeface {
        val typography = getTypography(text)

        if (typography != null && typography.fontFamily != null) {

            // Lookup order: embedded fonts first, then downloaded fonts matching family, weight
            // and style exactly, then the system default with the requested weight.
            val embeddedFont = embeddedFonts.find(
                FontFamily(typography.fontFamily, weight = typography.weight, style = typography.style)
            )

            if (embeddedFont != null) {
                Logger.debug("Using embedded font: ${typography.fontFamily}")
                return embeddedFont.typeface
            }

            Logger.debug("Using remote font: ${typography.fontFamily}")
            if (fontTypefaces.isEmpty()) {
                return createTypefaceWithWeight(typography.weight)
            }

            val fontTypeFace = fontTypefaces.firstOrNull {
                it.style == typography.style
                        && it.weight == typography.weight
                        && it.name == typography.fontFamily
            }

            if (fontTypeFace != null) {
                return fontTypeFace.typeface
            }
        }

        return createTypefaceWithWeight(typography?.weight)
    }

    /**
     * Updates the list of font typefaces used by the ThemeManager.
     *
     * @param fontFamilies The list of FontFamily objects to update the font typefaces with.
     */
    fun updateFonts(fontFamilies: List<FontFamilyEntity>) {
        // Only views styled after this call pick up the new fonts. Views styled earlier keep their
        // typeface until they are styled again.
        fontTypefaces = fontFamilies
    }

    /**
     * Returns the background color options.
     * Allow to change the canvas color on the preview.
     *
     * @return The background color options, or null if there are none.
     */
    open fun getBackgroundColorOptions() : Color? {
        return (getTheme().colors["background"] as Map<String, Color>?)?.get("options")
    }

    /**
     * Returns the button border's width name for the given parameters.
     *
     * @param borderName The border width name to be returned based on the provided button type.
     * @return A the width of the button's border in pixels.
     */
    open fun getBorder(borderName: ShapeBorder): Int {
        try {
            val shapeBorder = getTheme().shape["border"] as Map<String, Any>?
            val border = shapeBorder?.get(borderName.toString())

            if (border != null) {
                // This value can be in px value or not. We try to convert to int and then to pixels.
                return dimensionsHelper.px(stringSizeToInt(border.toString(), 0))
            }
        } catch (exception: Exception) {
            Logger.error(Error("Could not find border value: $borderName"))
        }

        return 0
    }

    /**
     * Returns the button's border color for the given parameters.
     *
     * @param colorName The color representing the border color of the corresponding button.
     * @return A the color of the button's border.
     */
    open fun getBorderColor(colorName: BorderColor): Int {
        return try {
            getThemeColor(Colors.border, colorName.toString())
        } catch (exception: Exception) {
            Logger.error(Error("Could not find theme border color: $colorName"))
            AndroidColor.WHITE
        }
    }

    /**
     * Returns the button border's radius name for the given parameters.
     *
     * @param borderRadiusName The border radius name to be returned based on the provided button type.
     * @return A the radius of the button's border in pixels.
     */
    open fun getBorderRadius(borderRadiusName: ShapeBorderRadius): Int {
        try {
            val shapeBorderRadius = getTheme().shape["borderRadius"] as Map<String, Any>?
            val borderRadius = shapeBorderRadius?.get(borderRadiusName.toString())

            if (borderRadius != null) {
                // This value can be in px value or not. We try to convert to int and then to pixels.
                return dimensionsHelper.px(stringSizeToInt(borderRadius.toString(), 0))
            }
        } catch (exception: Exception) {
            Logger.error(Error("Could not find border radius value: $borderRadiusName"))
        }

        return 0
    }

    /**
     * Returns the button's overlay color for the given parameters.
     *
     * @param colorName The color representing the overlay color of the corresponding button.
     * @return A the color of the button's overlay.
     */
    open fun getOverlayColor(colorName: OverlayColor): Int {
        return try {
            getThemeColor(Colors.overlay, colorName.toString())
        } catch (exception: Exception) {
            Logger.error(Error("Could not find theme overlay color: $colorName"))
            AndroidColor.BLACK
        }
    }

    /**
     * Returns the shadow blur size by its name, returns 0 if no blur match.
     *
     * @param blurName The blur name.
     * @return The shadow blur.
     */
    open fun getBlur(blurName: ShapeBlur): Int {
        try {
            val shapeBlur = getTheme().shape["blur"] as Map<String, Any>?
            val blur = shapeBlur?.get(blurName.toString())

            if (blur != null) {
                // This value can be in px value or not. We try to convert to int and then to pixels.
                return dimensionsHelper.px(stringSizeToInt(blur.toString(), 0))
            }
        } catch (exception: Exception) {
            Logger.error(Error("Could not find blur value: $blurName"))
        }

        return 0
    }

    /**
     * Returns the button's text color for the given parameters.
     *
     * @param colorName The color representing the text color of the corresponding button.
     * @return A the color of the button's text.
     */
    open fun getTextColor(colorName: TextColor): Int {
        return try {
            getThemeColor(Colors.text, colorName.toString())
        } catch (exception: Exception) {
            Logger.error(Error("Could not find theme text color: $colorName"))
            when (colorName) {
                // Filled button text falls back to white, which contrasts with the black fallback
                // for filled backgrounds. Other text falls back to black.
                TextColor.buttonSecondary -> AndroidColor.WHITE
                TextColor.button -> AndroidColor.WHITE
                else -> AndroidColor.BLACK
            }
        }
    }

    /**
     * Returns the current theme based on theme name.
     *
     * @pre Theme name is feed or workflow.
     * @return The current theme object.
     *
     */
    fun getTheme() : Theme {
        val themeTmp = theme.theme

        if (themeTmp != null) {
            // The theme is chosen by name string. A null themeName prints as "null" and throws
            // just like a missing theme.
            return if (themeName.toString() == "feed") {
                themeTmp.feed
            } else if (themeName.toString() == "workflow"){
                themeTmp.workflow
            } else {
                throw ThemeNotFoundException("There was no theme on the payload with name '$themeName'")
            }
        } else {
            throw ThemeNotFoundException("There was no theme on the payload with name '$themeName'")
        }
    }

    /**
     * Returns the icon color for the given button parameters.
     * @param isAction Determines if the button is considered an action
     * @param isOutlined The given button background style
     * @return The color value matching the given context as an int
     */
    open fun getIconColor(isAction: Boolean, isOutlined: Boolean) : Int {
        var iconColorName = isAction

        val iconColor = if (iconColorName) {
            if (isOutlined) IconColor.action else IconColor.button
        } else {
            if (isOutlined) IconColor.actionSecondary else IconColor.buttonSecondary
        }

        return getIconColor(iconColor)
    }

    /**
     * Returns the button's icon color for the given parameters.
     *
     * @param colorName The color representing the icon color of the corresponding button.
     * @return A the color of the button's icon.
     */
    open fun getIconColor(colorName: IconColor): Int {
        return try {
            getThemeColor(Colors.icon, colorName.toString())
        } catch (exception: Exception) {
            Logger.error(Error("Could not find theme icon color: $colorName"))

            // A missing icon colour falls back to the text colour of the same button type,
            // including that getter's own fallback. Only other names get black.
            val textColorName = when (colorName) {
                IconColor.button -> TextColor.button
                IconColor.buttonSecondary -> TextColor.buttonSecondary
                IconColor.action -> TextColor.action
                IconColor.actionSecondary -> TextColor.actionSecondary
                else -> null
            }

            if (textColorName != null) {
                return getTextColor(textColorName)
            }

            AndroidColor.BLACK
        }
    }

    /**
     * Returns a theme color based on the color and name provided.
     *
     * @param colorsName The color name to be found on the theme.
     * @param name The name of the color to be found on the theme.
     * @pre Color specification must exist.
     * @return The color value of the provided color as an int.
     */
    @Throws(ThemeNotFoundException::class)
    private fun getThemeColor(colorsName: Colors, name: String): Int {
        // The colour group cast is unchecked. A missing group or name throws
        // ThemeNotFoundException, and each public colour getter catches it to use its own
        // fallback.
        val color = (getTheme().colors[colorsName.toString()] as Map<String, Color>?)?.get(name)

        if (color != null) {
            // The key is the raw colour string followed by the opacity. Different names with the
            // same value therefore share one parsed entry, and the name asked for plays no part in
            // the key.
            val cacheKey = "${color.color}${color.opacity}"
            if (!colorCache.containsKey(cacheKey)) {
                // Opacity is a 0–1 fraction and becomes a leading alpha byte. For example, opacity
                // 0.5 gives round(127.5) = 128 = 0x80, so "#FF0000" becomes "#80FF0000", an ARGB
                // form parseColor accepts. Any string parseColor rejects throws here, and each
                // public colour getter catches it and returns its own fallback.
                colorCache[cacheKey] = AndroidColor.parseColor(convertColorToHexString(color))
            }

            return colorCache[cacheKey]!!
        } else {
            throw ThemeNotFoundException("There was no theme color on the payload with name '${colorsName}.${name}'")
        }
    }

    /**
     * Returns the size, in integer, based on string size.
     *
     * @param size The size in string to be converted.
     * @param defaultSize The default size to be returned.
     * @return The size in integer.
     */
    private fun stringSizeToInt(size: String?, defaultSize : Int = 17): Int {
        try {
            if (size != null) {
                val sizeSplit = size.split("px")

                if (sizeSplit.size != 2) {
                    return defaultSize
                }

                // "12px" splits into ["12", ""] and gives 12. "12" with no unit and "12pxpx" do
                // not split into two parts, so they return the default. "1.5px" throws in toInt
                // and is caught, which also gives the default. The number comes back unscaled, and
                // callers pass it through dimensionsHelper.px.
                return sizeSplit[0].toInt(10)
            }
        } catch (exception: Exception) {
            Logger.error(Error("Failed to parse pixel size: $size. Reverting to default size ($defaultSize)."))
        }

        return defaultSize
    }

    /**
     * Convert theme text transform to applied to TextView
     * @param textView Text view to apply the transformation
     * @param transform A enum string transform to be applied at theme level.
     */
    private fun applyTextTransform(textView: TextView, transform: String) {
        // Apply text transform to the TextView
        when (transform) {
            "uppercase" -> {
                textView.transformationMethod = object : TransformationMethod {
                    override fun getTransformation(charSequence: CharSequence?, view: View?)
                    : CharSequence {
                        return UpperCaseSequence(charSequence)
                    }

                    override fun onFocusChanged(
                        view: View?,
                        charSequence: CharSequence?,
                        focused: Boolean,
                        direction: Int,
                        previouslyFocusedRect: Rect?) {
                    }

                    // Sequence to be converted to uppercase
                    inner class UpperCaseSequence(val source: CharSequence?) : CharSequence {
                        /**
                         * uppercaseChar maps one char to exactly one char, so the transformed text
                         * keeps the source's length and cursor and span positions still line up.
                         * String.uppercase can turn one char into two and change the length.
                         */
                        override fun get(index: Int): Char {
                            return source?.get(index)?.uppercaseChar() ?: ' '
                        }
                        override val length: Int
                            get() = source?.length ?: 0
                        override fun subSequence(
                            startIndex: Int,
                            endIndex: Int): CharSequence {
                            return source?.subSequence(startIndex, endIndex) ?: ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies text styling to a TextView according to a given text style.
     *
     * Line spacing, text size, typeface and text transform are applied. If emphasis is true,
     * a vertical padding compensating the line spacing is applied as well.
     *
     * @see [applyTextStyling].
     * @see [Text].
     * @see [TextColor].
     *
     * @param textView the target TextView.
     * @param textStyle the text style to apply to the TextView.
     * @param emphasis whether to apply the vertical line spacing padding.
     */
    fun applyTextStyling(textView: TextView, textStyle: Text, emphasis: Boolean = true) {
        val factor = textView.resources.configuration.fontScale
        val lineHeightCompensation = getLineSpacingExtra(textStyle, factor)
        // Half of the extra spacing goes above the text and half below. The top and bottom padding
        // are replaced, not added to, while the left and right padding are kept.
        val compensation = lineHeightCompensation / 2

        // The multiplier stays at 1.0, so only the additive extra changes the line height.
        textView.setLineSpacing(lineHeightCompensation, 1.0f)

        if (emphasis) {
            textView.setPadding(
                textView.paddingLeft,
                compensation.toInt(),
                textView.paddingRight,
                compensation.toInt()
            )
        }

        // The size is set in DIP rather than SP. getTextSize already multiplies in the font scale
        // when scaling is enabled, so SP would apply that scale a second time. When scaling is
        // disabled, the font scale is left out on purpose.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTextSize(textStyle, factor).toFloat())
        textView.setTypeface(getTypeface(textStyle), getFontStyle(textStyle))

        when (textStyle) {
            // Button styles never get a transformation method here. Whether their text is
            // uppercased is exposed through isUpper instead.
            Text.action, Text.button, Text.actionSecondary, Text.buttonSecondary -> {}
            else -> {
                val transform = getTypography(textStyle)?.transform ?: ""
                applyTextTransform(textView, transform)
            }
        }
    }

    /**
     * Applies text styling to a TextView according to a given text style and text color.
     *
     * This function applies text styling to the specified TextView using the provided text style and text color.
     *
     * @see [applyTextStyling].
     * @see [Text].
     * @see [TextColor].
     *
     * @param textView The TextView to apply text styling to.
     * @param textStyle The style of the text.
     * @param textColor The color to be applied to the text.
     * @param emphasis whether to apply the vertical line spacing padding.
     */
    fun applyTextStyling(textView: TextView, textStyle: Text, textColor: TextColor, emphasis: Boolean = true) {
        applyTextStyling(textView, textStyle, emphasis)
        textView.setTextColor(getTextColor(textColor))
    }

    /**
     * Applies text styling to a TextView according to a given text style, using an icon color as text color.
     *
     * @param textView The TextView to apply text styling to.
     * @param textStyle The style of the text.
     * @param iconColor The icon color to be applied to the text.
     */
    fun applyTextStyling(textView: TextView, textStyle: Text, iconColor: IconColor) {
        applyTextStyling(textView, textStyle)
        textView.setTextColor(getIconColor(iconColor))
    }

    /**
     * Applies styling to a TextView used for displaying an icon.
     *
     * @see [applyIconStyling].
     * @see [Text].
     * @see [TextColor].
     *
     * @param textView the TextView to style
     * @param textStyle the text style to use
     * @param iconColor the icon color to use
     */
    fun applyIconStyling(textView: TextView, textStyle: Text, iconColor: IconColor) {
        textView.setTextColor(getIconColor(iconColor))

        val lineHeightCompensation = getLineSpacingExtra(textStyle, textView.resources.configuration.fontScale)
        val padding = lineHeightCompensation / 2

        textView.setLineSpacing(lineHeightCompensation, 1.0f)
        textView.setPadding(
            textView.paddingLeft,
            padding.toInt(),
            textView.paddingRight,
            padding.toInt()
        )

        val textSize = getTextSize(textStyle, textView.resources.configuration.fontScale).toFloat()

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        // Add a small buffer in width for the font to fit correctly
        textView.layoutParams.width = dimensionsHelper.px(textSize * 1.3f)
    }

    /**
     * Applies a text style, color, typography, and dimension styles to an icon text view.
     * @see [applyIconStyling].
     * @see [Text].
     * @see [TextColor].
     *
     * @param iconTextView Text view to be applied once the styling is resolved.
     * @param isAction Determines if the button is considered an action
     * @param isOutlined Determines if the button has a background
     */
    fun applyButtonIconStyling(iconTextView: TextView, isAction : Boolean, isOutlined: Boolean) {
        val text = when {
            isAction -> if (isOutlined) Text.action else Text.button
            else -> if (isOutlined) Text.actionSecondary else Text.buttonSecondary
        }

        iconTextView.setTextColor(getIconColor(isAction, isOutlined))
        val textSize =
            getTextSize(text, iconTextView.resources.configuration.fontScale).toFloat()
        iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        // Match the width to the text size
        iconTextView.layoutParams.width = dimensionsHelper.px(textSize)
    }

    /**
     * Applies the icon color as the tint of an image view.
     * @see [applyImageViewColor].
     *
     * @param imageView Image view to be applied with a tint color.
     * @param iconColor Color to be applied in the image view.
     */
    fun applyImageViewColor(imageView: ImageView, iconColor: IconColor) {
        imageView.imageTintList = ColorStateList.valueOf(getIconColor(iconColor))
    }

    /**
     * Applies a color filter to the indeterminate drawable of a progress bar.
     *
     * @param progressBar Progress bar to be applied with a tint color.
     * @param color Color to be applied in the progress bar.
     */
    fun applyProgressBarColor(progressBar: ProgressBar, color : Int) {
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color,
            BlendModeCompat.SRC_IN
        )
        // SRC_IN keeps the drawable's shape and alpha and replaces its colour.
        progressBar.indeterminateDrawable.colorFilter = colorFilter
    }

    /**
     * Applies button styling to the provided text view and returns the applied font typeface.
     * @see [applyButtonTextStyle].
     * @see [Text].
     * @see [TextColor].
     *
     * @param textView Text view to be applied once the styling is resolved.
     * @param iconTextView Icon text view used to apply button styling.
     * @param isAction Determines if the button is considered an action
     * @param isOutlined Determines if the button has a background
     * @param applyIcon Determines if the given button has an icon, icon styling should be applied as well.
     */
    fun applyButtonTextStyle(textView: TextView, iconTextView: TextView, isAction: Boolean, isOutlined: Boolean, applyIcon: Boolean = false): Typeface {
        var text = Text.action
        var textColorName = TextColor.action

        if (isAction) {
            if (!isOutlined) {
                text = Text.button
                textColorName = TextColor.button
            }
        } else {
            if (isOutlined) {
                text = Text.actionSecondary
                textColorName = TextColor.actionSecondary
            } else {
                text = Text.buttonSecondary
                textColorName = TextColor.buttonSecondary
            }
        }

        applyTextStyling(textView, text, textColorName)

        if (applyIcon) {
            // The icon view gets the same half-above, half-below padding as text, but its line
            // height can come from the shape's "lineHeight" entry.
            val lineHeightCompensation = getIconLineSpacingExtra(text, isAction, isOutlined, textView.resources.configuration.fontScale)
            val padding = lineHeightCompensation / 2

            iconTextView.setLineSpacing(lineHeightCompensation, 1.0f)
            iconTextView.setPadding(
                iconTextView.paddingLeft,
                padding.toInt(),
                iconTextView.paddingRight,
                padding.toInt()
            )
        }

        // This is the typeface the view holds after styling, including any variant derived for
        // bold or italic.
        return textView.typeface
    }

    /**
     * Applies radius, shadow, border, and background styling to a view that represents a button.
     *
     * @param view The view to which styling should be applied.
     * @param isAction Determines if the button is considered an action
     * @param isOutlined Determines if the button has a background
     */
    fun applyButtonRadiusShadowBorderAndBackground(view: View, isAction: Boolean, isOutlined: Boolean) {
        // Get the shadow properties based on isAction and isOutlined
        val shadow = getButtonShadow(isAction, isOutlined)

        // Get the background color based on isAction and isOutlined
        val backgroundColor = getBackgroundColor(BackgroundColor.byButtonType(isAction, isOutlined))

        // Get the border radius based on isAction and isOutlined
        val radius = getBorderRadius(ShapeBorderRadius.byButtonType(isAction, isOutlined)).toFloat()

        // Get the border based on isAction and isOutlined
        val border = getBorder(ShapeBorder.byButtonType(isAction, isOutlined))

        // Set padding on the view based on padding properties from the theme
        val padding = getButtonPadding(isAction, isOutlined)
        // The border width is added on every side so the content sits inside the drawn border. The
        // theme padding is added to the view's existing padding, so styling the same view twice
        // adds it twice.
        view.setPadding(
            view.paddingLeft + padding.left + border,
            view.paddingTop + padding.top + border,
            view.paddingRight + padding.right + border,
            view.paddingBottom + padding.bottom + border
        )

        // Get the background color for the pressed state
        val activeBackgroundColor = getBackgroundColor(BackgroundColor.byActiveButtonType(isAction))

        // Get the border color based on isAction and isOutlined
        val borderColor = getBorderColor(BorderColor.byButtonType(isAction, isOutlined))

        // Create a drawable for the button
        val drawableButton = AacButtonDrawable()

        // Set properties on the button drawable
        drawableButton.rawBorderRadius = radius
        drawableButton.borderColor = borderColor
        drawableButton.borderWidth = border.toFloat()
        drawableButton.buttonBackgroundColor = backgroundColor
        // The shadow colour starts as the background colour and is replaced only for an inset
        // shadow below. Outer shadows from getButtonShadow are not passed to this drawable.
        drawableButton.shadowColor = backgroundColor

        // If the shadow has inner settings, apply them to the button drawable
        if (shadow.hasShadow() && !shadow.isOuter) {
            drawableButton.hasInnerShadow = true
            drawableButton.shadowRadius = shadow.blur
            drawableButton.shadowColor = shadow.color
            drawableButton.shadowOffsetY = shadow.yAxisOffSet
            drawableButton.shadowOffsetX = shadow.xAxisOffSet
        }

        // Set the background on the view
        val drawable = when {
            // With a transparent background and no border, the ripple gets a mask but no content.
            // A RippleDrawable uses its mask's alpha, not its colour, so the black is never drawn
            // and the button shows only while pressed.
            isTransparent(backgroundColor, border) -> {
                val transparentBlack = ColorDrawable(AndroidColor.BLACK)
                RippleDrawable(
                    ColorStateList.valueOf(activeBackgroundColor),
                    null,
                    transparentBlack
                )
            }
            else -> {
                // With no mask, the ripple is bounded by the button drawable itself.
                RippleDrawable(
                    ColorStateList.valueOf(activeBackgroundColor),
                    drawableButton,
                    null
                )
            }
        }

        view.background = drawable
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is payload, a presence flag, the name, the font count, then each font.
        // It must match createFromParcel exactly.
        theme.writeToParcel(parcel, flags)
        if (themeName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            // The name is written with name, so ThemeName.valueOf can read it back.
            parcel.writeString(themeName!!.name)
        }

        // The count lets the reader build an array of exactly this many fonts.
        parcel.writeInt(fontTypefaces.size)

        // Serialize each FontFamilyEntity in fontTypefaces
        for (fontTypeface in fontTypefaces) {
            fontTypeface.writeToParcel(parcel, flags)
        }
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

}
