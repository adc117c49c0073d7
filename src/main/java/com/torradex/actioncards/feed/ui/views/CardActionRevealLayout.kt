/*
 * Hosts a card whose first child acts as a sliding surface; dragging it left reveals two round
 * action buttons drawn onto this layout's own canvas beneath it. Touch events pass through the
 * intercept and touch handlers into a ViewDragHelper, whose callback clamps the motion, records
 * the surface bounds and either settles the surface or fires the dismiss handler. The recorded
 * bounds are re-applied after each layout pass, so a drag position survives relayout until
 * resetView clears them. Drawing reads the surface position on every frame to size, place and fade
 * the buttons. The button rects from the last draw are also the hit areas for taps.
 */
package com.torradex.actioncards.feed.ui.views

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.ButtonGroup
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ThemeManager

import kotlin.math.abs
import kotlin.math.round

/**
 * Layout to permit sliding a foreground element to reveal dismiss and snooze actions underneath
 *
 * @Property dismissEnabled Determines whether the action can be dismissed. Default is "true".
 */
class CardActionRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Starts as false, but the init block sets it to true, so a new instance allows dismiss until
     * a caller changes it. When false, a fling cannot dismiss and applyTheme paints the dismiss
     * button gray.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var dismissEnabled = false

    /**
     * Also set to true by init. When false, a snooze tap does nothing and applyTheme paints the
     * snooze button gray.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var snoozeEnabled = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val density = Resources.getSystem().displayMetrics.density
    private val originalButtonSize = 50 * density
    /**
     * Pixel distance the surface must travel for the buttons to reach full size and opacity. At
     * density 2 this is 300 px, and the open position is 300 px left of closed.
     */
    private val threshold = 150 * density
    private val iconMargin = 15 * density
    private val buttonMargin = 20 * density
    private val buttonSpacing = 10 * density
    private val dismissButtonPaint = Paint()
    private val dismissButtonRect = RectF()
    private val snoozeButtonRect = RectF()
    private val iconRect = Rect()
    private lateinit var dismissButtonIcon: Drawable
    private val snoozeButtonPaint = Paint()
    /**
     * Current full button diameter, which animateButtonVanish lowers and resetView restores.
     */
    private var buttonSize = originalButtonSize
    private var buttonAlpha = 1f
    private lateinit var snoozeButtonIcon: Drawable
    private var isBeingDragged = false
    private var initialTouchRawX = -1f

    @Suppress("unused")
    private var initialTouchRawY = -1f
    /**
     * Vertical position where the current gesture went down, so later events are judged by where
     * the gesture started.
     */
    private var initialTouchY = -1f
    private var dismissHandler: () -> Unit = {}
    private var snoozeHandler: () -> Unit = {}
    private var theme: ThemeManager? = null
    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun clampViewPositionHorizontal(
            child: View,
            left: Int,
            dx: Int
        ): Int =
            when {
                // Limits the surface's left edge to the range from paddingRight minus the surface
                // width up to paddingRight. With zero padding and a 1000 px surface, left stays
                // between -1000 and 0, so the surface only moves left of its rest position.
                left > paddingRight -> paddingRight
                left < paddingRight - surfaceView.width -> paddingRight - surfaceView.width
                else -> left
            }

        override fun getViewHorizontalDragRange(child: View): Int = surfaceView.width

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            // Each move redraws the buttons underneath and stores the new bounds so onLayout can
            // put the surface back in the same place.
            invalidate()
            captureSurfaceBounds()
        }

        override fun onViewReleased(
            releasedChild: View,
            xvel: Float,
            yvel: Float
        ) {
            super.onViewReleased(releasedChild, xvel, yvel)

            val x = abs(releasedChild.x)
            // A negative value means a leftward fling. Only a release faster than 5000 px/s to the
            // left counts as a swipe.
            val swipeVelocityMagnitude = -5000f

            // A fast leftward fling with dismiss enabled calls the handler and leaves the surface
            // where it was released. Any other release snaps open or shut by distance: at
            // threshold 300 px, a release at x = -120 settles to 0 (closed), while one at x = -200
            // settles to -300 (open).
            if (xvel < swipeVelocityMagnitude && dismissEnabled) {
                dismissHandler.invoke()
            } else {
                close(if (x < threshold / 2) 0f else -threshold)
            }
        }

        // Only the first child can be dragged; any other child is ignored by the helper.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            child == surfaceView
    })

    /**
     * Height of a scrollable button row found by recursiveLoopChildren. A touch that starts within
     * this distance of the visible bottom while the card is closed is left to that row.
     */
    private var horizontalButtonViewHeight = 0

    /**
     * Returns false when both actions are off. It also returns false when dismiss is off, the card
     * is already open and the finger has moved left, so an open card cannot be pushed further
     * toward dismissal. Otherwise a gesture becomes a drag once its horizontal travel exceeds the
     * system touch slop.
     */
    private fun canDrag(ev: MotionEvent) =
        if (!dismissEnabled && !snoozeEnabled) {
            false
        } else if (!dismissEnabled && openStatus == OpenStatus.Open && initialTouchRawX > ev.rawX) {
            false
        } else {
            abs(ev.rawX - initialTouchRawX) > touchSlop
        }

    private var surfaceViewRect: Rect? = null

    /**
     * Sets a backup of the current position of the surface.
     * This makes it recoverable in the event of forced layout reset
     */
    private fun captureSurfaceBounds() {
        // Initialise if needed
        if (surfaceViewRect == null) {
            // Allocated on first use and again after resetView sets it to null. Reading
            // surfaceView throws if there is no child.
            surfaceViewRect = Rect()
        }

        // retrieve a [View] of the surface
        val surfaceView = surfaceView

        surfaceViewRect?.apply {
            left = surfaceView.left
            top = surfaceView.top
            right = surfaceView.right
            bottom = surfaceView.bottom
        }
    }

    /**
     * Without animation, the surface is offset at once to finalLeft. With animation, the helper
     * starts a settle that computeScroll continues on each frame, and a redraw is posted only if
     * the surface is not already there.
     */
    private fun close(finalLeft: Float, animate: Boolean = true) {
        if (!animate) {
            ViewCompat.offsetLeftAndRight(surfaceView, finalLeft.toInt() - surfaceView.left)
        } else if (dragHelper.smoothSlideViewTo(surfaceView, finalLeft.toInt(), 0)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private var dismissButtonPressed = false
    private var snoozeButtonPressed = false

    /**
     * Advances the settle animation one step per frame and keeps requesting frames until the
     * helper reports it is done.
     */
    override fun computeScroll() {
        super.computeScroll()

        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Takes the starting surface bounds so the first layout after attaching has a position to
        // restore.
        captureSurfaceBounds()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas != null) {
            // The buttons are drawn before the children, so the surface covers them wherever it
            // overlaps.
            drawButtons(canvas)
        }

        super.onDraw(canvas)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        super.onInterceptTouchEvent(ev)

        // Visible part of this view in its own coordinates, used to locate the bottom band that
        // holds a scrollable button row.
        val visibleRect = Rect().apply { getLocalVisibleRect(this) }

        val currentY = if (ev?.action == MotionEvent.ACTION_DOWN) {

            initialTouchY = ev.y

            ev.y
        } else {
            initialTouchY
        }

        // While closed, a gesture that started in the bottom band of height
        // horizontalButtonViewHeight is never intercepted, so the horizontal button row can
        // scroll.
        if (currentY > visibleRect.bottom - horizontalButtonViewHeight && openStatus == OpenStatus.Closed) {
            return false
        } else if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Hit-tests the button rects from the last draw, so a tap on a revealed button
                    // fires its handler before any drag starts.
                    pressButton(ev)

                    initialTouchRawX = ev.rawX

                    initialTouchRawY = ev.rawY
                    initialTouchY = ev.y
                    dragHelper.processTouchEvent(ev)

                    // A touch that lands while the surface is between closed and open takes over
                    // the motion at once, without waiting for the slop.
                    isBeingDragged = openStatus == OpenStatus.Middle
                }

                MotionEvent.ACTION_MOVE -> {
                    isBeingDragged = canDrag(ev)

                    if (isBeingDragged) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    isBeingDragged = false
                    dragHelper.processTouchEvent(ev)
                }

                MotionEvent.ACTION_CANCEL -> {
                    isBeingDragged = false
                    dragHelper.processTouchEvent(ev)
                }

                else -> dragHelper.shouldInterceptTouchEvent(ev)
            }
        }

        // Returning true sends the rest of the gesture to onTouchEvent instead of the children.
        return isBeingDragged
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Read before super.onLayout, which puts the surface back at its laid-out position.
        // Re-applying the saved bounds keeps a dragged or open card in place across relayout.
        val rect = surfaceViewRect

        super.onLayout(changed, left, top, right, bottom)

        rect?.let {
            surfaceView.layout(
                it.left,
                it.top,
                it.right,
                it.bottom
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialTouchRawX = event.rawX
                    initialTouchRawY = event.rawY
                    initialTouchY = event.y

                    dragHelper.processTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    isBeingDragged = canDrag(event)

                    if (isBeingDragged) {
                        // Moves are only passed to the helper once canDrag accepts them, so small
                        // jitters below the slop do not move the surface.
                        dragHelper.processTouchEvent(event)
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    isBeingDragged = false
                    dragHelper.processTouchEvent(event)
                }

                MotionEvent.ACTION_CANCEL -> {
                    isBeingDragged = false
                    dragHelper.processTouchEvent(event)
                }

                else -> dragHelper.shouldInterceptTouchEvent(event)
            }
        }

        // Claiming ACTION_DOWN keeps the following MOVE and UP events of the gesture coming to
        // this view.
        return super.onTouchEvent(event) || isBeingDragged || event?.action == MotionEvent.ACTION_DOWN
    }

    /**
     * A convenience method to automate the dismissal of a card
     *
     * @param animate Determines whether the swipe is animated or immediate
     */
    fun animateDismiss(animate: Boolean = true) {
        snoozeButtonPressed = false
        // Makes drawButtons use the converging layout, in which the dismiss button stays opaque
        // while the snooze button fades. The surface slides a full width to the left, off the
        // card.
        dismissButtonPressed = true
        close(-width.toFloat(), animate)
    }

    fun animateSnooze(animate: Boolean = true) {
        snoozeButtonPressed = true
        dismissButtonPressed = false
        close(-width.toFloat(), animate)
    }

    /**
     * Gradually shrink the buttons by reducing
     * the [buttonSize] to one pixel and decreasing the [buttonAlpha] to zero
     *
     * @param animate Determines whether the vanishing is animated or immediate
     */
    fun animateButtonVanish(animate: Boolean = true) {
        // Animates from the current size down to 1 px while the alpha falls linearly to 0. With
        // animate false, the duration is 0, so the final values apply at once.
        ValueAnimator.ofFloat(buttonSize, 1f).apply {
            addUpdateListener {
                buttonSize = it.animatedValue as Float
                buttonAlpha = 1f - it.animatedFraction

                postInvalidateOnAnimation()
            }

            duration = if (animate) 500L else 0L
        }.start()
    }

    fun applyTheme(theme: ThemeManager) {
        // The drawables are loaded only on the first call. Later calls recolor the same instances.
        if (this.theme == null) {
            this.theme = theme

            dismissButtonIcon =
                ResourcesCompat.getDrawable(context.resources, R.drawable.aac_ic_trash, null)!!
            snoozeButtonIcon =
                ResourcesCompat.getDrawable(context.resources, R.drawable.aac_ic_clock, null)!!
        }

        dismissButtonPaint.color =
            theme.getBackgroundColor(BackgroundColor.quickActionPrimary)
        dismissButtonIcon.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                theme.getIconColor(
                    IconColor.quickActionPrimary
                ), BlendModeCompat.SRC_IN
            )
        snoozeButtonPaint.color =
            theme.getBackgroundColor(BackgroundColor.quickActionSecondary)
        snoozeButtonIcon.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                theme.getIconColor(IconColor.quickActionSecondary),
                BlendModeCompat.SRC_IN
            )

        // Disabled actions are drawn light gray, overriding the theme color chosen just above.
        if (!dismissEnabled) {
            dismissButtonPaint.color = Color.LTGRAY
        }

        if (!snoozeEnabled) {
            snoozeButtonPaint.color = Color.LTGRAY
        }

        captureSurfaceBounds()

        // Scans for a scrollable button row each time a theme is applied, to update the band used
        // by onInterceptTouchEvent.
        recursiveLoopChildren(this)
    }

    fun setDismissHandler(handler: () -> Unit) {
        dismissHandler = handler
    }

    fun setSnoozeHandler(handler: () -> Unit) {
        snoozeHandler = handler
    }

    /**
     * Resets the fields in this view to their default states
     */
    fun resetView(animate: Boolean = true) {
        // Clearing the saved bounds stops onLayout from restoring the old drag position. The
        // surface then returns to 0, and the buttons return to full size, full opacity and the
        // layout drawn under the sheet.
        surfaceViewRect = null
        buttonAlpha = 1f
        buttonSize = originalButtonSize
        dismissButtonPressed = false
        snoozeButtonPressed = false
        close(0f, animate)
    }

    private fun drawButtons(canvas: Canvas) {
        when {
            snoozeButtonPressed || dismissButtonPressed -> {
                drawButtonsMovingToCenter(canvas, dismissButtonPressed)
            }

            else -> {
                drawButtonsUnderSheet(canvas)
            }
        }
    }

    private fun drawButtonsMovingToCenter(canvas: Canvas, dismissOption: Boolean) {
        val surfaceView = surfaceView
        // Distance between this view's right edge and the surface's right edge, which grows as the
        // surface moves left.
        val deltaX = right - surfaceView.right

        // Once the surface has moved past threshold, the snooze button's left edge shifts left by
        // half the extra distance. The dismiss button below shifts 1.3 times as fast, so the two
        // drift toward each other.
        val dismissLeft = this.right - threshold + buttonMargin -
                ((deltaX - threshold) / 2)

        val trashLeft = this.right - threshold + buttonMargin +
                buttonSize + buttonSpacing - ((deltaX - threshold) / 2 * 1.3f)

        val centerDivider = surfaceView.width / 2

        val neutralButtonLeft = centerDivider - (buttonSize / 2)

        // Until the surface has moved half its width, the buttons keep their normal arrangement.
        if (deltaX < surfaceView.width / 2) {
            drawButtonsUnderSheet(canvas)

            return
        }

        val top = (surfaceView.height - buttonSize) / 2
        val bottom = top + buttonSize
        // Neither button may go left of the centered position, so both end up stacked in the
        // middle.
        val firstCardLeft = neutralButtonLeft.coerceAtLeast(dismissLeft)
        val firstCardRight = firstCardLeft + buttonSize
        val secondCardLeft = neutralButtonLeft.coerceAtLeast(trashLeft)
        val secondCardRight = secondCardLeft + buttonSize
        // Fades the unchosen button as the surface leaves. With a 1000 px surface whose right edge
        // is at 250, alpha is 0.5, and it reaches 0 when the surface is fully off the left side.
        val alpha = surfaceView.right / (surfaceView.width / 2.0f)

        if (dismissOption) {
            drawSnoozeButton(canvas, firstCardLeft, top, firstCardRight, bottom, alpha)
            drawDismissButton(canvas, secondCardLeft, top, secondCardRight, bottom, 1.0f)
        } else {
            drawDismissButton(canvas, secondCardLeft, top, secondCardRight, bottom, alpha)
            drawSnoozeButton(canvas, firstCardLeft, top, firstCardRight, bottom, 1.0f)
        }
    }

    private fun drawButtonsUnderSheet(canvas: Canvas) {
        val surfaceView = surfaceView
        val deltaX = right - surfaceView.right

        // Buttons grow with the drag until it reaches threshold. At threshold 300 px and deltaX
        // 150, alpha is 0.5, and a 100 px button is drawn at 50 px.
        val alpha = (deltaX / threshold).coerceAtMost(1f)

        val buttonSize = buttonSize * alpha

        // Half the size lost to scaling, added to the left edge and the spacing so a shrunken
        // button stays centered where the full-size one would be.
        val correctionWidth = (this.buttonSize - buttonSize) / 2

        // Past threshold, the pair slides left at half the surface's extra travel, so it stays in
        // the exposed strip.
        val buttonLeft = if (deltaX > threshold) {
            this.right.toFloat() - threshold + buttonMargin + correctionWidth - ((deltaX - threshold) / 2)
        } else {
            this.right - threshold.toInt() + buttonMargin + correctionWidth
        }

        val buttonRight = buttonLeft + buttonSize
        val spaceBetweenButtons = buttonSpacing + correctionWidth
        val trashButtonLeft = spaceBetweenButtons + buttonRight
        val top = (surfaceView.height - buttonSize) / 2
        val bottom = top + buttonSize

        // Snooze sits on the left and dismiss one button width plus spacing to its right, both
        // centered vertically on the surface height.
        drawDismissButton(canvas, trashButtonLeft, top, trashButtonLeft + buttonSize, bottom, alpha)
        drawSnoozeButton(canvas, buttonLeft, top, buttonRight, bottom, alpha)
    }

    private fun drawDismissButton(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        alpha: Float
    ) {
        dismissButtonRect.apply {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }

        // The icon is inset by iconMargin on every side. iconRect is shared by both buttons and
        // rewritten just before each icon's bounds are set.
        iconRect.apply {
            this.left = (left + iconMargin).toInt()
            this.top = (top + iconMargin).toInt()
            this.right = (right - iconMargin).toInt()
            this.bottom = (bottom - iconMargin).toInt()
        }

        theme?.let { applyTheme(it) }

        dismissButtonIcon.setBounds(iconRect)
        dismissButtonPaint.alpha = round(alpha * 255).toInt()
        // mutate gives this drawable its own state, so the alpha change does not affect other
        // drawables loaded from the same resource.
        dismissButtonIcon.mutate().alpha = round(alpha * 255).toInt()

        // The corner radius is a fixed 100 px rather than a density-scaled value.
        canvas.drawRoundRect(dismissButtonRect, 100f, 100f, dismissButtonPaint)

        // The icon is skipped when the inset leaves no area. At density 2 the margin is 30 px per
        // side, so any button 60 px or smaller is drawn without an icon.
        if (dismissButtonIcon.bounds.width() > 0 && dismissButtonIcon.bounds.height() > 0) {
            dismissButtonIcon.draw(canvas)
        }
    }

    private fun drawSnoozeButton(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        alpha: Float
    ) {
        snoozeButtonRect.apply {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }

        iconRect.apply {
            this.left = (left + iconMargin).toInt()
            this.top = (top + iconMargin).toInt()
            this.right = (right - iconMargin).toInt()
            this.bottom = (bottom - iconMargin).toInt()
        }

        snoozeButtonIcon.bounds = iconRect

        snoozeButtonPaint.alpha = round(alpha * 255).toInt()
        snoozeButtonIcon.mutate().alpha = round(alpha * 255).toInt()

        canvas.drawRoundRect(snoozeButtonRect, 100f, 100f, snoozeButtonPaint)

        if (snoozeButtonIcon.bounds.width() > 0 && snoozeButtonIcon.bounds.height() > 0) {
            snoozeButtonIcon.draw(canvas)
        }
    }

    /**
     * Classified from exact positions: at paddingLeft the card is Closed, at threshold or half the
     * width to the left it is Open, and any other position is Middle, including positions during a
     * settle.
     */
    private val openStatus: OpenStatus
        get() {
            val surfaceLeft = surfaceView.left
            val halfWidth = surfaceView.width / 2
            return when (surfaceLeft) {
                paddingLeft -> OpenStatus.Closed
                (paddingLeft - threshold).toInt(), paddingLeft - halfWidth -> OpenStatus.Open
                else -> OpenStatus.Middle
            }
        }

    /**
     * The first child is the draggable surface. Every method that reads this throws while the
     * layout has no children.
     */
    private val surfaceView: View
        get() = getChildAt(0)
            ?: throw IllegalStateException("CardActionRevealLayout must have at least one child view to act as the surface")

    /**
     * Uses the rects from the last draw, so a tap counts only where a button was last painted. The
     * pressed flag is kept after a dismiss, so the converging drawing applies. After a snooze it
     * is cleared again, so the buttons return to their normal layout.
     */
    private fun pressButton(ev: MotionEvent) {
        if (dismissButtonRect.contains(ev.x, ev.y)) {
            dismissButtonPressed = true
            snoozeButtonPressed = false
        } else if (snoozeButtonRect.contains(ev.x, ev.y)) {
            snoozeButtonPressed = true
            dismissButtonPressed = false
        }

        if (dismissButtonPressed && dismissEnabled) {
            dismissHandler.invoke()
        } else if (snoozeButtonPressed && snoozeEnabled) {
            snoozeHandler.invoke()
            snoozeButtonPressed = false
        }
    }

    /**
     * Recursively loops through the children of this view to find a scrollable horizontal button view
     * and records its height.
     */
    private fun recursiveLoopChildren(vg: ViewGroup) {
        // Walks children from last to first. Finding a scrollable row stops the scan at that level
        // only. measuredHeight is 0 if no measure pass has run yet.
        for (i in vg.childCount - 1 downTo 0) {
            when (val child = vg.getChildAt(i)) {
                is ViewGroup -> {
                    if (child is ButtonGroup.OverrideHorizontalScrollView && child.canScroll()) {
                        horizontalButtonViewHeight = child.measuredHeight

                        break
                    }

                    recursiveLoopChildren(child)
                }
            }
        }
    }

    init {
        // 15 is the helper's all-edges flag, which turns on edge-drag tracking for every side.
        dragHelper.setEdgeTrackingEnabled(15)

        dismissButtonIcon =
            ResourcesCompat.getDrawable(context.resources, R.drawable.aac_ic_trash, null)!!

        snoozeButtonIcon =
            ResourcesCompat.getDrawable(context.resources, R.drawable.aac_ic_clock, null)!!

        dismissButtonPaint.style = Paint.Style.FILL
        snoozeButtonPaint.style = Paint.Style.FILL

        // Needed so onDraw runs for this layout, which would otherwise skip drawing the buttons.
        setWillNotDraw(false)
        dismissEnabled = true
        snoozeEnabled = true
    }
}
