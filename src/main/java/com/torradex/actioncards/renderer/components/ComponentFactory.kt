/*
 * Turns a layout node into a Component by choosing a class and building it through reflection.
 * Plain nodes are looked up by their type string. Image and video nodes are looked up by their
 * "format" attribute instead. In workflow mode, listed button types become SubviewButton. The
 * chosen class must have a constructor that takes ComponentAttributes, and initialise is then
 * called with the rendering context. Unknown types return null without logging, while failures
 * during construction or initialise are logged and also return null.
 */
package com.torradex.actioncards.renderer.components

import android.content.Context
import android.view.LayoutInflater

import androidx.annotation.Keep

import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.events.EventCallback
import com.squareup.picasso.Picasso

@Keep
object ComponentFactory {
    /**
     * Keys are node type strings; seven button variants all map to FeedButton here, and only the
     * workflow path replaces some of them with SubviewButton.
     */
    private val componentMap: HashMap<String, Class<out Component>> = hashMapOf(
        "button" to FeedButton::class.java,
        "headline" to Headline::class.java,
        "form" to Form::class.java,
        "linkButton" to FeedButton::class.java,
        "list" to List::class.java,
        "submitButton" to FeedButton::class.java,
        "text" to Text::class.java,
        "textInput" to TextInput::class.java,
        "numberInput" to NumberInput::class.java,
        "cardDescription" to CardDescription::class.java,
        "switch" to Switch::class.java,
        "stepper" to Stepper::class.java,
        "dropdown" to Dropdown::class.java,
        "datePicker" to DatePicker::class.java,
        "timePicker" to TimePicker::class.java,
        "dismissButton" to FeedButton::class.java,
        "snoozeButton" to FeedButton::class.java,
        "voteUpButton" to FeedButton::class.java,
        "voteDownButton" to FeedButton::class.java,
    )

    /**
     * Keyed by the node's "format" attribute rather than its type; the same four format keys
     * appear in imageComponentMap, so the node type decides which map is used.
     */
    private val videoComponentMap: HashMap<String, Class<out Component>> = hashMapOf(
        "banner" to BannerVideo::class.java,
        "inline" to InlineVideo::class.java,
        "thumbnail" to ThumbnailVideo::class.java,
        "text" to TextVideo::class.java,
    )

    private val imageComponentMap: HashMap<String, Class<out Component>> = hashMapOf(
        "banner" to BannerImage::class.java,
        "inline" to InlineImage::class.java,
        "thumbnail" to ThumbnailImage::class.java,
        "text" to TextImage::class.java
    )

    /**
     * Consulted only on the workflow path; voteUpButton and voteDownButton are not listed, so in
     * workflow mode they still fall through to componentMap and get FeedButton.
     */
    private val possibleSubviewButtons = listOf(
        "button",
        "submitButton",
        "linkButton",
        "dismissButton",
        "snoozeButton"
    )

    private fun getMediaClass(node: LayoutNode): Class<out Component>? {
        // A node without a format yields null, so no component is built; the format is looked up
        // by its string form, e.g. an "image" node with format "banner" resolves to BannerImage.
        val format = node.attributes["format"] ?: return null

        return when (node.type) {
            "image" -> imageComponentMap[format.toString()]
            "video" -> videoComponentMap[format.toString()]
            else -> null
        }
    }

    /**
     * The subview button check comes first, so a workflow "submitButton" becomes SubviewButton
     * instead of the FeedButton that componentMap would give.
     */
    private fun getWorkflowComponent(node: LayoutNode): Class<out Component>? = when {
        possibleSubviewButtons.contains(node.type) -> SubviewButton::class.java
        isMediaComponent(node.type) -> getMediaClass(node)
        else -> componentMap[node.type]
    }

    private fun isMediaComponent(type: String): Boolean = type == "video" || type == "image"

    /**
     * True for every image or video node whatever its format, yet createComponent still returns
     * null for such a node when the format is absent or not in the matching map.
     */
    fun canRender(node: LayoutNode): Boolean =
        componentMap.containsKey(node.type) || isMediaComponent(node.type)

    fun constructComponent(
        ctx: Context, dispatch: EventCallback,
        stateManager: FormStateManager,
        componentClass: Class<out Component>, attributes: ComponentAttributes,
        layoutInflater: LayoutInflater,
        picasso: Picasso
    ): Component? {
        var renderedComponent: Component?
        try {
            // getConstructor needs a public constructor taking exactly ComponentAttributes; if
            // none exists it throws NoSuchMethodException, which the catch below turns into a
            // logged null.
            renderedComponent =
                    componentClass.getConstructor(ComponentAttributes::class.java)
                        .newInstance(attributes)
            renderedComponent.initialise(ctx, dispatch, stateManager, layoutInflater, picasso)
        } catch (e: Exception) {
            // An exception thrown by initialise also lands here, so an instance that failed to
            // initialise is dropped and never reaches the caller.
            renderedComponent = null
            Logger.error(Error("Could not create component with error: ${e.message}"))
        }

        return renderedComponent
    }

    fun createComponent(
        node: LayoutNode, ctx: Context,
        attributes: ComponentAttributes, dispatch: EventCallback,
        stateManager: FormStateManager, isWorkflow: Boolean,
        layoutInflater: LayoutInflater,
        picasso: Picasso
    ): Component? {
        // The non-workflow branches never produce SubviewButton; both paths otherwise share the
        // media and componentMap lookups.
        val component = when  {
            isWorkflow -> getWorkflowComponent(node)
            isMediaComponent(node.type) -> getMediaClass(node)
            else -> componentMap[node.type]
        }

        return when (component) {
            null -> null
            else -> constructComponent(ctx, dispatch, stateManager, component, attributes, layoutInflater, picasso)
        }
    }

}
