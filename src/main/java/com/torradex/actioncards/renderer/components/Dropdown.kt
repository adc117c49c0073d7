/*
 * Renders a single-choice select field for an action card: a spinner backed by an inner adapter,
 * an optional thumbnail, a divider and an error message. onCreate must run first, because it
 * inflates the binding and builds the adapter that render, applyTheme and the other hooks use. The
 * chosen value goes from the spinner's item listener through setSelectedValue into the card's
 * shared state manager, keyed by card instance id and field name. It is also cached in
 * currentValue for getValue. On create and on every attribute update the value is read back from
 * that state, falling back to the default, and the spinner moves to the matching option.
 */
package com.torradex.actioncards.renderer.components

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.annotation.Keep

import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.DropdownAttributes
import com.torradex.actioncards.renderer.components.attributes.DropdownAttributes.DropdownOption
import com.torradex.actioncards.renderer.components.helpers.AacDropdownMultipleBinding
import com.torradex.actioncards.renderer.lib.DimensionsHelper
import com.torradex.actioncards.renderer.lib.InlineTransformation
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class Dropdown(attributes: ComponentAttributes) : ValidatableComponent<String>(attributes) {
  private val props = DropdownAttributes(attributes)
  /**
   * Only the exact format string "stacked" switches rows to the stacked layout and its swapped
   * label and title text styles; any other value, including null, uses the standard layout.
   */
  private val isStacked = props.format == "stacked"

  private var _binding: AacDropdownMultipleBinding? = null
  /**
   * Throws if read before onCreate inflates the view binding.
   */
  private val binding get() = _binding!!
  private lateinit var listAdapter: DropdownAdapter
  private var currentValue: String? = null

  /**
   * Null or blank values are ignored, so this method can never clear the shared state or the
   * cached value; a non-blank value is written to state first and then cached.
   */
  private fun setSelectedValue(newValue: String?) {
    if (!newValue.isNullOrBlank()) {
      this.stateManager.setState(attributes.cardInstanceId, props.name, newValue)
      this.currentValue = newValue as String
    }
  }

  private fun updateSelectedValue() {
    // Assumes state already exists for this card instance. A stored value that is missing or not a
    // String falls back to the default; for example, no entry and a default of "b" gives "b".
    this.currentValue = this.stateManager.getState(attributes.cardInstanceId)!!.responseValues[props.name] as? String ?: this.props.defaultValue

    if (this.currentValue != null) {
      this.setSelectedValue(this.currentValue)
      // Picks the first option whose value equals the current one; writing the value back just
      // above keeps state in step when it came from the default.
      val valueIndex = props.values.indexOfFirst { it.value == this.currentValue }
      binding.aacDropdownSpinner.setSelection(valueIndex)
    }
  }

  /**
   * Supplies the spinner's closed-row view through getView and the open-list rows through
   * getDropDownView, both built from the same options list.
   */
  inner class DropdownAdapter(private val options: ArrayList<DropdownOption>,
                              private val labelText: String,
                              private val hasThumbnail: Boolean
  ) : BaseAdapter(), SpinnerAdapter {
    private var themeManager: ThemeManager? = null
    /**
     * Keeps the theme and redraws existing rows; until this is called, rows are drawn without
     * theme styling.
     */
    fun applyTheme(theme: ThemeManager) {
      themeManager = theme
      notifyDataSetChanged()
    }


    override fun getCount(): Int {
      return options.count()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
      if (position == 0) {
        // The first option is shown as an empty view in the open list.
        return View(context)
      }
      val theme = themeManager

      // Open-list rows are always freshly inflated, and convertView is not reused here.
      val view = LayoutInflater.from(context).inflate(com.torradex.actioncards.R.layout.aac_dropdown_value, parent, false)

      val label = view.findViewById<TextView>(com.torradex.actioncards.R.id.aac_dropdownValueText)!!
      label.text = options[position].title

      if (theme != null) {
        view.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.component))
        theme.applyTextStyling(label, Text.primary, TextColor.primary)
      }

      return view
    }

    override fun getItem(position: Int): Any {
      return options[position]
    }

    override fun getItemId(position: Int): Long {
      return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      val layout = if (isStacked) com.torradex.actioncards.R.layout.aac_dropdown_item_stacked else com.torradex.actioncards.R.layout.aac_dropdown_item
      val theme = themeManager
      val labelTextStyle = if (isStacked) Text.pinned else Text.primary
      val labelTextColor = if (isStacked) TextColor.pinned else TextColor.primary
      val titleTextStyle = if (isStacked) Text.primary else Text.secondary
      val titleTextColor = if (isStacked) TextColor.primary else TextColor.secondary
      // A recycled row can be reused because isStacked is fixed for the component, so every row
      // uses the same layout.
      val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
      val title = view.findViewById<TextView>(com.torradex.actioncards.R.id.aac_dropdownItemTitle)!!
      val label = view.findViewById<TextView>(com.torradex.actioncards.R.id.aac_dropdownItemLabel)!!
      // Without a thumbnail, the row's padding is removed.
      if (!hasThumbnail) {
        view.setPadding(0, 0, 0, 0)
      }

      if (labelText.isNotEmpty()) {
        label.text = labelText
      } else {
        label.visibility = View.GONE
        // With no label, the title alone fills a row 30 units high with a 5-unit top margin, both
        // converted through the display metrics, and its text is centred vertically.
        title.layoutParams =
          LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionsHelper(context.resources.displayMetrics).px(30F)).apply {
            topMargin = DimensionsHelper(context.resources.displayMetrics).px(5F)
          }
        title.gravity = Gravity.CENTER_VERTICAL
      }
      title.text = options[position].title

      if (theme != null) {
        theme.applyTextStyling(label, labelTextStyle, labelTextColor)
        theme.applyTextStyling(title, titleTextStyle, titleTextColor)
      }

      return view
    }
  }

  private fun renderThumbnail() {
    props.thumbnailSrc?.let {
      if (it.isNotBlank()) {
        // Sizes the image to the thumbnail view's current width and height, so this runs from
        // componentDidRender and attribute updates, after render. A null or blank source loads
        // nothing.
        picasso
          .load(it)
          .transform(InlineTransformation(10))
          .noFade()
          .resize(binding.aacDropdownThumbnail.width, binding.aacDropdownThumbnail.height)
          .into(binding.aacDropdownThumbnail)
      }
    }
  }

  private fun updateThumbnailVisibility() {
    binding.aacDropdownThumbnail.visibility = if (props.thumbnailSrc.isNullOrBlank()) View.GONE else View.VISIBLE
  }

  override fun onCreate() {
    super.onCreate()
    _binding = AacDropdownMultipleBinding.inflate(layoutInflater)

    // The thumbnail flag only controls row padding inside the adapter.
    this.listAdapter = DropdownAdapter(props.values, props.label, !(props.thumbnailSrc.isNullOrBlank()))

    binding.aacDropdownSpinner.adapter = this.listAdapter
    // Options whose value is null leave both the state and the cached value unchanged.
    binding.aacDropdownSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedOption = parent.getItemAtPosition(position) as DropdownOption

        selectedOption.value?.let {
          setSelectedValue(it.toString());
        }
      }

      override fun onNothingSelected(parent: AdapterView<*>) {}
    }

    // A tap anywhere on the row opens the spinner's list.
    binding.root.setOnClickListener {
      binding.aacDropdownSpinner.performClick()
    }

    updateSelectedValue()
  }

  override fun componentDidRender(rootView: View) {
    super.componentDidRender(rootView)
    renderThumbnail()
  }

  override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
    // Refreshes the thumbnail visibility and image, then the stored selection, all from the
    // current props.
    updateThumbnailVisibility()
    renderThumbnail()
    updateSelectedValue()
  }

  override fun applyTheme(theme: ThemeManager) {
    super.applyTheme(theme)
    theme.applyTextStyling(binding.aacDropdownSpinnerErrorMessage, Text.error, TextColor.error)
    // SRC_IN tints the open icon's visible pixels with the theme's dropdown icon color.
    binding.aacDropdownOpenIcon.setColorFilter(theme.getIconColor(IconColor.dropdown), android.graphics.PorterDuff.Mode.SRC_IN)
    binding.root.findViewById<View>(com.torradex.actioncards.R.id.aac_subviewComponentDivider)!!.setBackgroundColor(theme.getBorderColor(BorderColor.component))
    // Requires onCreate to have created the adapter.
    this.listAdapter.applyTheme(theme)
  }

  override fun displayValidationErrors(errorMessage: String) {
    binding.aacDropdownSpinnerErrorMessage.visibility = View.VISIBLE
    binding.aacDropdownSpinnerErrorMessage.text = errorMessage
  }

  override fun hideValidationErrors() {
    binding.aacDropdownSpinnerErrorMessage.visibility = View.GONE
  }

  override fun render(): View {
    // Hides the thumbnail when no source is set, then returns the inflated root.
    updateThumbnailVisibility()
    return getContainerView()
  }

  override fun getContainerView(): View = binding.root


  /**
   * Returns the last non-blank value that was selected or restored, or null if there is none.
   */
  override fun getValue(): String? {
    return currentValue
  }
}
