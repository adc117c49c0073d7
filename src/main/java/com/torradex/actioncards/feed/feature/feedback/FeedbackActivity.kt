/*
 * Collects a user's feedback on a card: the user picks one of three radio options, types a message
 * in a rendered text input when the option is "Other", and Done returns the result to the caller
 * through setResult. onCreate finishes at once when the stream container has no id. Otherwise it
 * restores the saved form state and selection, and applyTheme builds the ComponentLayoutRenderer,
 * which must exist before renderNodeList runs. The same FormStateManager instance is shared with
 * the renderer and saved across recreation. updateUIForFeedbackType recomputes which of the input
 * and the Done button are visible, once after layout and again on every radio click.
 */
package com.torradex.actioncards.feed.feature.feedback

import actioncards.binding.FeedbackActivityBinding
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import api.ApiService
import com.torradex.actioncards.R
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.feed.ui.views.gone
import com.torradex.actioncards.feed.ui.views.visible
import com.torradex.actioncards.renderer.ComponentLayoutRenderer
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ShadowColor
import com.torradex.actioncards.renderer.theme.ShapeBlur
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.google.android.material.radiobutton.MaterialRadioButton
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import global.AACSdkHolder

class FeedbackActivity : AppCompatActivity(), KoinComponent {

    private lateinit var binding: FeedbackActivityBinding
    private lateinit var componentLayoutRenderer: ComponentLayoutRenderer
    /**
     * Null until a radio is clicked or a saved value is restored; while it is null, Done does
     * nothing.
     */
    private var selectedFeedbackOption: FeedbackType? = null
    /**
     * Replaced by the restored instance in onCreate before the renderer is built, so the renderer
     * receives the restored input values.
     */
    private var formStateManager: FormStateManager = FormStateManager()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading viewModel here creates it, which casts the CARD_FEED_CONTEXT extra, so the
        // intent must come from createIntent.
        if (viewModel.aacStreamContainer.containerId.isEmpty()) {
            finish()
            return
        }

