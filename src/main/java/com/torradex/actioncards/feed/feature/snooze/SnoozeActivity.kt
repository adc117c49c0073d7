/*
 * Shows a screen with an inline date picker and time picker, built as layout nodes and drawn by a
 * ComponentLayoutRenderer, and returns the chosen snooze moment as an activity result. onCreate
 * restores the saved form state, then applies the theme, which also creates the renderer, so the
 * renderer already exists when onStart draws the two pickers. When Done is tapped, the card's
 * response values are combined into one LocalDateTime. If that moment is in the future, it is sent
 * back with the card id and action source; otherwise a validation error is shown.
 */
package com.torradex.actioncards.feed.feature.snooze

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import api.ApiService
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.ComponentLayoutRenderer
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.ShadowColor
import com.torradex.actioncards.renderer.theme.ShapeBlur
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Picasso
import actioncards.binding.SnoozeActivityBinding
import org.koin.core.component.KoinComponent
import java.util.Calendar
import kotlin.math.ceil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import global.AACSdkHolder

class SnoozeActivity : AppCompatActivity(), KoinComponent {

    companion object {

        /**
         * These extra keys are shared with SnoozeResult.parseResult, which reads RESULT,
         * RESULT_CARD_ID and RESULT_SOURCE back from the returned intent.
         */
        const val RESULT = "snoozeDateTime"
        const val RESULT_CARD_ID = "cardId"
        const val RESULT_SOURCE = "actionSource"
        const val CARD_FEED_CONTEXT = "cardFeedContext"
        const val FORM_STATE_MANAGER = "formStateManager"
        /**
         * These are the names given to the two picker nodes; saveSnoozeDateTime reads the chosen
         * values back from the card response under the same keys.
         */
        private const val dateProp = "snoozeDate"
        private const val timeProp = "snoozeTime"

        fun createIntent(context: Context, cardFeedContext: CardFeedContext): Intent {
            val extras = Bundle()
            return Intent(context, SnoozeActivity::class.java).apply {
                extras.putParcelable(CARD_FEED_CONTEXT, cardFeedContext)
                putExtras(extras)
            }
        }
    }

