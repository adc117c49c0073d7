/*
 * Shows a date field as a Spinner that has a single item. The closed view shows the label and
 * either the formatted date or the placeholder. The drop-down view holds an Android DatePicker and
 * a Done button. onCreate inflates the binding, then seeds currentSelectedDate from this card's
 * form state, falling back to the default value, and writes that date back to the state manager.
 * Each change in the picker updates currentSelectedDate at once, then passes the ISO state write
 * and a view refresh to a ThrottledRunner. Minimum and maximum date validations set the picker's
 * range. applyTheme and the error methods use the binding, so they depend on onCreate having run;
 * the first applyTheme call creates the adapter.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.annotation.Keep

import com.torradex.actioncards.R
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.DatePickerAttributes
import com.torradex.actioncards.renderer.components.helpers.AacDropdownMultipleBinding
import com.torradex.actioncards.renderer.lib.InlineTransformation
import com.torradex.actioncards.renderer.lib.ThrottledRunner
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.renderer.validation.MaximumDateValidation
import com.torradex.actioncards.renderer.validation.MinimumDateValidation

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

@Keep
class DatePicker(
    attributes: ComponentAttributes,
) : ValidatableComponent<LocalDateTime>(attributes) {
    /**
     * Replaced whole by onAttributesUpdate; members below that are initialised from it keep their
     * construction-time values.
     */
    var props: DatePickerAttributes = DatePickerAttributes(attributes)
    private var _binding: AacDropdownMultipleBinding? = null
    /**
     * Computed once at construction, so later attribute updates never switch the layout between
     * stacked and plain.
     */
    private val isStacked = props.format == "stacked"
    private var adapter: DatePickerAdapter? = null
    /**
     * Stays null when neither form state nor a default value supplies a date; getValue then
     * returns null.
     */
    var currentSelectedDate: LocalDateTime? = null

    /**
     * Holds the whole validation entry, or null; the picker later reads its "minimumDate"
     * attribute through the entry's validation field.
     */
    private val minDate = attributes.validations.firstOrNull {
        it is MinimumDateValidation
    }

    private val maxDate = attributes.validations.firstOrNull {
        it is MaximumDateValidation
    }

    /**
     * Throws NullPointerException if used before onCreate has inflated the binding.
     */
    private val binding get() = _binding!!

    inner class DatePickerAdapter(
        private val stateManager: FormStateManager,
        private var theme: ThemeManager
    ) :
        BaseAdapter(), SpinnerAdapter {
        private val throttledRunner = ThrottledRunner(600)

        // region Private Events

        private fun hideSpinnerDropDown(spinner: Spinner) {
            // onDetachedFromWindow is not public on Spinner, so it is looked up by reflection and
            // made accessible; any reflection failure propagates out of the Done click handler.
            val method = Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
            method.isAccessible = true
            method.invoke(spinner)
        }

        private fun datePickerSelectionHandler(year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // The picker reports months as zero-based while LocalDateTime expects 1 to 12, so
            // month 0 becomes January; the time is always fixed at midnight.
            currentSelectedDate = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 0, 0, 0)

            // currentSelectedDate is set before this call, without throttling, so getValue always
            // sees the latest pick even while the state write and notifyDataSetChanged are
            // throttled.
            throttledRunner.run(
                {
                    // ISO_DATE_TIME always writes the seconds field, so this form differs from the
                    // toString write in onCreate.
                    stateManager.setState(
                        this@DatePicker.props.cardId,
                        this@DatePicker.props.name,
                        currentSelectedDate!!.format(DateTimeFormatter.ISO_DATE_TIME)
                    )
                },
                { notifyDataSetChanged() }
            )
        }

        private fun formatDate(date: LocalDateTime): String {
            // ofPattern without a locale uses the default locale, so the month abbreviation
            // depends on the device language.
            val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
            return date.format(formatter)
        }

        // endregion

        // region Public Methods
        fun applyTheme(theme: ThemeManager) {
            this.theme = theme
            // Makes the spinner ask for views again, but getView restyles only freshly inflated
            // views, so recycled ones keep the old theme.
            notifyDataSetChanged()
        }

        // endregion

        // A single item: the date picker itself.
        override fun getCount(): Int = 1

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The drop-down view is reused when possible, so the picker and its listeners are set
            // up again on every call.
            val date: View =
                convertView ?: this@DatePicker.layoutInflater.inflate(
                    R.layout.aac_datepicker_item,
                    parent,
                    false
                )

            val datePickerDate = date.findViewById<android.widget.DatePicker>(R.id.aac_datePickerPicker)!!
            val doneButton = date.findViewById<Button>(R.id.acc_done_button)!!

            // If the validation exists but has no "minimumDate", toString gives "null", which
            // fails to parse and is only logged. Picker bounds are epoch milliseconds in the
            // system zone, which is why toEpochSecond is multiplied by 1000.
            val minimumDate = minDate?.validation?.attributes?.get("minimumDate").toString()

            if (minDate != null) {
                try {
                    datePickerDate.minDate =
                        LocalDateTime.parse(
                            minimumDate,
                            DateTimeFormatter.ISO_DATE_TIME
                        ).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }

            val maximumDate = maxDate?.validation?.attributes?.get("maximumDate").toString()

            if (maxDate != null) {
                try {
                    datePickerDate.maxDate =
                        LocalDateTime.parse(
                            maximumDate,
                            DateTimeFormatter.ISO_DATE_TIME
                        ).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }

            // Opens on the current selection, or on today when nothing is selected yet.
            val selectedStartDate: LocalDateTime = currentSelectedDate ?: LocalDateTime.now()

            // monthValue is 1-based, so 1 is subtracted to match the picker's zero-based month.
            datePickerDate.init(
                selectedStartDate.year,
                selectedStartDate.monthValue - 1,
                selectedStartDate.dayOfMonth,
            ) { _, year, monthOfYear, dayOfMonth ->
                datePickerSelectionHandler(year, monthOfYear, dayOfMonth)
            }

            doneButton.setOnClickListener {
                // Closes the drop-down first, then validates the current value, so errors appear
                // in the closed field.
                hideSpinnerDropDown(this@DatePicker.binding.aacDropdownSpinner)
                this@DatePicker.validate()
            }
            // Runs on every drop-down build with the picker's current date, so merely opening the
            // drop-down commits a date to state.
            datePickerSelectionHandler(
                datePickerDate.year,
                datePickerDate.month,
                datePickerDate.dayOfMonth,
            )

            return date
        }

        override fun getItem(position: Int): Any? = null

        override fun getItemId(position: Int): Long = 0

        /**
         * Text is set on every call; styling is applied only on a fresh inflate.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Chosen from isStacked, which was fixed at construction.
            val resourceId = if (isStacked) {
                R.layout.aac_dropdown_item_stacked
            } else {
                R.layout.aac_dropdown_item
            }

            val item = convertView ?: this@DatePicker.layoutInflater
                .inflate(resourceId, parent, false)

            val text = item.findViewById<TextView>(R.id.aac_dropdownItemTitle)!!
            val label = item.findViewById<TextView>(R.id.aac_dropdownItemLabel)!!

            label.text = this@DatePicker.props.label
            text.text = this@DatePicker.props.placeholder

            // A selected date replaces the placeholder set just above.
            if (currentSelectedDate != null) {
                text.text = formatDate(currentSelectedDate!!)
            }

            if (convertView == null) {
                // The stacked layout promotes both texts: the label becomes pinned and the value
                // becomes primary. Otherwise they are primary and secondary.
                val labelText = if (isStacked) Text.pinned else Text.primary
                val labelColor = if (isStacked) TextColor.pinned else TextColor.primary
                val textText = if (isStacked) Text.primary else Text.secondary
                val textColor = if (isStacked) TextColor.primary else TextColor.secondary

                theme.applyTextStyling(label, labelText, labelColor)
                theme.applyTextStyling(text, textText, textColor)

                // Without a thumbnail the item's padding is removed; this also happens only on a
                // fresh inflate.
                if (this@DatePicker.props.thumbnailSrc.isNullOrBlank()) {
                    item.setPadding(0, 0, 0, 0)
                }
            }

            return item
        }
    }

    private fun convertISODate(date: String?): LocalDateTime? {
        // Null or blank gives null; a malformed string throws from parse, and onCreate catches
        // that.
        return if (date.isNullOrBlank()) {
            null
        } else {
            LocalDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
        }
    }

    override fun getValue(): LocalDateTime? = currentSelectedDate

    override fun getContainerView(): View = binding.root

    override fun onCreate() {
        super.onCreate()
        _binding = AacDropdownMultipleBinding.inflate(layoutInflater)

        val currentState = stateManager.getState(attributes.cardInstanceId).responseValues[props.name]
        // A non-String state value is ignored, and the default value is used instead.
        val defaultValue = currentState as? String ?: this.props.defaultValue

        // Parse failure falls back to now, while a missing or blank value yields null and leaves
        // the field empty.
        currentSelectedDate = try {
             convertISODate(defaultValue)
        } catch (e: Exception) {
            Logger.error(e)
            LocalDateTime.now() // fall back to the current date
        }

        // Uses LocalDateTime.toString, which drops zero seconds (e.g. "T00:00"), unlike the
        // ISO_DATE_TIME writes in the adapter. A null date is written as an empty string.
        stateManager.setState(
            this.props.cardId,
            this.props.name,
            currentSelectedDate?.toString() ?: "",
        )

        // A tap anywhere on the root opens the spinner, not only on the spinner itself.
        binding.root.setOnClickListener { binding.aacDropdownSpinner.performClick() }
    }

    override fun hideValidationErrors() {
        binding.aacDropdownSpinnerErrorMessage.visibility = View.GONE
    }

    override fun displayValidationErrors(errorMessage: String) {
        binding.aacDropdownSpinnerErrorMessage.visibility = View.VISIBLE
        binding.aacDropdownSpinnerErrorMessage.text = errorMessage
    }

    private fun renderThumbnail() {
        if (!props.thumbnailSrc.isNullOrBlank()) {
            // The resize uses the thumbnail view's width and height at call time; it runs after
            // rendering and again on attribute updates.
            picasso
                .load(props.thumbnailSrc)
                .transform(InlineTransformation(10))
                .noFade()
                .resize(binding.aacDropdownThumbnail.width, binding.aacDropdownThumbnail.height)
                .into(binding.aacDropdownThumbnail)
        }
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    private fun updateThumbVisibility() {
        // Only ever makes the thumbnail visible; when src is blank the visibility is left as it
        // was.
        if (!props.thumbnailSrc.isNullOrBlank()) {
            binding.aacDropdownThumbnail.visibility = View.VISIBLE
        }
    }

    override fun render(): View {
        updateThumbVisibility()
        return getContainerView()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        // Only props is rebuilt; isStacked, minDate and maxDate keep the values taken from the
        // original attributes.
        props = DatePickerAttributes(newAttributes)
        renderThumbnail() // If src has changed
        updateThumbVisibility()
    }

    private fun setupAdapter(theme: ThemeManager) {
        // The spinner has no adapter until this runs, and it runs only from the first applyTheme
        // call.
        adapter = DatePickerAdapter(stateManager, theme)
        binding.aacDropdownSpinner.adapter = adapter
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        val iconColor = IconColor.dropdown
        binding.aacDropdownOpenIcon.setColorFilter(
            theme.getIconColor(iconColor),
            PorterDuff.Mode.SRC_IN
        )
        binding.aacDropdownOpenIcon.setColorFilter(
            theme.getIconColor(iconColor),
            PorterDuff.Mode.SRC_IN
        )

        // The !! throws if the inflated layout has no view with this divider id.
        val divider = binding.root.findViewById<View>(R.id.aac_subviewComponentDivider)!!

        divider.setBackgroundColor(theme.getBorderColor(BorderColor.component))

        theme.applyTextStyling(
            binding.aacDropdownSpinnerErrorMessage,
            Text.error,
            TextColor.error
        )

        // Later theme changes reuse the existing adapter, so the selection and its throttled
        // runner survive re-theming.
        if (adapter == null) {
            setupAdapter(theme)
        } else {
            adapter!!.applyTheme(theme)
        }
    }
}
