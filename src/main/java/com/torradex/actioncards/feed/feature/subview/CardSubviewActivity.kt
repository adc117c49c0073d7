/*
 * Shows one subview layout of a card as a full-screen page, renders it with
 * ComponentLayoutRenderer, and sends the user's outcome back to whoever started it. The intent
 * carries a CardFeedContext, which builds the view model, and a bundle of runtime variables that
 * are turned back into RuntimeVariable objects on each render. Each card emission picks the
 * subview by layoutId, resolves its title, renders it and wires click and video handlers into
 * handleEvent. A submit validates the form, calls viewModel.sendResponse and waits for a
 * SendResponse event, which either shows an error banner or runs the card's action and closes with
 * a Submitted result. Form state survives recreation through the saved instance state, and link
 * buttons open a new subview instance that forwards its result to the original caller.
 */
package com.torradex.actioncards.feed.feature.subview

import video.VideoEventType
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import api.ApiService
import actioncards.binding.ActionCardSubviewBinding
import com.torradex.actioncards.R
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.feed.feature.media.MediaActivity
import com.torradex.actioncards.feed.feature.videoplayer.VideoPlayerActivity
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.lib.VariableResolver
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.ComponentLayoutRenderer
import com.torradex.actioncards.renderer.RenderedCardLayout
import com.torradex.actioncards.renderer.components.SubviewButton
import com.torradex.actioncards.renderer.components.attributes.ButtonComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.theme.ThemeName
import com.torradex.actioncards.sdk.AACCardCustomAction
import com.squareup.picasso.Picasso
import global.AACSdkHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class CardSubviewActivity : AppCompatActivity(), KoinComponent {

    private var _binding: ActionCardSubviewBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before inflation in
     * onCreate, so the early-exit path must not touch it.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * The view model is created lazily from the CARD_FEED_CONTEXT extra, and the non-null cast
     * fails if that extra is absent, so callers must build the intent with createIntent.
     */
    private val viewModel: CardSubviewViewModel by viewModel {
        parametersOf(
            intent.getParcelableExtra<CardFeedContext>(
                CARD_FEED_CONTEXT,
            ) as CardFeedContext,
        )
    }

    private lateinit var renderer: ComponentLayoutRenderer
    /**
     * Starts empty and may be swapped for a restored instance in onCreate; the swap must happen
     * before the renderer is built, because the renderer is given this exact instance.
     */
    private var formStateManager: FormStateManager = FormStateManager()
    /**
     * SupervisorJob keeps a failing launch from cancelling the other launches in this scope.
     */
    val mainThreadScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a container id the screen cannot be styled or handle actions, so it closes
        // before any view is inflated; the overridden finish still notifies the view model.
        if (viewModel.aacStreamContainer.containerId.isEmpty()) {
            finish()
            return
        }

        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<FormStateManager>(FORM_STATE_MANAGER)?.let {
                formStateManager = it
            }
        }
        _binding = ActionCardSubviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pans the window instead of resizing it, so a focused form field stays visible above the
        // keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        viewModel.aacStreamContainer.run {
            with(window) {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = statusBarBackgroundColor
            }
        }

        binding.hideToolbar()

        // Night mode is detected by masking uiMode, so only the UI_MODE_NIGHT_YES bits decide the
        // theme.
        val isDarkTheme = (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val theme = viewModel.getTheme(isDarkTheme).apply { setThemeName(ThemeName.workflow) }

        val apiService: ApiService by inject()
        val picasso: Picasso by inject()
        val sdkHolder: AACSdkHolder by inject()

        renderer = ComponentLayoutRenderer(
            this,
            true,
            theme,
            formStateManager,
            apiService,
            picasso,
            sdkHolder.getEmbeddedFonts(),
        )

        // Runs on every card emission; the toolbar is shown and themed before the null checks, so
        // it appears even when the card or the subview for layoutId is missing. Each emission
        // re-renders the layout and registers its handlers again.
        viewModel.card.observe(this) { card ->
            val subview = card?.subviews?.get(viewModel.cardFeedContext.layoutId)
            binding.showToolbar()
            binding.applyTheme(theme)

            if (card == null || subview == null) return@observe
            // The intent's variables replace the card's own list, so the title and the rendered
            // components resolve against the same values.
            val runtimeVariables = getRuntimeVariables()
            card.runtimeVariables = runtimeVariables.toMutableList()
            binding.toolbarTitle.text =
                VariableResolver.resolveVariablesInString(subview.title, runtimeVariables)
            val layout = renderer.renderCard(
                rootView = binding.content,
                card = card,
                layout = subview,
            )
            registerEventListeners(layout = layout, renderer = renderer)
        }

        // Only on a fresh start; after recreation the view model already holds its state, so the
        // call is not repeated.
        if (savedInstanceState == null) {
            viewModel.onViewCreated()
        }

        binding.backArrow.setOnClickListener {
            // A null card id makes navigateToCardFeed report Cancelled.
            navigateToCardFeed(cardId = null)
        }

        initObservers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves typed form values so a recreated renderer can show them again.
        outState.putParcelable(FORM_STATE_MANAGER, formStateManager)
    }

    override fun finish() {
        super.finish()
        // Every exit path goes through here, including the early exit in onCreate, so the view
        // model is always told the subview closed.
        viewModel.onCardSubviewExited()
    }

    /**
     * Reverses the flattening in createIntent: each string entry becomes one variable whose
     * default list and resolved value are both that string. For example, "count" -> "3" gives
     * RuntimeVariable(name = "count", defaultValue = ["3"], resolvedValue = "3"). A missing bundle
     * yields an empty list and non-string entries are skipped.
     */
    private fun getRuntimeVariables() = buildList {
        intent.extras?.getBundle(RUNTIME_VARIABLES)?.let { bundle ->
            bundle.keySet().forEach { key ->
                bundle.getString(key)?.let { value ->
                    add(
                        RuntimeVariable(
                            name = key,
                            defaultValue = listOf(value),
                            resolvedValue = value,
                        ),
                    )
                }
            }
        }
    }

    private fun initObservers() {
        viewModel.events.observe(this) { event ->
            when (event) {
                is CardSubviewEvent.SendResponse -> onSendResponse(
                    result = event.result,
                    event = event.event,
                )
            }
        }
    }

    private fun navigateToCardFeed(
        cardId: String?,
    ) {
        // Cancelled is written first and overwritten under the same key when a card id is given;
        // the result code is always RESULT_OK, so the caller must read SUBVIEW_RESULT to tell the
        // outcomes apart.
        val intent = Intent().apply {
            putExtra(SUBVIEW_RESULT, CardSubviewResult.Cancelled)

            if (cardId != null) {
                putExtra(SUBVIEW_RESULT, CardSubviewResult.Submitted)
                putExtra(SUBVIEW_CARD_ID, cardId)
            }
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Dispatches on componentType first, then for videos on event.type: a click on a video opens
     * the full-size player, while videoPlayed and videoCompleted only report analytics. Unknown
     * types are ignored.
     */
    fun handleEvent(
        event: Event,
        layout: RenderedCardLayout,
    ) = when (event.componentType) {
            "submitButton" ->
                onSubmit(event = event, layout = layout)

            "linkButton" ->
                onLinkButtonPressed(ButtonComponentAttributes(event.targetAttributes))

            "video" -> {
                val mediaAttrs = MediaAttributes(event.targetAttributes)
                when (event.type) {
                    "videoPlayed" -> {
                        viewModel.onVideoAnalyticsEvent(
                            VideoEventType.VIDEO_PLAYED,
                            mediaAttrs,
                        )
                    }

                    "videoCompleted" -> {
                        viewModel.onVideoAnalyticsEvent(
                            type = VideoEventType.VIDEO_COMPLETED,
                            attributes = mediaAttrs,
                        )
                    }

                    "click" -> {
                        onViewFullSizeVideo(mediaAttrs)
                    }

                    else -> {}
                }
            }

            "image" -> onViewFullSizeImage(event = event)
            else -> {}
        }

    /**
     * Does nothing without a layoutId or a loaded card; otherwise the next subview replaces this
     * one, and FLAG_ACTIVITY_FORWARD_RESULT lets its result reach the original caller after this
     * activity finishes.
     */
    private fun onLinkButtonPressed(attributes: ButtonComponentAttributes) {
        viewModel.card.value.let { card ->
            val layoutId = attributes.layoutId ?: return

            if (card == null) {
                return@let
            }

            startCardSubviewActivity(
                layoutId,
                attributes.runtimeVariables,
            )
            finish()
        }
    }

    private fun onSendResponse(
        event: Event,
        result: SubViewCardOperationResult,
    ) {
        when (result) {
            is SubViewCardOperationResult.Success -> {
                onSendResponseSuccess(event = event)
            }

            is SubViewCardOperationResult.DataError -> {
                onSendResponseFail(event = event)
            }

            is SubViewCardOperationResult.NetworkError -> {
                onSendResponseFail(event = event, isNetworkError = true)
            }
        }
    }

    /**
     * DataError shows the could-not-submit message and NetworkError the no-network message; hiding
     * the progress indicator lets the user press submit again.
     */
    private fun onSendResponseFail(
        event: Event,
        isNetworkError: Boolean = false,
    ) {
        mainThreadScope.launch(Dispatchers.Main) {
            val message = getString(
                if (isNetworkError) R.string.aac_no_network else R.string.aac_could_not_submit,
            )
            binding.showErrorBanner(message)
            (event.sender as SubviewButton).hideProgress()
        }
    }

    /**
     * An action payload takes precedence over a url, and a button with neither only closes the
     * screen. Dispatchers.Main posts the launched block instead of running it inline, so it runs
     * after navigateToCardFeed has set the result and called finish.
     */
    private fun onSendResponseSuccess(event: Event) {
        // Absent keys give null, and both casts assume the attribute values have these types.
        val url = event.targetAttributes.attributes["url"] as String?
        val actionPayload = event.targetAttributes.attributes["action"] as Map<String, String>?

        mainThreadScope.launch(Dispatchers.Main) {
            if (actionPayload != null) {
                // Requires cardFeedContext.cardId to be non-null, as the !! throws otherwise.
                viewModel.aacStreamContainer.submitButtonWithPayloadActionHandler(
                    AACCardCustomAction(
                        viewModel.cardFeedContext.cardId!!,
                        viewModel.aacStreamContainer.containerId,
                        actionPayload,
                    ),
                )
                viewModel.onPayloadTriggered(payload = actionPayload)
            } else if (url != null) {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Recorded before startActivity, so the action is logged even when no app can
                    // open the url.
                    viewModel.onActionView(actionName = url)
                    startActivity(intent)
                } catch (e: Exception) {
                    // Parse errors and a missing handler activity are logged and swallowed, so a
                    // bad url never stops the screen from closing.
                    Logger.error(e)
                }
            }
        }

        (event.sender as SubviewButton).hideProgress()
        navigateToCardFeed(cardId = viewModel.cardFeedContext.cardId)
    }

    /**
     * Starts from a copy of the renderer's response for the button's card instance and merges the
     * button's own values into it, where a button value replaces a form value under the same key.
     * Nothing is sent, and no progress is shown, when validation fails.
     */
    private fun onSubmit(
        layout: RenderedCardLayout,
        event: Event,
    ) {
        val buttonAttributes = ButtonComponentAttributes(event.targetAttributes)

        val response: CardResponse = renderer.getCardResponseById(
            buttonAttributes.cardInstanceId,
        ).copy().apply {
            responseValues.putAll(buttonAttributes.values)
        }

        if (layout.performValidation()) {
            (event.sender as SubviewButton).showProgress()
            viewModel.sendResponse(response = response, event = event)
        }
    }

    private fun onViewFullSizeImage(event: Event) {
        val imageAttributes = MediaAttributes(event.targetAttributes)
        // Images without a valid url are ignored instead of opening an empty viewer.
        if (!URLUtil.isValidUrl(imageAttributes.src)) {
            return
        }

        val intent = MediaActivity.makeIntent(
            context = this,
            cardFeedContext = viewModel.cardFeedContext,
            props = imageAttributes,
        )

        startActivity(intent)
    }

    private fun startCardSubviewActivity(
        layoutId: String,
        runtimeVariables: List<RuntimeVariable>,
    ) {
        val cardFeedContext = viewModel.cardFeedContext
        // Writes the new layoutId into the same context object the view model holds before it is
        // packed into the next intent.
        cardFeedContext.layoutId = layoutId

        val intent = createIntent(
            context = this@CardSubviewActivity,
            cardFeedContext = cardFeedContext,
            runtimeVariables = runtimeVariables,
        )

        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
    }

    private fun onViewFullSizeVideo(attributes: MediaAttributes) {
        val intent = VideoPlayerActivity.makeIntent(
            context = this,
            cardFeedContext = viewModel.cardFeedContext,
            props = attributes,
            isTopView = false,
        )
        startActivity(intent)
    }

    /**
     * All three event names route into handleEvent with this render's layout, which onSubmit needs
     * for validation.
     */
    private fun registerEventListeners(
        layout: RenderedCardLayout,
        renderer: ComponentLayoutRenderer,
    ) {
        renderer.registerEventHandler("click") { event ->
            handleEvent(event, layout)
        }
        renderer.registerEventHandler("videoPlayed") { event ->
            handleEvent(event, layout)
        }
        renderer.registerEventHandler("videoCompleted") { event ->
            handleEvent(event, layout)
        }
    }

    companion object {
        /**
         * SUBVIEW_RESULT and SUBVIEW_CARD_ID are the result extras written by navigateToCardFeed;
         * the other keys are the intent and saved-state keys read in this activity.
         */
        const val SUBVIEW_RESULT = "subviewResult"
        const val SUBVIEW_CARD_ID = "cardId"
        const val CARD_FEED_CONTEXT = "cardFeedContext"
        const val RUNTIME_VARIABLES = "runtimeVariables"
        const val FORM_STATE_MANAGER = "formStateManager"

        /**
         * Flattens runtime variables into name-to-string pairs, so only each variable's resolved
         * string travels; if two variables share a name, the later one wins.
         */
        fun createIntent(
            context: Context,
            cardFeedContext: CardFeedContext,
            runtimeVariables: List<RuntimeVariable>,
        ): Intent = Intent(context, CardSubviewActivity::class.java).apply {
            val bundle = Bundle()
            val runtimeVarBundle = Bundle().apply {
                runtimeVariables.forEach { runtimeVariable ->
                    putString(runtimeVariable.name, runtimeVariable.resolvedVariable)
                }
            }
            bundle.putParcelable(CARD_FEED_CONTEXT, cardFeedContext)
            bundle.putBundle(RUNTIME_VARIABLES, runtimeVarBundle)
            putExtras(bundle)
        }
    }
}
