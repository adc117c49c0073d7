/*
 * Offers a single-row spinner whose dropdown holds an Android time picker, and keeps the chosen
 * time in the form state under the component's name. onCreate picks the starting time, either a
 * saved ISO time from the state or the current time rounded ahead to a quarter hour, and writes it
 * back at once so the form holds a value before any edit. The adapter is built on the first
 * applyTheme call. It shares selectedHours, selectedMinutes and hoursAndMinutes with the outer
 * class, so the collapsed row shows the picker's latest time and getValue returns it for
 * validation.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.annotation.Keep
import com.torradex.actioncards.R
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.DatePickerAttributes
import com.torradex.actioncards.renderer.components.helpers.AacDropdownMultipleBinding
import com.torradex.actioncards.renderer.lib.ThrottledRunner
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import java.util.Calendar
import kotlin.math.ceil
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

@Keep
internal class TimePicker(attributes: ComponentAttributes) :
    ValidatableComponent<LocalTime>(attributes) {

    private var _binding: AacDropdownMultipleBinding? = null
    private val binding: AacDropdownMultipleBinding
        get() = _binding!!

    /**
     * Used only to work out the starting time in onCreate.
     */
    private val rightNow = Calendar.getInstance()
    /**
     * Written by onCreate and by the picker listener, and read by both adapter views to draw the
     * current selection.
     */
    private var selectedHours: Int = 0
    private var selectedMinutes: Int = 0
    private var adapter: TimePickerAdapter? = null
    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var hoursAndMinutes: LocalTime
    val props: DatePickerAttributes = DatePickerAttributes(attributes)

    override fun onCreate() {
        super.onCreate()
        _binding = AacDropdownMultipleBinding.inflate(layoutInflater)
        // Round the current minute plus five up to the next quarter hour
        val minuteInterval = ceil((((rightNow.get(Calendar.MINUTE)) + 5).toDouble() / 15)) * 15
        // Clearing the minute and then adding the rounded value lets Calendar carry into the hour.
        // For example, minute 52 gives ceil(57 / 15) * 15 = 60, so 10:52 becomes 11:00, and minute
        // 10 gives 15.
        rightNow.clear(Calendar.MINUTE)
        rightNow.add(Calendar.MINUTE, minuteInterval.toInt())
        val cardId = attributes.cardInstanceId
        val propsName = props.name
        // A previously stored answer wins over the rounded current time, so reopening a card keeps
        // the earlier choice. LocalTime.parse expects an ISO time such as "14:30".
        val savedTime = stateManager.getState(cardId).responseValues[propsName] as? String
        savedTime?.let {
            val timeSavedPreviously = LocalTime.parse(it)
            rightNow[Calendar.HOUR_OF_DAY] = timeSavedPreviously.hour
            rightNow[Calendar.MINUTE] = timeSavedPreviously.minute
        }
        selectedMinutes = rightNow.get(Calendar.MINUTE)
        selectedHours = rightNow.get(Calendar.HOUR_OF_DAY)
        hoursAndMinutes = LocalTime.of(selectedHours, selectedMinutes)

        val timeItem = hoursAndMinutes.format(DateTimeFormatter.ISO_TIME)
        // Stored straight away in ISO form, so a time is recorded even if the picker is never
        // opened.
        stateManager.setState(cardId, propsName, timeItem)
        
        // Tapping anywhere on the row opens the spinner's dropdown.
        binding.root.setOnClickListener {
            binding.aacDropdownSpinner.performClick()
        }
    }

    override fun render(): View = getContainerView()

    private fun setupAdapter(manager: ThemeManager) {
        adapter = TimePickerAdapter(stateManager, props, manager)
        binding.aacDropdownSpinner.adapter = adapter
    }

    override fun getValue(): LocalTime = hoursAndMinutes

    override fun getContainerView(): View {
        return binding.root
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        binding.aacDropdownOpenIcon.setColorFilter(
            theme.getIconColor(IconColor.dropdown),
            PorterDuff.Mode.SRC_IN
        )
        binding.root.findViewById<View>(R.id.aac_subviewComponentDivider)!!
            .setBackgroundColor(theme.getBorderColor(BorderColor.component))
        theme.applyTextStyling(
            binding.aacDropdownSpinnerErrorMessage, Text.error, TextColor.error
        )
        // The first theme call creates the adapter with that theme; later calls only restyle the
        // existing adapter.
        adapter?.applyTheme(theme) ?: setupAdapter(theme)
    }

    inner class TimePickerAdapter(
        val stateManager: FormStateManager,
        val props: DatePickerAttributes,
        private var theme: ThemeManager
    ) : BaseAdapter(), SpinnerAdapter {

        /**
         * Converts 24-hour values to a 12-hour label: hour 0 gives "12:05 AM", 12 gives "12:05 PM"
         * and 13 gives "1:05 PM". Minutes are zero-padded to two digits.
         */
        private fun formatTime(hours: Int, minutes: Int): String {
            val suffix = if (hours >= 12) "PM" else "AM"
            val hoursString = if (hours > 12) {
                hours - 12
            } else if (hours == 0) {
                12
            } else {
                hours
            }
            val minutesString = String.format("%02d", minutes)

            return "${hoursString}:${minutesString} $suffix"
        }

        private val throttledRunner = ThrottledRunner(300)

        fun applyTheme(theme: ThemeManager) {
            this.theme = theme
            notifyDataSetChanged()
        }

        /**
         * There is one row: the collapsed view shows the time and the dropdown holds the picker,
         * so getItem and getItemId carry no data.
         */
        override fun getCount(): Int = 1

        override fun getItem(position: Int): Any? = null

        override fun getItemId(position: Int): Long = 0

        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val root = convertView ?: layoutInflater.inflate(
                R.layout.aac_timepicker_item, parent, false
            )
            // The picker is seeded from the shared selection each time the dropdown view is built,
            // so it reopens at the last chosen time.
            val timePicker = root.findViewById<android.widget.TimePicker>(R.id.aac_timePickerPicker)!!
            timePicker.currentHour = selectedHours
            timePicker.currentMinute = selectedMinutes
            // Two blocks go to ThrottledRunner. The first only updates the shared selection
            // fields; the second redraws the row, updates hoursAndMinutes and stores the new time
            // in the form state as an ISO string.
            timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
                throttledRunner.run({
                    selectedHours = hourOfDay
                    selectedMinutes = minute
                }) {
                    notifyDataSetChanged()
                    hoursAndMinutes = LocalTime.of(hourOfDay, minute)
                    stateManager.setState(
                        props.cardId,
                        props.name,
                        hoursAndMinutes.format(DateTimeFormatter.ISO_TIME)
                    )
                }
            }
            return root
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val root =
                convertView ?: layoutInflater.inflate(
                    R.layout.aac_dropdown_item, parent, false
                )
            // Labels are set on every call; styling is applied only when the row is freshly
            // inflated.
            val optionTitle = root.findViewById<TextView>(R.id.aac_dropdownItemTitle)!!
            val optionLabel = root.findViewById<TextView>(R.id.aac_dropdownItemLabel)!!

            optionLabel.text = props.label
            optionTitle.text = formatTime(selectedHours, selectedMinutes)

            if (convertView == null) {
                theme.applyTextStyling(optionLabel, Text.primary, TextColor.primary)
                theme.applyTextStyling(optionTitle, Text.secondary, TextColor.secondary)

                if (props.thumbnailSrc.isBlank()) root.setPadding(0, 0, 0, 0)
            }

            return root
        }
    }

    override fun displayValidationErrors(errorMessage: String) {
    }

    override fun hideValidationErrors() {
    }
}
