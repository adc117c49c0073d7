package com.torradex.actioncards.renderer.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.events.EventCallback
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Picasso

/**
 * Subclasses inflate their views in onCreate and use them in render, applyTheme,
 * componentDidRender, getContainerView and invalidate. So the call order is initialise, then
 * onCreate, then the others.
 */
@Keep
abstract class Component(val attributes: ComponentAttributes) {
    /**
     * Reading any of these before initialise throws UninitializedPropertyAccessException.
     */
    protected lateinit var context: Context
    protected lateinit var dispatch: EventCallback
    protected lateinit var stateManager: FormStateManager
    protected lateinit var layoutInflater: LayoutInflater
    protected lateinit var picasso: Picasso

    /**
     * Supplies the dependencies every other callback relies on. It must be called exactly once
     * before onCreate.
     */
    fun initialise(
        ctx: Context,
        dispatch: EventCallback,
        stateManager: FormStateManager,
        layoutInflater: LayoutInflater,
        picasso: Picasso
    ) {
        this.context = ctx
        this.dispatch = dispatch
        this.stateManager = stateManager
        this.layoutInflater = layoutInflater
        this.picasso = picasso
    }

    /**
     * Creates the component's views.
     */
    open fun onCreate() {}

    /**
     * Returns the view to display for this component.
     */
    open fun render(): View? { return null }

    /**
     * Method that is executed when the view has finished rendering.
     */
    open fun componentDidRender(rootView: View) {}

    /**
     * An optional method to apply the passed down theme to the underlying view hierarchy.
     */
    open fun applyTheme(theme: ThemeManager) {}

    /**
     * Does nothing by default. None of the components here override it.
     */
    open fun onReappear() {}

    /**
     * Called when the component's attributes change.
     */
    open fun onAttributesUpdate(newAttributes: ComponentAttributes) {}

    /**
     * The component's container view.
     */
    open fun getContainerView(): View? { return null }

    /**
     * Invalidates the component's views so they are redrawn.
     */
    open fun invalidate() {}
}
