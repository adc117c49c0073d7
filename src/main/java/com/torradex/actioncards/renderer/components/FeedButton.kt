/*
 * Draws a tappable feed button as a single icon-and-text view and sends a "click" event through
 * the dispatcher when it is tapped. onCreate builds that view and the icon helper. Render and
 * attribute updates fill in the icon glyph, the text and the click handler. applyTheme then styles
 * the text, icon, alignment, background and corner clipping. Because applyTheme reads the glyph
 * saved by renderButton, the button must be rendered before it is themed for the icon to be styled
 * and aligned.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.Typeface
import android.view.View

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

import com.torradex.actioncards.renderer.components.attributes.ButtonComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.IButton
import com.torradex.actioncards.renderer.components.helpers.AacIconAndTextView
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.lib.icons.IconHelper
import com.torradex.actioncards.renderer.lib.icons.IconManager
import com.torradex.actioncards.renderer.theme.ButtonIconAlignment
import com.torradex.actioncards.renderer.theme.ShapeBorderRadius
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.renderer.utils.ClippedCornerOutlineProvider

@Keep
class FeedButton(attributes: ComponentAttributes) : Component(attributes), IButton {
  private lateinit var iconHelper: IconHelper
  private lateinit var iconTypeface: Typeface
  override var props = ButtonComponentAttributes(attributes)
  val id = View.generateViewId()
  private lateinit var aacIconAndTextView: AacIconAndTextView

  /**
   * Holds the resolved icon glyph, shared between rendering and theming; it is empty when no icon
   * is set or the helper has none for the name.
   */
  private var iconText: String = ""


  /**
   * Clips the view and its background to the rounded outline, so content cannot draw past the
   * corners.
   */
  private fun clipCorners(cornerSize: Float) {
    aacIconAndTextView.outlineProvider = ClippedCornerOutlineProvider(cornerSize)
    aacIconAndTextView.clipToOutline = true
  }

  private fun renderButton() {
    val hasIcon = !props.icon.isNullOrBlank()

    iconText = ""
    if (hasIcon) {
      // An icon name the helper cannot resolve yields an empty glyph, which applyTheme then treats
      // as no icon.
      iconText = iconHelper.getIcon(props.icon!!) ?: ""
    }
    aacIconAndTextView.icon = iconText

    // Text is required, and a null text throws. The description reads "Send button" for the text
    // "Send".
    aacIconAndTextView.text = props.text!!
    aacIconAndTextView.textView.contentDescription =  "${props.text} button"

    aacIconAndTextView.setOnClickListener {
      dispatch.handleEvent(Event(
        "click",
        this,
        attributes,
      ))
    }
  }

  override fun applyTheme(theme: ThemeManager) {
    super.applyTheme(theme)
    // The theme can force primary styling even for non-primary button types.
    val isPrimary: Boolean = props.buttonType == "primary" || theme.shouldFallbackToPrimary()
    val hasIcon: Boolean = iconText.isNotBlank()

    theme.applyButtonTextStyle(
      aacIconAndTextView.textView,
      aacIconAndTextView.iconTextView,
      isPrimary,
      true,
      hasIcon
    )

    if (theme.isUpper(isPrimary, true)) {
      // Uppercases the current text once; a later attribute update re-renders the stored text
      // without applying this again.
      aacIconAndTextView.text = aacIconAndTextView.text.uppercase()
    }

    if (hasIcon) {
      aacIconAndTextView.icon = iconText
      val buttonIconAlignment: ButtonIconAlignment = theme.getButtonIconAlignment(isPrimary, true)
      // The alignment is set before addAndConstraintTextViews, so the views are constrained using
      // it.
      aacIconAndTextView.alignment = buttonIconAlignment
    }
    aacIconAndTextView.addAndConstraintTextViews()

    if (hasIcon) {
      theme.applyButtonIconStyling(aacIconAndTextView.iconTextView, isPrimary, /* isFeedButton = */ true)
    }
    val buttonTextAlignment: Int = theme.getButtonTextAlignment(isPrimary, true)
    aacIconAndTextView.gravity = buttonTextAlignment


    // The clipping radius comes from the same primary-or-feed button shape as the background, so
    // the clip matches the drawn corners.
    theme.applyButtonRadiusShadowBorderAndBackground(aacIconAndTextView, isPrimary, true)
    val radius: Float = theme.getBorderRadius(ShapeBorderRadius.byButtonType(isPrimary, true)).toFloat()
    clipCorners(radius)
  }

  override fun invalidate() {
    super.invalidate()
    aacIconAndTextView.invalidate()
  }

  override fun getContainerView(): View = aacIconAndTextView

  override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
    props = ButtonComponentAttributes(newAttributes)
    renderButton()
  }

  override fun onCreate() {
    super.onCreate()
    aacIconAndTextView = AacIconAndTextView(context).apply {
      id = View.generateViewId()
      setScrollContainer(false)
      // The view wraps its content, but constrainedWidth keeps its width within the parent's
      // constraints.
      layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
        constrainedWidth = true
      }
      text = ""
    }

    iconHelper = IconManager.getHelper()
    iconTypeface = iconHelper.getIconTypeface(context)
  }

  override fun render(): View {
    renderButton()
    return getContainerView()
  }
}