    private lateinit var binding: SnoozeActivityBinding
    /**
     * The view model is built from the feed context extra set by createIntent; the non-null cast
     * fails if that extra is missing.
     */
    private val viewModel: SnoozeViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<CardFeedContext>(CARD_FEED_CONTEXT) as CardFeedContext)
    }

    private lateinit var componentLayoutRenderer: ComponentLayoutRenderer
    /**
     * This object holds the picker values and is handed to the renderer when the renderer is
     * created.
     */
    private var formStateManager: FormStateManager = FormStateManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty container id ends the activity before any view or renderer is set up.
        if (viewModel.aacStreamContainer.containerId.isEmpty()) {
            finish()
            return
        }

        // This has to run before applyTheme, because the renderer keeps whichever FormStateManager
        // instance exists at that point, so restored picker values survive recreation.
        savedInstanceState?.getParcelable<FormStateManager>(FORM_STATE_MANAGER)?.let {
            formStateManager = it
        }

        // viewModel.onCreate runs only on the first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            viewModel.onCreate()
        }

        binding = SnoozeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyTheme()

        // Closing finishes without calling setResult, so the caller gets the default canceled
        // result and parseResult returns null.
        binding.snoozeCloseButton.setOnClickListener {
            viewModel.onCancel()
            finish()
        }

        binding.aacSnoozeDoneButton.setOnClickListener {
            saveSnoozeDateTime()
        }
    }

    private fun applyTheme() {
        val actionCardsApiService: ApiService by inject()
        val picasso: Picasso by inject()
        val aacSdkHolder: AACSdkHolder by inject()

        // Dark mode is chosen when the night bits of uiMode equal UI_MODE_NIGHT_YES.
        val theme = viewModel.getTheme(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)

        // The renderer is created here rather than in onStart, and both onStart and getState
        // depend on it.
        componentLayoutRenderer =
            ComponentLayoutRenderer(
                this,
                true,
                theme,
                formStateManager,
                actionCardsApiService,
                picasso,
                aacSdkHolder.getEmbeddedFonts()
            )

        binding.snoozeValidationError.applyTheme(theme)
        binding.snoozeToolbar.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.navigation))
        theme.applyTextStyling(binding.aacSnoozeDoneButton, Text.navigationAction, TextColor.navigationAction)
        theme.applyTextStyling(binding.aacSnoozeTitleText, Text.navigationTitle, TextColor.navigationTitle)
        val navigationActionColor = theme.getTextColor(TextColor.navigationAction)
        binding.snoozeCloseButton.setColorFilter(navigationActionColor, PorterDuff.Mode.SRC_IN)

        viewModel.aacStreamContainer.cardSnoozeTitle?.let { snoozeTitle ->
            binding.aacSnoozeTitleText.text = snoozeTitle
        }

        // Clearing the translucent flag and asking the window to draw the system bar backgrounds
        // lets the container's status bar color take effect.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = viewModel.aacStreamContainer.statusBarBackgroundColor
        }

        binding.root.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.Default))
        binding.dropShadow.setColorFilter(theme.getShadowColor(ShadowColor.navigation), PorterDuff.Mode.SRC_IN)
        // The navigation shadow blur value is used directly as the height of the drop shadow view.
        binding.dropShadow.layoutParams.height = theme.getBlur(ShapeBlur.navigationShadow)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(FORM_STATE_MANAGER, formStateManager)
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so both pickers are rendered again into the container for the
        // current card id.
        val componentNodes = arrayListOf(
            getDatePickerNode(),
            getTimePickerNode()
        )

        componentLayoutRenderer.renderNodeList(
            binding.aacSnoozeComponentContainer,
            componentNodes,
            viewModel.cardId
        )
    }

    /**
     * These are the response values the renderer collected for this card, keyed by each
     * component's name.
     */
    private fun getState(): CardResponse {
        return componentLayoutRenderer.getCardResponseById(viewModel.cardId)
    }

    private fun getDatePickerNode(): LayoutNode {

        // At 10:52, (52 + 5) / 15 = 3.8 rounds up to 4, giving 60 minutes added to 10:00, so
        // 11:00. At 23:56 the result is 75 minutes, so the time becomes 00:15 on the next day.
        val defaultDateInMinutes = 5.0
        val dynamicTimeIntervalInMinutes = 15.0
        val defaultTime = Calendar.getInstance()
        // Rounds up to the next quarter hour at least five minutes ahead, which may move the date to the next day
        val nextInterval = (ceil((defaultTime.get(Calendar.MINUTE) + defaultDateInMinutes) / dynamicTimeIntervalInMinutes) * dynamicTimeIntervalInMinutes).toInt()
        defaultTime.clear(Calendar.MINUTE)
        defaultTime.add(Calendar.MINUTE, nextInterval)

        // Only the date is kept, set to midnight, and the month gets +1 because Calendar months
        // start at zero. The same value is used as both the default and the minimum, so no earlier
        // day can be picked.
        val isoDateTime = LocalDateTime.of(
            defaultTime.get(Calendar.YEAR),
            defaultTime.get(Calendar.MONTH) + 1,
            defaultTime.get(Calendar.DAY_OF_MONTH),
            0,
            0,
            0
        ).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

        val inlineProps = hashMapOf(
            "defaultValue" to isoDateTime,
            "label" to "Date",
            "name" to dateProp,
            "format" to "inline",
            "minimumValue" to isoDateTime
        )

        val datePickerNode = LayoutNode(
            "datePicker",
            arrayListOf(),
            inlineProps,
            hashMapOf()
        )

        return datePickerNode
    }

    /**
     * The time picker has no default or minimum, so a past time can be chosen here and is only
     * rejected when Done is tapped.
     */
    private fun getTimePickerNode(): LayoutNode {

        val inlineProps = hashMapOf(
            "label" to "Time",
            "name" to timeProp,
            "format" to "inline"
        )

        val timePickerNode = LayoutNode(
            "timePicker",
            arrayListOf(),
            inlineProps,
            hashMapOf()
        )

        return timePickerNode
    }

    private fun saveSnoozeDateTime() {
        val state = getState()
        // Both values are read as strings. The date value is a full ISO date-time, but only its
        // date part is used.
        val date = state.responseValues[dateProp] as String
        val time = state.responseValues[timeProp] as String
        // This joins the picked day with the picked time of day, for example 2 and 14:30 giving
        // that day at 14:30.
        val dateTime = LocalDateTime.of(LocalDateTime.parse(date).toLocalDate(), LocalTime.parse(time))

        if (snoozeDateTimeIsValid(dateTime)) {
            val result =
                Intent().apply {
                    // The value is sent as the ISO-8601 text from LocalDateTime.toString.
                    putExtra(RESULT, dateTime.toString())
                    putExtra(RESULT_CARD_ID, viewModel.cardId)
                    putExtra(RESULT_SOURCE, viewModel.actionSource)
                }
            setResult(Activity.RESULT_OK, result)
            finish()
        } else {
            binding.snoozeValidationError.show()
        }
    }

    /**
     * The time must be strictly after the current local time, so a value equal to now counts as
     * invalid.
     */
    private fun snoozeDateTimeIsValid(snoozeDateTime: LocalDateTime): Boolean {
        return LocalDateTime.now().isBefore(snoozeDateTime)
    }
}