        // Must happen before applyTheme, because the renderer keeps a reference to whichever
        // FormStateManager is current at construction.
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<FormStateManager>(FORM_STATE_MANAGER)?.let {
                formStateManager = it
            }
        }

        // Using as? yields null both when the key is absent and when the value has another type.
        selectedFeedbackOption =
            savedInstanceState?.getSerializable(SELECTED_FEEDBACK_OPTION) as? FeedbackType

        binding = FeedbackActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The only rendered component is the free-text input shown for "Other".
        val componentList = mutableListOf<LayoutNode>()
        componentList.add(getTextInputNode())

        // Assigns the lateinit componentLayoutRenderer, so it has to run before renderNodeList
        // below.
        applyTheme()
        initClickListeners()
        // A null cardId becomes "", and Done looks the response up under the same key.
        componentLayoutRenderer.renderNodeList(
            binding.aacFeedbackComponentContainer,
            componentList,
            viewModel.cardFeedContext.cardId ?: ""
        )

        // Posted so that the rendered edit text exists before updateUIForFeedbackType calls
        // findViewById on it; a restored selection is applied here.
        binding.aacFeedbackComponentContainer.post {
            updateUIForFeedbackType()
        }

        // Each radio also gets its click listener inside applyThemeForRadio.
        listOf(
            binding.aacFeedbackNotRelevant,
            binding.aacFeedbackTooOften,
            binding.aacFeedbackOther
        ).forEach { applyThemeForRadio(it) }
    }

    private fun applyTheme() {
        val apiService: ApiService by inject()
        val picasso: Picasso by inject()
        val sdkHolder: AACSdkHolder by inject()
        val config = resources.configuration
        // Night mode comes from the current configuration's uiMode, not from a stored setting.
        val isDarkMode =
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val theme = viewModel.getTheme(isDarkMode)

        componentLayoutRenderer = ComponentLayoutRenderer(
            this,
            true,
            theme,
            formStateManager,
            apiService,
            picasso,
            sdkHolder.getEmbeddedFonts()
        )

        binding.toolbar.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.navigation))
        theme.applyTextStyling(binding.aacFeedbackDoneButton, Text.navigationAction, TextColor.navigationAction)
        theme.applyTextStyling(binding.aacFeedbackTitleText, Text.navigationTitle, TextColor.navigationTitle)
        binding.closeButton.setColorFilter(
            theme.getTextColor(TextColor.navigationAction),
            PorterDuff.Mode.SRC_IN
        )
        // Falls back to the bundled string when the container supplies no title.
        binding.aacFeedbackTitleText.text =
            viewModel.aacStreamContainer.votingFeedbackTitle
                ?: getString(R.string.aac_feedback_title)

        // Change status bar color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Under Android's window rules, statusBarColor below is only drawn when the translucent
        // status flag is cleared and system bar backgrounds are enabled.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = viewModel.aacStreamContainer.statusBarBackgroundColor

        binding.root.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.Default))
        binding.dropShadow.setColorFilter(
            theme.getShadowColor(ShadowColor.navigation),
            PorterDuff.Mode.SRC_IN
        )
        // The shadow view's height comes straight from the theme's navigation shadow blur value.
        binding.dropShadow.layoutParams.height = theme.getBlur(ShapeBlur.navigationShadow)
    }

    private fun applyThemeForRadio(radioButton: MaterialRadioButton) {
        val config = resources.configuration
        val isDarkMode =
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val theme = viewModel.getTheme(isDarkMode)

        // States are matched in order, so the unchecked entry wins when unchecked, and otherwise
        // the checked entry applies.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked), // untoggled
                intArrayOf(android.R.attr.state_checked) // toggled
            ),
            intArrayOf(
                theme.getIconColor(IconColor.selectionIndicator),
                theme.getIconColor(IconColor.selectionIndicatorActive)
            )
        )
        radioButton.setButtonTintList(colorStateList)

        radioButton.setHighlightColor(theme.getIconColor(IconColor.selectionIndicatorActive))

        theme.applyTextStyling(radioButton, Text.primary, TextColor.primary)

        radioButton.setOnClickListener {
            // An id outside the three options yields null, and updateUIForFeedbackType then leaves
            // the views unchanged.
            selectedFeedbackOption =
                when (it.id) {
                    R.id.aac_feedbackNotRelevant -> FeedbackType.NotRelevant
                    R.id.aac_feedbackTooOften -> FeedbackType.TooOften
                    R.id.aac_feedbackOther -> FeedbackType.Other
                    else -> null
                }

            updateUIForFeedbackType()
        }
    }

    private fun getTextInputNode(): LayoutNode {
        // The "name" value feedbackMessage is the key Done reads from responseValues. The input
        // starts at one line, grows to at most five and accepts at most 280 characters.
        return LayoutNode(
            "textInput",
            arrayListOf(),
            hashMapOf(
                "placeholder" to getString(R.string.aac_feedback_other_placeholder),
                "format" to "inline",
                "numberOfLines" to 1.0,
                "maxNumberOfLines" to 5.0,
                "name" to "feedbackMessage",
                "maxLength" to 280
            ),
            hashMapOf()
        )
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.aacFeedbackDoneButton.setOnClickListener {
            // The response is fetched before the selection check, but nothing is used when no
            // option is selected.
            val cardResponse = componentLayoutRenderer.getCardResponseById(viewModel.cardFeedContext.cardId ?: "")
            val feedbackOption = selectedFeedbackOption ?: return@setOnClickListener
            // The cast throws if the stored value is present but not a String.
            val feedbackMessage = cardResponse.responseValues["feedbackMessage"] as String?

            val resultIntent = Intent().apply {
                putExtra(RESULT_CARD_ID, viewModel.cardFeedContext.cardId)
                putExtra(RESULT_FEEDBACK_TYPE, feedbackOption)
                // A missing message is sent as "", so the extra is always a String.
                putExtra(RESULT_FEEDBACK_MESSAGE, feedbackMessage.orEmpty())
                putExtra(RESULT_SOURCE, viewModel.actionSource)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Done starts hidden and is shown only if the input already holds text, as it may after a
     * restore.
     */
    private fun initSubmitVisibility() {
        binding.aacFeedbackDoneButton.gone()

        // The !! throws if the renderer produced no view with this id.
        val editText = binding.aacFeedbackComponentContainer.findViewById<AppCompatEditText>(R.id.aac_textInputEditText)!!
        val count = editText?.text.toString().length
        if (count == 0) {
            binding.aacFeedbackDoneButton.gone()
        } else {
            binding.aacFeedbackDoneButton.visible()
        }

        editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text hides Done, so "Other" can only be submitted with a non-empty
                // message.
                if (s.isEmpty()) {
                    binding.aacFeedbackDoneButton.gone()
                } else {
                    binding.aacFeedbackDoneButton.visible()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun updateUIForFeedbackType() {
        // With no selection, the initial layout stays as it is.
        selectedFeedbackOption?.let {
            when (it) {
                FeedbackType.Other -> {
                    binding.aacFeedbackComponentContainer.visible()
                    initSubmitVisibility()
                }

                else -> {
                    val editText =
                        binding.aacFeedbackComponentContainer.findViewById<AppCompatEditText>(R.id.aac_textInputEditText)!!
                    // Clears any text typed under "Other", so it is not sent with a different
                    // option.
                    editText.setText("", TextView.BufferType.EDITABLE)

                    binding.aacFeedbackComponentContainer.gone()
                    binding.aacFeedbackDoneButton.visible()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(FORM_STATE_MANAGER, formStateManager)
        // The selection is saved only when set; an absent key restores as null.
        selectedFeedbackOption?.let {
            outState.putSerializable(SELECTED_FEEDBACK_OPTION, it)
        }
    }

    companion object {

        /**
         * Extra keys the caller reads from the result intent.
         */
        const val RESULT_CARD_ID = "cardId"
        const val RESULT_FEEDBACK_TYPE = "feedbackType"
        const val RESULT_FEEDBACK_MESSAGE = "feedbackMessage"
        const val RESULT_SOURCE = "actionSource"

        /**
         * Puts the CardFeedContext under CARD_FEED_CONTEXT, which is the key the viewModel factory
         * reads back.
         */
        fun createIntent(
            context: Context,
            cardFeedContext: CardFeedContext
        ): Intent {
            val bundle = Bundle()
            val intent = Intent(context, FeedbackActivity::class.java)
            bundle.putParcelable(CARD_FEED_CONTEXT, cardFeedContext)
            intent.putExtras(bundle)
            return intent
        }

        const val SELECTED_FEEDBACK_OPTION = "selectedFeedbackOption"
        const val FORM_STATE_MANAGER = "formStateManager"
        const val CARD_FEED_CONTEXT = "cardFeedContext"
    }

    /**
     * Created lazily on first access; a missing or non-CardFeedContext extra makes the cast throw.
     */
    val viewModel by viewModel<FeedbackViewModel> {
        parametersOf(intent.getParcelableExtra<Parcelable>(CARD_FEED_CONTEXT) as CardFeedContext)
    }
}
