/*
 * Lays out a list of child button components inside a LinearLayout root, either as a vertical
 * stack or as a horizontal row wrapped in a scroll view, as the theme chooses. onCreate must run
 * first to create that root. applyTheme then clears it and calls renderButtonView, which renders
 * and themes each child and wraps it in a ButtonContainer with its alignment, width, fill and
 * shadow. The views go into a fresh ConstraintLayout and are positioned through a cloned
 * ConstraintSet. Both orientation helpers take their margins from LayoutValues, and optional outer
 * shadow views are pinned around their buttons afterwards.
 */
package com.torradex.actioncards.renderer.components

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.torradex.actioncards.renderer.components.attributes.ButtonComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.helpers.AacButtonOuterShadowDrawable
import com.torradex.actioncards.renderer.lib.DimensionsHelper
import com.torradex.actioncards.renderer.theme.ButtonAlignment
import com.torradex.actioncards.renderer.theme.ButtonShadow
import com.torradex.actioncards.renderer.theme.ButtonWidth
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.renderer.theme.hasShadow
import kotlin.collections.List

// Button layout, manages individual buttons, applies theme dependent sytling to individual buttons
// to facilitate different button layouts
class ButtonGroup(
   val buttons: List<Component>,
    attributes: ComponentAttributes,
): Component(attributes = attributes) {

    /**
     * Created in onCreate and refilled by applyTheme. While it is null, createLayoutAndAddButtons
     * still renders the buttons but attaches them nowhere, and render and getContainerView return
     * null.
     */
    var rootView: LinearLayout? = null
    /**
     * Built on first use from the component context's display metrics, then reused for every fixed
     * margin.
     */
    private val dimensionsHelper by lazy {
        DimensionsHelper(context.resources.displayMetrics)
    }

    /**
     * Any view that is not a workflow counts as a feed view; the flag selects the theme's
     * transparency and shadow values.
     */
    private val isFeedView = !attributes.isWorkflow

    class OverrideHorizontalScrollView(context: Context): HorizontalScrollView(context) {
        override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
            return super.onInterceptTouchEvent(event)
        }

        /**
         * True when the single child plus horizontal padding is wider than this view. For example,
         * a 300 px view with 16 px padding on each side scrolls once its child exceeds 268 px.
         * Returns false with no child, and before layout both widths are 0.
         */
        fun canScroll(): Boolean {
            val child = getChildAt(0)
            child?.let {
                val childWidth = it.width
                return width < childWidth + paddingLeft + paddingRight
            }
            return false
        }
    }

    /**
     * Pixel margins around and between buttons, shared by both orientation layouts.
     */
    data class LayoutValues(
        val spaceBetweenButtonsAndTop: Int,
        val spaceBetweenButtonsAndBottom: Int,
        val spaceBetweenStartAndFirstCard: Int,
        val spaceBetweenEndAndLastCard: Int,
        val spaceBetweenCards: Int,
    ){
        companion object {
            /**
             * Both orientations yield the same values. The top margin comes from topBias (10 when
             * isPrimary, 15 otherwise), and the bottom, start and end margins come from the fixed
             * 10, 20 and 20, all passed through dh.px. Spacing between buttons is the theme's
             * primary or secondary button spacing.
             */
            fun createFromTheme(
                theme: ThemeManager,
                orientation: LayoutOrientation,
                isPrimary: Boolean,
                dh: DimensionsHelper
            ): LayoutValues {
                val topBias = if (isPrimary) 10f else 15f
                return when (orientation) {
                    LayoutOrientation.VERTICAL -> {
                        LayoutValues(
                            spaceBetweenButtonsAndTop = dh.px(topBias),
                            spaceBetweenButtonsAndBottom = dh.px(10f),
                            spaceBetweenStartAndFirstCard = dh.px(20f),
                            spaceBetweenEndAndLastCard = dh.px(20f),
                            spaceBetweenCards = theme.getButtonSpacing(isPrimary),
                        )
                    }

                    LayoutOrientation.HORIZONTAL -> {
                        LayoutValues(
                            spaceBetweenButtonsAndTop = dh.px(topBias),
                            spaceBetweenButtonsAndBottom = dh.px(10f),
                            spaceBetweenStartAndFirstCard = dh.px(20f),
                            spaceBetweenEndAndLastCard = dh.px(20f),
                            spaceBetweenCards = theme.getButtonSpacing(isPrimary),
                        )
                    }
                }
            }
        }
    }

    /**
     * Requires a non-empty containers list because both layouts read first() and last(), and
     * renderButtonView checks this. Shadow constraints are added after the button constraints,
     * relative to each button view.
     */
    private fun applyButtonConstraints(constraints: ConstraintSet, theme: ThemeManager, orientation: LayoutOrientation, isFeedView: Boolean, containers: List<ButtonContainer>, dimensions: DimensionsHelper) {
        when (orientation) {
            LayoutOrientation.VERTICAL -> {
                applyVerticalButtonConstraints(
                   constraints,
                    containers,
                    LayoutValues.createFromTheme(theme, orientation, isFeedView, dimensions)
                )
            }

            LayoutOrientation.HORIZONTAL -> {
                applyHorizontalButtonConstraints(
                    constraints,
                    containers,
                    LayoutValues.createFromTheme(theme, orientation, isFeedView, dimensions)
                )
            }
        }
        constrainShadowsToButtons(constraints, containers)
    }

    private fun applyHorizontalButtonConstraints(
        constraints: ConstraintSet,
        containers: List<ButtonContainer>,
        values: LayoutValues
    ) {
        // Every button is pinned to both the parent's top and bottom, so each sits between those
        // two margins.
        containers.forEach { container ->
            constrainButtonToTopAndBottom(
                constraints,
                container.buttonView,
                values.spaceBetweenButtonsAndTop,
                values.spaceBetweenButtonsAndBottom
            )
        }
        // Only the outermost buttons touch the parent's sides. With a single button, both
        // connections apply to the same view.
        constraints.connect(
            containers.first().buttonView.id,
            ConstraintSet.START,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.START,
            values.spaceBetweenStartAndFirstCard
        )
        constraints.connect(
            containers.last().buttonView.id,
            ConstraintSet.END,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.END,
            values.spaceBetweenEndAndLastCard
        )

        val buttons = containers.map { it.buttonView }
        // Each button after the first links the previous button's END to its own START with
        // spaceBetweenCards. No link runs back, so this is a one-way series of connections rather
        // than a ConstraintLayout chain.
        buttons.forEachIndexed { index, it ->
            val previousItem = buttons.getOrNull(index - 1)
            previousItem?.let { prevCard ->
                constraints.connect(
                    prevCard.id,
                    ConstraintSet.END,
                    it.id,
                    ConstraintSet.START,
                    values.spaceBetweenCards
                )
            }
        }
    }

    /**
     * Stacks buttons top to bottom. TRANSPARENT buttons get zero side, outer and between margins,
     * while SOLID ones take the dimensionsHelper insets and the LayoutValues spacing.
     */
    private fun applyVerticalButtonConstraints(constraints: ConstraintSet, containers: List<ButtonContainer>, values: LayoutValues) {
        containers.forEachIndexed { index, currentContainer ->
            val endMargin = when (currentContainer.fill) {
                ButtonContainer.Fill.TRANSPARENT -> 0
                ButtonContainer.Fill.SOLID -> dimensionsHelper.px(20f)
            }

            constrainButtonToStartAndEnd(
                constraints,
                currentContainer.buttonView,
                endMargin,
                endMargin
            )

            // HUGSLABEL buttons keep their own width and are placed between the start and end
            // constraints by bias: 0 for LEFT, 1 for RIGHT and 0.5 for CENTER.
            if(currentContainer.buttonWidth == ButtonWidth.HUGSLABEL){
                val biasValue = when (currentContainer.buttonAlignment) {
                    ButtonAlignment.LEFT -> 0f
                    ButtonAlignment.RIGHT -> 1f
                    ButtonAlignment.CENTER -> 0.5f
                    else -> null
                }
                // Other alignments leave the bias untouched
                biasValue?.let { constraints.setHorizontalBias(currentContainer.buttonView.id, it) }
            }else {
                // Use MATCH_CONSTRAINT for MATCHPARENT button width
                constraints.constrainWidth(currentContainer.buttonView.id, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            }
        }

        // Connect the first button to the top of the container
        val firstContainer = containers.first()
        // Calculate top margin for the first button
        val firstTopMargin = if (firstContainer.fill == ButtonContainer.Fill.TRANSPARENT) 0 else values.spaceBetweenButtonsAndTop
        constraints.connect(
            firstContainer.buttonView.id,
            ConstraintSet.TOP,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.TOP,
            firstTopMargin
        )

        // Connect the last button to the bottom of the container
        val lastContainer = containers.last()
        // Calculate bottom margin for the last button
        val lastBottomMargin = if (lastContainer.fill == ButtonContainer.Fill.TRANSPARENT) 0 else values.spaceBetweenButtonsAndBottom
        constraints.connect(
            lastContainer.buttonView.id,
            ConstraintSet.BOTTOM,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.BOTTOM,
            lastBottomMargin
        )

        // Chain all buttons vertically, applying spacebetween dimension
        for (i in containers.indices) {
            val current = containers[i]
            // next holds the container before the current one (index i - 1), so the link runs from
            // the earlier button's bottom to this button's top. Index 0 has no predecessor and is
            // skipped.
            val next = containers.getOrNull(i - 1)
            if (next != null) {
                // Add spacebetween dimension only if neither is TRANSPARENT
                val dimension = if (next.fill != ButtonContainer.Fill.TRANSPARENT && current.fill != ButtonContainer.Fill.TRANSPARENT) {
                    values.spaceBetweenCards
                } else 0
                constraints.connect(
                    next.buttonView.id,
                    ConstraintSet.BOTTOM,
                    current.buttonView.id,
                    ConstraintSet.TOP,
                    dimension
                )
            }
        }
    }

    /**
     * Connects both horizontal edges of the view to the parent with the given margins.
     */
    private fun constrainButtonToStartAndEnd(constraints: ConstraintSet, view: View, startMargin: Int, endMargin: Int) {
        constraints.connect(
            view.id,
            ConstraintSet.START,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.START,
            startMargin
        )
        constraints.connect(
            view.id,
            ConstraintSet.END,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.END,
            endMargin
        )
    }

    /**
     * Connects both vertical edges of the view to the parent with the given margins.
     */
    private fun constrainButtonToTopAndBottom(constraints: ConstraintSet, view: View, topMargin: Int, bottomMargin: Int) {
        constraints.connect(
            view.id,
            ConstraintSet.TOP,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.TOP,
            topMargin
        )
        constraints.connect(
            view.id,
            ConstraintSet.BOTTOM,
            ConstraintLayout.LayoutParams.PARENT_ID,
            ConstraintSet.BOTTOM,
            bottomMargin
        )
    }

    /**
     * Offsets each shadow edge from the matching button edge by the radius plus buffer, shifted by
     * the offsets. With blur 8, xx 2 and yy 4, sr is 13, giving margins of -11 start, -9 top, -15
     * end and -17 bottom.
     */
    private fun constrainShadowToButton(
        constraints: ConstraintSet,
        shadowView: View,
        buttonView: View,
        shadowRadius: Int,
        xx: Int = 0,
        yy: Int = 0
    ) {
        // buffer adds 5 to the shadow radius before it is used as a margin.
        val buffer = 5
        val sr = shadowRadius + buffer
        constraints.connect(shadowView.id, ConstraintSet.START, buttonView.id, ConstraintSet.START, xx - sr)
        constraints.connect(shadowView.id, ConstraintSet.TOP, buttonView.id, ConstraintSet.TOP, yy - sr)
        constraints.connect(shadowView.id, ConstraintSet.END, buttonView.id, ConstraintSet.END, -(xx + sr))
        constraints.connect(shadowView.id, ConstraintSet.BOTTOM, buttonView.id, ConstraintSet.BOTTOM, -(yy + sr))
    }


    /**
     * Only containers that have a shadow view are handled. A missing shadowData gives zero radius
     * and offsets, and toInt truncates any fractional blur or offset.
     */
    private fun constrainShadowsToButtons(constraints: ConstraintSet, containers: List<ButtonContainer>) {
        containers.forEach { container ->
            if (container.shadowView != null) {
                constrainShadowToButton(
                    constraints,
                    container.shadowView,
                    container.buttonView,
                    shadowRadius = container.shadowData?.blur?.toInt() ?: 0,  // ButtonShadow blur
                    xx = container.shadowData?.xAxisOffSet?.toInt() ?: 0,
                    yy = container.shadowData?.yAxisOffSet?.toInt() ?: 0

                )
            }
        }
    }

    // TODO - move out logic not relevant to rendering - ie in conductor
    private fun createLayoutAndAddButtons(theme: ThemeManager) {
        // Clearing first lets applyTheme run repeatedly without stacking earlier layouts.
        rootView?.removeAllViews()
        if (theme.isHorizontalButtonLayout()) {
            val renderedView = renderButtonView(
                context = context,
                theme = theme,
                components = buttons,
                LayoutOrientation.HORIZONTAL
            )
            // Wraps the horizontal row so it can scroll sideways; canScroll reports whether it
            // currently overflows.
            val container = OverrideHorizontalScrollView(context)
            container.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT,MATCH_PARENT)

            container.addView(renderedView)
            rootView?.addView(container)
        } else {
            val v = renderButtonView(
                context = context,
                theme = theme,
                components = buttons,
                LayoutOrientation.VERTICAL
            )
            rootView?.addView(v)
        }
    }

    enum class LayoutOrientation {
        VERTICAL,
        HORIZONTAL
    }

    // TODO - this should be a view
    private fun renderButtonView(
        context: Context,
        theme: ThemeManager,
        components: List<Component>,
        orientation: LayoutOrientation = LayoutOrientation.VERTICAL
    ): View {
        // A fresh ConstraintLayout is built on each call. This local rootView hides the class
        // property, which later receives it as a child.
        val rootView = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }

        val buttonContainers = components.map { component ->
            // Compute button alignment and fill based on theme
            val buttonAlignment = theme.getButtonAlignment()
            // Fill, alignment and width depend only on the theme, so every button in the group
            // shares them. Only the primary or secondary choice and the shadow can differ.
            val fill = if (theme.isTransparent(true, isFeedView)) ButtonContainer.Fill.TRANSPARENT else ButtonContainer.Fill.SOLID
            val buttonWidth = theme.getButtonWidth()

            val attrs = ButtonComponentAttributes(component.attributes)
            // A buttonType of exactly "primary" makes the button primary; any other value defers
            // to the theme's fallback.
            val isPrimary = if(attrs.buttonType == "primary") true else {
                 theme.shouldFallbackToPrimary()
            }

            val appearance = when (isPrimary) {
                true -> ButtonContainer.Appearance.PRIMARY
                false -> ButtonContainer.Appearance.SECONDARY
            }

            // Each child goes through its own onCreate, render and applyTheme, in that order,
            // before it is wrapped.
            component.onCreate()
            val view = component.render()
            component.applyTheme(theme)

            rootView.id = View.generateViewId()

            // isPrimary and isFeedView select the theme's shadow, and only an outer shadow gets a
            // separate view.
            val buttonShadow = theme.getButtonShadow(isPrimary, isFeedView)

            var shadowView = if(buttonShadow.isOuter){
                shadowView(buttonShadow)
            }else{
                null
            }

            ButtonContainer(
                buttonView = view!!,
                component = component,
                buttonAlignment = buttonAlignment,
                buttonWidth = buttonWidth,
                fill = fill,
                appearance = appearance,
                shadowView = shadowView,
                shadowData = buttonShadow
                )

        }

        //Now add these to our container
        for (container in buttonContainers) {
            // Each shadow is added before its button, so it is drawn beneath the button in child
            // order.
            container.shadowView?.let { rootView.addView(it) }
            rootView.addView(container.buttonView)
        }

        // ConstraintLayout
        val constraintSet = ConstraintSet()
        // Cloning after all views are added copies their ids and layout params into the set. The
        // connections made next extend that set, and applyTo writes it back to the layout.
        constraintSet.clone(rootView)

        //Apply alignement
        if (buttonContainers.isNotEmpty()) {
            applyButtonConstraints(constraintSet, theme, orientation, isFeedView, buttonContainers, dimensionsHelper)
        }
        constraintSet.applyTo(rootView)

        return rootView
    }


    /**
     * Returns a view only when the shadow is outer and hasShadow holds; otherwise it returns null
     * and the container has no shadow view.
     */
    private fun shadowView(shadow: ButtonShadow): View? {
        // Only create shadowView if this shadow is outer
        if(shadow.isOuter && shadow.hasShadow()){
            // Create the shadow view
            val shadowView = View(context).apply {
                id = View.generateViewId()
                // Zero width and height act as match-constraint, so the view's size comes entirely
                // from the four edges set in constrainShadowToButton.
                layoutParams = ConstraintLayout.LayoutParams(
                    0,
                    0
                )
                // The drawable takes its corner radius, blur radius and colour straight from the
                // theme's shadow.
                background = AacButtonOuterShadowDrawable().apply {
                    borderRadius = shadow.cornerRadius
                    shadowRadius = shadow.blur
                    shadowColor = shadow.color
                }
            }
            return shadowView
        }
        return null
    }

    /**
     * Bundles a rendered button with its theme-derived layout choices and optional shadow; this is
     * the input to every constraint helper.
     */
    data class ButtonContainer(
        val buttonView: View,
        val component: Component,
        val buttonAlignment: ButtonAlignment,
        val buttonWidth: ButtonWidth,
        val fill: Fill,
        val appearance: Appearance,
        val shadowView: View? = null,
        val shadowData: ButtonShadow? = null
    ) {
        // Enums to represent fill and appearance
        enum class Fill {
            TRANSPARENT,
            SOLID
        }

        enum class Appearance {
            PRIMARY,
            SECONDARY
        }
    }

    /**
     * Each theme application rebuilds the whole layout and re-renders every child component.
     */
    override fun applyTheme(theme: ThemeManager) {
        createLayoutAndAddButtons(theme)
    }

    override fun getContainerView(): View? {
        return rootView
    }

    /**
     * Must run before applyTheme so the root exists to receive the rendered layout.
     */
    override fun onCreate() {
        super.onCreate()
        rootView = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    /**
     * Returns the same LinearLayout as getContainerView, which is null before onCreate.
     */
    override fun render(): View? {
        return rootView
    }
}
