/*
 * Builds a button whose label and icon can be swapped for a progress spinner. onCreate creates an
 * icon-and-text view and a hidden progress bar and places both in a constraint layout, which is
 * the view this component returns. render and onAttributesUpdate fill in the text, the resolved
 * icon glyph and the click handler; applyTheme then styles the button and clips its corners.
 * applyTheme reads iconText, so it has to run after renderButton for the icon to appear.
 * showProgress and hideProgress switch between the two states using the cached iconText and
 * isTextUpper.
 */
package com.torradex.actioncards.renderer.components

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.widget.ProgressBar
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.renderer.components.attributes.ButtonComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.IButton
import com.torradex.actioncards.renderer.components.helpers.AacIconAndTextView
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.lib.icons.IconHelper
import com.torradex.actioncards.renderer.lib.icons.IconManager
import com.torradex.actioncards.renderer.theme.ShapeBorderRadius
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.renderer.utils.ClippedCornerOutlineProvider

@Keep
class SubviewButton(attributes: ComponentAttributes) : Component(attributes), IButton {
    /**
     * Glyph code that renderButton resolves from props.icon through the icon helper. It is empty
     * when no icon is set or the name is unknown, and applyTheme treats a blank value as no icon.
     */
    private var iconText: String = ""
    /**
     * Set by applyTheme from the theme, so that hideProgress can restore the label in the same
     * case it was themed with.
     */
    private var isTextUpper: Boolean = false
    /**
     * Outer container returned by getContainerView. It is lateinit, so render, applyTheme and
     * invalidate must only be called after onCreate.
     */
    private lateinit var buttonAndProgressIndicatorView: ConstraintLayout
    private lateinit var progressIndicatorView: ProgressBar
    private lateinit var iconHelper: IconHelper
    private lateinit var iconTypeface: Typeface

    /**
     * Returns subview button attributes in ButtonComponentAttributes data type.
     *
     * @see ButtonComponentAttributes
     * @see IButton.props
     */
    override var props: ButtonComponentAttributes = ButtonComponentAttributes(attributes)

    lateinit var aacIconAndTextView: AacIconAndTextView

    /**
     * Gives the container an outline with the given radius and turns on clipping. Its children,
     * including the progress bar that fills the container, are then cut to the same rounded shape
     * as the themed button.
     */
    private fun clipCorners(cornerRadius: Float) {
        val outlineProvider = ClippedCornerOutlineProvider(cornerRadius)
        buttonAndProgressIndicatorView.outlineProvider = outlineProvider
        buttonAndProgressIndicatorView.clipToOutline = true
    }


    /* ---------------------------------------------- Lifecycle Overrides ---------------------------------------------- */

    /**
     * Initialize the subview button component values on celebrating the beginning of its life cycle,
     * by caching them locally.
     * @see Component.onCreate
     */
    override fun onCreate() {
        super.onCreate()

        aacIconAndTextView = AacIconAndTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            isScrollContainer = false
            text = ""
        }

        // Fills the container and starts hidden; showProgress reveals it over the blanked label.
        progressIndicatorView = ProgressBar(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT

            )
            visibility = View.GONE
        }

        buttonAndProgressIndicatorView = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // constrainedWidth keeps a wrap-content width within its constraints, so long text
                // wraps instead of overflowing.
                constrainedWidth = true
            }
            isScrollContainer = false

            addView(aacIconAndTextView)
            addView(progressIndicatorView)
        }

        // The helper and the icon typeface are fetched once here, and renderButton relies on
        // iconHelper to resolve glyphs.
        iconHelper = IconManager.getHelper()
        iconTypeface = iconHelper.getIconTypeface(context)

    }

    override fun getContainerView(): View {
            return buttonAndProgressIndicatorView
        }

    override fun render(): View {
        renderButton()
        return getContainerView()
    }

    private fun renderButton() {
        aacIconAndTextView.text = props.text
        aacIconAndTextView.textView.contentDescription = props.text

        // Reset on every render so that an icon removed by an attribute update does not linger.
        // When nothing resolves, the view's icon is cleared here; a resolved icon is only applied
        // later, by applyTheme.
        iconText = ""
        if (!props.icon.isBlank()) {
            val code = iconHelper.getIcon(props.icon)
            iconText = code ?: ""
        }
        if (iconText.isEmpty()) aacIconAndTextView.icon = ""
        // For a linkButton with a valid URL, a view intent is started first. A failure, such as no
        // activity to handle it, is logged, and the click event is dispatched in every case.
        aacIconAndTextView.setOnClickListener(View.OnClickListener {
            val url = props.url
            if (props.componentType == "linkButton" && URLUtil.isValidUrl(url)) {
                try {
                    val urlIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    context.startActivity(urlIntent)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            dispatch.handleEvent(Event("click", this, attributes))
        })
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = ButtonComponentAttributes(newAttributes)
        renderButton()
    }

    override fun invalidate() {
        super.invalidate()
        buttonAndProgressIndicatorView.invalidate()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        // A button that is not primary is still styled as primary when the theme asks for that
        // fallback.
        var isPrimary = props.buttonType == "primary"
        val hasIcon = !iconText.isBlank()

        if (!isPrimary) {
            isPrimary = theme.shouldFallbackToPrimary()
        }


        theme.applyButtonTextStyle(
            aacIconAndTextView.textView, aacIconAndTextView.iconTextView,
            isPrimary,
            false,
            hasIcon
        )
        theme.applyProgressBarColor(
            progressIndicatorView,
            theme.getTextColor(TextColor.button)
        )

        isTextUpper = theme.isUpper(isPrimary, false)
        // Uppercases the text currently shown, not props.text. If applyTheme runs while progress
        // is showing, the text is empty and stays empty.
        if (isTextUpper) aacIconAndTextView.text =
            aacIconAndTextView.text.uppercase()

        if (hasIcon) {
            aacIconAndTextView.icon = iconText
            aacIconAndTextView.alignment =
                theme.getButtonIconAlignment(isPrimary, false)
        }
        // Called after the icon and its alignment are set, so that the text and icon views are
        // laid out with those values.
        aacIconAndTextView.addAndConstraintTextViews()

        if (hasIcon) {
            theme.applyButtonIconStyling(
                aacIconAndTextView.iconTextView,
                isPrimary,
                false
            )
        }
        val gravity = theme.getButtonTextAlignment(isPrimary, false)
        aacIconAndTextView.gravity = gravity

        theme.applyButtonRadiusShadowBorderAndBackground(
            aacIconAndTextView,
            isPrimary,
            false
        )

        // Uses the same radius as the themed background, so the clipped outline matches the drawn
        // shape.
        clipCorners(
            theme.getBorderRadius(
                ShapeBorderRadius.byButtonType(
                    isPrimary,
                    false
                )
            ).toFloat()
        )
    }

    /**
     * Show Progress.
     */
    fun showProgress() {
        aacIconAndTextView.text = ""
        aacIconAndTextView.icon = ""
        // The high elevation draws the bar above its sibling icon-and-text view, which the theme
        // may give an elevation of its own.
        progressIndicatorView.elevation = 999.0f
        progressIndicatorView.visibility = View.VISIBLE
    }

    /**
     * Hide Progress.
     */
    fun hideProgress() {
        // Restores the label in the case applyTheme chose and brings back the cached glyph, since
        // showProgress blanked both.
        aacIconAndTextView.text = if (isTextUpper) props.text.uppercase() else props.text
        aacIconAndTextView.icon = iconText
        progressIndicatorView.visibility = View.GONE
    }
}
