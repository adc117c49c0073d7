/*
 * Builds Android views for a card or a plain node list by turning each layout node into a
 * component through the factory, running it through create, render and theme, and adding its view
 * as a row of a layout manager attached to the caller's root view. Every component built here
 * dispatches into one event bus, where callers register handlers by event type, and shares one
 * form state manager that callers read back by id. Layouts from renderCard are kept so a later
 * font load and onReappear reach them, but layouts from renderNodeList are not. Fonts start
 * loading at construction, and a non-empty result updates the theme and reapplies it to the kept
 * layouts.
 */
package com.torradex.actioncards.renderer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import fonts.EmbeddedFonts
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.data.model.CardView
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.components.ButtonGroup
import com.torradex.actioncards.renderer.components.Component
import com.torradex.actioncards.renderer.components.ComponentFactory
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.events.EventBus
import com.torradex.actioncards.renderer.events.EventCallback
import com.torradex.actioncards.renderer.layout.LayoutManager
import com.torradex.actioncards.renderer.lib.icons.IconManager
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.renderer.theme.ThemeName
import com.squareup.picasso.Picasso
import global.FontManager
import api.ApiService

class ComponentLayoutRenderer(
    private val context: Context,
    private val isWorkflow: Boolean,
    private var themeManager: ThemeManager,
    private var stateManager: FormStateManager = FormStateManager(),
    api: ApiService,
    private val picasso: Picasso,
    embeddedFonts: EmbeddedFonts,
) {
    /**
     * One bus shared by all components from this renderer; handlers added through
     * registerEventHandler receive the events those components dispatch.
     */
    private val eventBus = EventBus()
    private val layoutInflater = LayoutInflater.from(context)

    private val themeName = if (isWorkflow) ThemeName.workflow else ThemeName.feed
    /**
     * Each read sets the name again on the passed-in manager before returning it, so workflow
     * renderers get the workflow theme and others the feed theme.
     */
    val theme: ThemeManager
        get() {
            themeManager.setThemeName(themeName)
            return themeManager
        }

    private val fontManager: FontManager = FontManager(context, api, embeddedFonts)

    /**
     * Holds at most one layout per card id and per root view, as enforced in renderCard.
     */
    private val renderedCardLayouts = ArrayList<RenderedCardLayout>()

    /**
     * The font callback may run after construction and only acts when at least one font came back;
     * exceptions thrown by the load call itself are logged, not rethrown, so the renderer is still
     * built.
     */
    init {
        IconManager.initialize(context)
        try {
            fontManager.loadFonts(theme.fonts) { result ->
                if (result.isNotEmpty()) {
                    theme.updateFonts(result)
                    reapplyTheme()
                }
            }
            Logger.debug("\uD83C\uDD75 AACSDK ComponentLayoutRenderer: loadFonts")
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
    }

    /**
     * Runs onCreate, render and applyTheme in that order. A null view adds no row and gets no
     * componentDidRender; otherwise componentDidRender is posted to the container's queue, so it
     * runs on a later turn after the row has been added.
     */
    private fun applyComponentLifecycle(
        layoutManager: LayoutManager,
        component: Component
    ) {
        component.onCreate()
        val view = component.render()
        component.applyTheme(theme)

        if (view != null) {
            layoutManager.row(view)

            layoutManager.container.post {
                component.componentDidRender(layoutManager.container)
            }
        }
    }

    /**
     * Callers treat a null result as a failure to instantiate the node; the dispatch callback
     * forwards every event into the shared bus.
     */
    private fun getComponentByType(
        node: LayoutNode,
        attributes: ComponentAttributes,
    ): Component? {
        return ComponentFactory.createComponent(
            node = node,
            ctx = context,
            attributes = attributes,
            dispatch = EventCallback { event -> eventBus.dispatch(event) },
            stateManager = stateManager,
            isWorkflow = isWorkflow,
            layoutInflater = layoutInflater,
            picasso = picasso
        )
    }

    /**
     * Called from the font callback: pushes the updated theme into each kept layout, then calls
     * invalidate on its components.
     */
    private fun reapplyTheme() {
        renderedCardLayouts.forEach {
            it.reapplyTheme(theme)
            it.invalidate()
        }
        Logger.debug("\uD83C\uDD75 AACSDK ComponentLayoutRenderer.reapplyTheme")
    }

    /**
     * Wraps all button nodes of a card into one ButtonGroup, which becomes a single row after the
     * inputs. Unlike renderCardNode there is no canRender check, and nodes the factory returns
     * null for are skipped without a log.
     */
    private fun renderButtonGroupNode(
        layoutManager: LayoutManager,
        card: Card,
        nodes: List<LayoutNode>,
        componentHierarchy: MutableList<Component>
    ) {
        // Synthetic node with only a type, used just to give the group its attributes.
        val buttonGroup = LayoutNode(
            type = "ButtonGroup"
        )
        val components = mutableListOf<Component>()

        nodes.forEach { node ->
            val component = getComponentByType(
                node = node,
                attributes = ComponentAttributes(
                    node = node,
                    cardInstanceId = card.instance.id,
                    runtimeVariables = card.runtimeVariables,
                    isWorkflow = isWorkflow,
                )
            )
            if (component != null) {
                components.add(component)
            }
        }
        // The group is constructed directly instead of through the factory, so it needs the
        // initialise call below to receive the same context, dispatch, state manager, inflater and
        // image loader.
        val buttonGroupComponent = ButtonGroup(
            buttons = components,
            attributes = ComponentAttributes(
                node = buttonGroup,
                cardInstanceId = card.instance.id,
                runtimeVariables = card.runtimeVariables,
                isWorkflow = isWorkflow,
            )
        )
        buttonGroupComponent.initialise(
            ctx = context,
            dispatch = EventCallback { event -> eventBus.dispatch(event) },
            stateManager = stateManager,
            layoutInflater = layoutInflater,
            picasso = picasso
        )
        applyComponentLifecycle(
            layoutManager = layoutManager,
            component = buttonGroupComponent
        )
        componentHierarchy.add(buttonGroupComponent)
    }

    /**
     * Renders one card node as a single row with the card's instance id and runtime variables.
     * Unrenderable nodes are skipped silently, while a renderable node whose component is null is
     * logged. Children are not visited, because renderCard has already flattened them.
     */
    private fun renderCardNode(
        layoutManager: LayoutManager,
        card: Card,
        node: LayoutNode,
        componentHierarchy: MutableList<Component>
    ) {
        if (ComponentFactory.canRender(node)) {
            val component = getComponentByType(
                node = node,
                attributes = ComponentAttributes(
                    node = node,
                    cardInstanceId = card.instance.id,
                    runtimeVariables = card.runtimeVariables,
                    isWorkflow = isWorkflow,
                )
            )
            if (component != null) {
                applyComponentLifecycle(
                    layoutManager = layoutManager,
                    component = component
                )
                componentHierarchy.add(component)
            } else {
                Logger.error(Exception("Could not instantiate component with type: ${node.type}"))
            }
        }
    }

    /**
     * Used by renderNodeList: renders the node if possible, then recurses into its children
     * depth-first, so a tree becomes one flat pre-order sequence of rows. Children are still
     * visited when the parent cannot be rendered. Components get no runtime variables and
     * isWorkflow false, whatever this renderer was built with.
     */
    private fun renderNode(
        layoutManager: LayoutManager,
        node: LayoutNode,
        componentHierarchy: MutableList<Component>,
        cardInstanceId: String,
    ) {
        if (ComponentFactory.canRender(node)) {
            val component = getComponentByType(
                node = node,
                attributes = ComponentAttributes(
                    node = node,
                    cardInstanceId = cardInstanceId,
                    runtimeVariables = mutableListOf(),
                    isWorkflow = false
                )
            )
            if (component != null) {
                applyComponentLifecycle(
                    layoutManager = layoutManager,
                    component = component
                )
                componentHierarchy.add(component)
            } else {
                Logger.error(Exception("Could not instantiate component with type: ${node.type}"))
            }
        }
        node.children.forEach {
            renderNode(
                layoutManager = layoutManager,
                node = it,
                componentHierarchy = componentHierarchy,
                cardInstanceId = cardInstanceId
            )
        }
    }

    /**
     * Reads the state stored under the id in the state manager shared with all components.
     */
    fun getCardResponseById(id: String): CardResponse {
        return stateManager.getState(id)
    }

    fun onReappear() {
        renderedCardLayouts.forEach {
            it.onReappear()
        }
    }

    fun registerEventHandler(eventType: String, callback: (Event) -> Unit) {
        eventBus.register(eventType) { event -> callback.invoke(event) }
    }

    /**
     * Replaces whatever rootView showed with the card and returns its layout, which is also kept
     * for font updates and onReappear. Non-button nodes render first in order, and all buttons
     * render last as one group. For example, nodes [Text, Button(primary), Input] give rows Text,
     * Input, then a group holding the button.
     */
    fun renderCard(rootView: ViewGroup, card: Card, layout: CardView): RenderedCardLayout {
        if (rootView.childCount > 0) {
            rootView.removeAllViews()
        }

        val layoutManager = LayoutManager(context)
        layoutManager.setContainer(rootView)

        val componentHierarchy = ArrayList<Component>()
        val allNodes: MutableList<LayoutNode> = mutableListOf()

        layout.nodes.forEach { parent: LayoutNode ->
            val nodeList = if (parent.children.isEmpty()) listOf(parent) else listOf(parent) + parent.children
            allNodes.addAll(nodeList)
        }

        // A node counts as a button when any of its attribute values equals primary or secondary,
        // whatever the key.
        val isButton = { node: LayoutNode -> node.attributes.containsValue("primary") || node.attributes.containsValue("secondary") }

        val buttonNodes = allNodes.filter { node -> isButton(node) }
        val inputNodes = allNodes.filter { node -> !isButton(node) }

        inputNodes.forEach {
            renderCardNode(
                layoutManager = layoutManager,
                card = card,
                node = it,
                componentHierarchy = componentHierarchy
            )
        }

        // Called even when no button nodes were found, so every card ends with a ButtonGroup
        // component.
        renderButtonGroupNode(
            layoutManager = layoutManager,
            card = card,
            nodes = buttonNodes,
            componentHierarchy = componentHierarchy
        )

        // Attached synchronously, unlike renderNodeList, so the views are in rootView when the
        // layout is returned.
        rootView.addView(layoutManager.rootLayout)

        val renderedCardLayout = RenderedCardLayout(card.instance.id, layoutManager, componentHierarchy)
        // Kept so that font updates and onReappear reach this card; the layout it replaces, for the
        // same card or in the same root, is dropped.
        this.renderedCardLayouts.removeAll { it.cardId == renderedCardLayout.cardId || it.layoutManager.container == rootView }
        this.renderedCardLayouts.add(renderedCardLayout)
        return renderedCardLayout
    }

    /**
     * Renders a node tree that has no card: each root and all its descendants become rows through
     * renderNode, with no button grouping. The layout is not kept, so font reloads and onReappear
     * do not reach it.
     */
    fun renderNodeList(rootView: ViewGroup, nodes: List<LayoutNode>, id: String) {
        if (rootView.childCount > 0) {
            rootView.removeAllViews()
        }

        val layoutManager = LayoutManager(context)
        layoutManager.setContainer(rootView)

        val componentHierarchy = mutableListOf<Component>()

        nodes.forEach {
            renderNode(
                layoutManager = layoutManager,
                node = it,
                componentHierarchy = componentHierarchy,
                cardInstanceId = id
            )
        }

        // Posting the add means the views appear in rootView only after this method has returned.
        rootView.post { rootView.addView(layoutManager.rootLayout) }
    }
}
