/*
 * A ConstraintLayout that shows one message as either a bottom toast or a top banner, picked once
 * from a styled mode attribute, and slides it in and out by animating translationY. show() puts
 * the view one view-height off its edge, makes it visible and animates it to zero. The end of that
 * animation schedules a java.util.Timer task that, after TOAST_DURATION, posts animateHide to the
 * main thread. The toastIsShowing and timerIsRunning flags link these paths, so calling show while
 * visible only restarts the countdown, and a dismiss cancels the timer before hiding.
 */
package com.torradex.actioncards.feed.ui.views

import actioncards.binding.InfoBannerBinding
import actioncards.binding.InfoToastBinding
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torradex.actioncards.R
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class AACToastActionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private var toastIsShowing = false
    private var showingAnimation: ViewPropertyAnimator? = null
    private var hidingAnimation: ViewPropertyAnimator? = null
    private var timerIsRunning = false
    // Replaced rather than reused on each restart, because a cancelled java.util.Timer throws
    // IllegalStateException if asked to schedule again.
    private var hideToastTimer = Timer()
    private val mode: String

    private var view: View? = null

    private val bindingToast: InfoToastBinding?
    private val bindingBanner: InfoBannerBinding?

    init {
        val styledAttributes =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.AACToastActionView,
                0,
                0,
            )
        val infoText = styledAttributes.getString(R.styleable.AACToastActionView_infoText)
        val actionText = styledAttributes.getString(R.styleable.AACToastActionView_actionText)
        // A missing attribute means toast; any value other than "toast" inflates the banner
        // layout.
        mode = styledAttributes.getString(R.styleable.AACToastActionView_aacToastMode) ?: TOAST_MODE
        val isToast = mode == TOAST_MODE

        val inflater = LayoutInflater.from(context)
        if (isToast) {
            val binding = InfoToastBinding.inflate(inflater, this)
            view = binding.layout

            bindingBanner = null
            bindingToast = binding
            binding.text.setText(infoText)
            // This runs after mode and bindingToast are assigned, because setActionText reads
            // both; a null actionText hides the action and makes the whole toast dismiss on click.
            setActionText(actionText)
        } else {
            val binding = InfoBannerBinding.inflate(inflater, this)
            view = binding.layoutWrapper

            binding.text.setText(infoText)
            bindingToast = null
            bindingBanner = binding
        }
        // The typed array is released only after all three attributes have been read.
        styledAttributes.recycle()
    }

    private fun startHideTimer() {
        hideToastTimer.cancel()
        hideToastTimer = Timer()
        hideToastTimer.schedule(createTimerTask(), TOAST_DURATION)
        timerIsRunning = true
    }

    private fun createTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                try {
                    // TimerTask.run executes on the timer's background thread, so the hide
                    // animation is handed to the main dispatcher; this.cancel() cancels only this
                    // task, not the timer.
                    GlobalScope.launch(Dispatchers.Main) {
                        animateHide()
                    }
                    this.cancel()
                    timerIsRunning = false
                } catch (e: Exception) {
                    Logger.debug(
                        e.message ?: "Unexpected error while attempting to hide $mode.",
                    )
                }
            }
        }
    }

    private fun animateShow() {
        if (!toastIsShowing) {
            toastIsShowing = true
            // Cancelling a running hide fires its onAnimationCancel, which stops its end listener
            // from making the view invisible under the new show.
            view?.animate()?.cancel()
            showingAnimation =
                view?.animate()
                    ?.setListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The auto-hide countdown starts only once the view has fully slid
                                // in, so it is visible for about 300 ms plus 3000 ms.
                                startHideTimer()
                            }
                        },
                    )
            showingAnimation?.translationY(0f)
            showingAnimation?.duration = ANIMATION_DURATION
            showingAnimation?.start()
        } else {
            // Reset the timer, a user attempted to show the toast while it was already visible.
            resetHideTimer()
        }
    }

    private fun animateHide() {
        toastIsShowing = false
        // onAnimationEnd also fires after a cancel, so this per-hide flag keeps a hide interrupted
        // by show() from resetting the view.
        var cancelled = false
        hidingAnimation =
            view?.animate()
                ?.setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            cancelled = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (!cancelled) {
                                resetBannerPosition()
                            }
                        }
                    },
                )
        // This slides back to the off-screen start, for example to 120 for a 120 px toast or to
        // -120 for a banner of that height.
        hidingAnimation?.translationY(getStartingYOffset())
        hidingAnimation?.duration = ANIMATION_DURATION
        hidingAnimation?.start()
    }

    fun applyTheme(theme: ThemeManager) {
        val containerView: View
        val containerBG: BackgroundColor
        var textView: TextView
        var textStyle: Text
        var textColor: TextColor
        if (mode == TOAST_MODE) {
            val binding = bindingToast ?: return
            textView = binding.text
            textStyle = Text.toast
            textColor = TextColor.toast
            // The toast applies separate styles to its message and its action label, and the
            // banner branch styles only its message.
            theme.applyTextStyling(textView, textStyle, textColor, false)

            textView = binding.actionText
            textStyle = Text.toastAction
            textColor = TextColor.toastAction
            theme.applyTextStyling(textView, textStyle, textColor, false)

            containerView = binding.layout
            containerBG = BackgroundColor.toast
        } else {
            val binding = bindingBanner ?: return
            textView = binding.text
            textStyle = Text.banner
            textColor = TextColor.banner
            theme.applyTextStyling(textView, textStyle, textColor)

            containerView = binding.layoutWrapper
            containerBG = BackgroundColor.banner
        }
        val bgColor = theme.getBackgroundColor(containerBG)
        containerView.setBackgroundColor(bgColor)
    }

    private fun resetBannerPosition() {
        view?.visibility = INVISIBLE
        view?.translationY = getStartingYOffset()
    }

    private fun getStartingYOffset(): Float {
        // A height of 80 gives -80 for a banner, which sits above its slot, and 80 for a toast,
        // which sits below it; a null view gives 0.
        return (view?.height?.toFloat() ?: 0f).let { h: Float -> if (mode == BANNER_MODE) -h else h }
    }

    private fun resetHideTimer() {
        // While a countdown is pending, a fresh timer restarts the full 3000 ms; otherwise, for
        // example during the slide-in, a new countdown is started.
        if (timerIsRunning) {
            hideToastTimer.cancel()
            hideToastTimer = Timer()
            hideToastTimer.schedule(createTimerTask(), TOAST_DURATION)
        } else {
            startHideTimer()
        }
    }

    fun setActionClickHandler(handler: (view: View) -> Unit) {
        // Only the toast binding has an action label, so in banner mode no listener is attached.
        bindingToast?.actionText?.setOnClickListener { view ->
            dismiss()
            handler(view)
        }
    }

    fun setActionText(actionText: String?) {
        if (mode == TOAST_MODE) {
            if (actionText != null) {
                bindingToast?.actionText?.setText(actionText)
            } else {
                // Without an action, the label takes no space.
                bindingToast?.actionText?.visibility = GONE

                // Allow the entire component to be clickable
                bindingToast?.layout?.setOnClickListener { dismiss() }
            }
        }
    }

    private fun dismiss() {
        // Cancelling first keeps a pending task from starting a second hide on top of this one.
        hideToastTimer.cancel()
        timerIsRunning = false
        animateHide()
    }

    fun show() {
        // A visible toast is not moved back to the start, so a repeated show neither jumps nor
        // replays the slide-in.
        if (!toastIsShowing) {
            view?.translationY = getStartingYOffset()
            view?.visibility = VISIBLE
        }
        animateShow()
    }

    fun setInfoText(infoText: String) {
        val textView = if (mode == TOAST_MODE) {
            bindingToast?.text
        } else {
            bindingBanner?.text
        }
        textView?.setText(infoText)
    }

    companion object {
        /**
         * Both durations are in milliseconds: the time on screen after sliding in, and the length
         * of each slide.
         */
        const val TOAST_DURATION = 3000L
        const val TOAST_MODE = "toast"
        const val BANNER_MODE = "banner"
        const val ANIMATION_DURATION = 300L
    }
}
