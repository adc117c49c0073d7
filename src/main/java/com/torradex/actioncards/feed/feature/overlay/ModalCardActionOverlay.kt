/*
 * Shows a modal dialog of card actions over an otherwise empty activity and reports the chosen
 * action back as an activity result. The view model gets its CardFeedContext from the launching
 * intent, and the dialog is built from that model's theme manager, container instance id and card
 * actions. If the container id is empty, onCreate finishes the activity before any layout or
 * dialog is set up. The ModalActionHandler methods only store a RESULT_OK intent. The activity
 * closes when the dialog's dismiss handler fires.
 */
package com.torradex.actioncards.feed.feature.overlay

import actioncards.binding.ModalCardActionOverlayBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torradex.actioncards.feed.data.model.CardFeedContext
import org.koin.core.component.KoinComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Timer
import java.util.TimerTask

class ModalCardActionOverlay : AppCompatActivity(), KoinComponent,
    ModalActionHandler {
    /**
     * The view model is created lazily on first access and receives the parcelled CardFeedContext;
     * the !! throws if the intent lacks that extra, which createIntent always adds.
     */
    private val viewModel: ModalCardActionOverlayViewModel by viewModel {
        parametersOf(
            intent.getParcelableExtra(
                CARD_FEED_CONTEXT
            )!!
        )
    }

    private var _binding: ModalCardActionOverlayBinding? = null
    /**
     * This throws if it is read while _binding is still null, that is, before onCreate inflates it
     * or when onCreate took the early finish path.
     */
    private val binding get() = _binding!!

    private fun startDialog() {
        val dialog = CardModalActionDialogFragment.newInstance(
            viewModel.themeManager,
            viewModel.aacStreamContainer.instanceId,
            viewModel.cardActions
        )
        dialog.show(supportFragmentManager, "showModal")
        // The handler waits 200 ms on a non-daemon timer thread before calling finish, then
        // cancels the timer so its thread ends.
        dialog.onDismissHandler = {
            val timer = Timer("DismissAnimation", false)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    finish()
                    timer.cancel()
                }
            }, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to viewModel, so the lazy creation and the intent extra check
        // happen here.
        if (viewModel.aacStreamContainer.containerId.isEmpty()) {
            finish()
            return
        }
        _binding = ModalCardActionOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startDialog()
    }

    override fun onDismiss() {
        val intent = Intent()
        // setResult does not close the activity. The result is only delivered once the dismiss
        // handler calls finish, and the last handler call before that wins.
        intent.putExtra(RESULT, ModalActionType.dismiss)
        intent.putExtra(CARD_ID, viewModel.cardId)
        setResult(RESULT_OK, intent)
    }

    override fun onFeedback(likeFlag: Boolean) {
        // For example, true maps to feedbackPositive and false to feedbackNegative.
        val feedbackType = if (likeFlag) {
            ModalActionType.feedbackPositive
        } else {
            ModalActionType.feedbackNegative
        }
        val intent = Intent()
        intent.putExtra(RESULT, feedbackType)
        intent.putExtra(CARD_ID, viewModel.cardId)
        setResult(RESULT_OK, intent)
    }

    override fun onSnooze() {
        val intent = Intent()
        intent.putExtra(RESULT, ModalActionType.snooze)
        intent.putExtra(CARD_ID, viewModel.cardId)
        setResult(RESULT_OK, intent)
    }

    companion object {
        fun createIntent(context: Context, cardFeedContext: CardFeedContext): Intent {
            val b = Bundle()
            val intent = Intent(context, ModalCardActionOverlay::class.java)
            b.putParcelable(CARD_FEED_CONTEXT, cardFeedContext)
            // With this flag the overlay activity opens without a window transition, so only the
            // dialog appears to animate.
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtras(b)
            return intent
        }

        /**
         * These keys are also read by ModalCardActionOverlayResult.parseResult, so both sides must
         * agree on them.
         */
        const val RESULT = "modalAction"
        const val CARD_ID = "cardId"
        const val CARD_FEED_CONTEXT = "cardFeedContext"
    }
}
