/*
 * Renders a markdown body with an optional icon glyph and turns links in the text into click
 * events for the card's dispatcher. onCreate inflates the views, and render and onAttributesUpdate
 * set up either the icon or the text view's layout. applyTheme styles both views, then builds a
 * Markwon instance with custom link, parser, list span, theme and line-break rules, and sets the
 * markdown. A link containing subview: becomes a click event that opens a layout by id, and any
 * other link becomes a click event carrying its url.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.TextComponentBinding
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.TextComponentAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.lib.icons.IconManager
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.BlockHandlerDef
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.BulletListItemSpan
import io.noties.markwon.core.spans.OrderedListItemSpan
import io.noties.markwon.inlineparser.HtmlInlineProcessor
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import org.commonmark.node.BulletList
import org.commonmark.node.HtmlBlock
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.parser.Parser

@Keep
class Text(
    attributes: ComponentAttributes
) : Component(attributes) {

    private var _binding: TextComponentBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    private var props = TextComponentAttributes(attributes)

    private fun renderText() {
        val iconName = props.icon
        val helper = IconManager.getHelper()

        if (iconName.isBlank().not()) {
            // An unknown icon name gives an empty glyph, but the icon view is still made visible.
            binding.aacTextContentIcon.text = helper.getIcon(iconName) ?: ""
            binding.aacTextContentIcon.visibility = View.VISIBLE
            binding.aacTextContentIcon.typeface = helper.getIconTypeface(context)
        } else {
            // With no icon, the text view gets fresh wrap-content params with a 20-pixel top
            // margin. New LayoutParams carry no constraints, so they replace any constraints the
            // layout set on that view.
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // left, top, right, bottom
            params.setMargins(0, 20, 0, 0)
            binding.aacTextContent.layoutParams = params
        }
    }

    private fun openSubViewFromLink(subViewIdString: String) {
        // The prefix match ignores case, so "SubView:abc" passes as well as "subview:abc".
        if (subViewIdString.startsWith(prefix = SUBVIEW_PREFIX, true)) {
            // 8 is the length of SUBVIEW_PREFIX, so "subview:abc" yields the id "abc".
            val subViewId = subViewIdString.substring(8)
            // Builds a linkButton node whose only attribute is the layout id, so the dispatcher
            // receives the same shape of event as a click on such a node.
            val componentAttribute =
                LayoutNode("linkButton", attributes = mapOf("layoutId" to subViewId))
            dispatch.handleEvent(
                Event(
                    "click",
                    this,
                    ComponentAttributes(componentAttribute, attributes.cardInstanceId, attributes.runtimeVariables)
                )
            )
        } else {
            Logger.error(null, "SubViewId is in the wrong format: $subViewIdString")
        }
    }

    private fun sendLinkViaClickEvent(url: String) {
        // Every link that is not a subview link is wrapped as a linkButton node with a url
        // attribute and dispatched as a click under the same card instance and runtime variables.
        val linkButton =
            LayoutNode("linkButton", attributes = mapOf("url" to url))
        dispatch.handleEvent(
            Event(
                "click",
                this,
                ComponentAttributes(linkButton, attributes.cardInstanceId, attributes.runtimeVariables)
            )
        )
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyTextStyling(
            binding.aacTextContent,
            com.torradex.actioncards.renderer.theme.Text.body,
            TextColor.body
        )
        theme.applyIconStyling(
            binding.aacTextContentIcon,
            com.torradex.actioncards.renderer.theme.Text.body,
            IconColor.body
        )

        // A new Markwon instance is built on every applyTheme call. The markdown body is set only
        // at the end of this method, from the props current at that time.
        val markwon = Markwon
            .builder(context)
            .usePlugin(MarkwonInlineParserPlugin.create())
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configure(registry: MarkwonPlugin.Registry) {
                    // Dropping the inline HTML processor means inline HTML tags in the text are
                    // not parsed as HTML.
                    registry.require(MarkwonInlineParserPlugin::class.java) { plugin -> plugin.factoryBuilder().excludeInlineProcessor(HtmlInlineProcessor::class.java) }
                }

                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    builder.linkResolver(
                        object : LinkResolverDef() {
                            override fun resolve(view: View, link: String) {
                                // Matching is case-insensitive and looks anywhere in the link;
                                // openSubViewFromLink then requires the prefix at the start.
                                if (link.lowercase().contains("subview:"))
                                    openSubViewFromLink(link)
                                else
                                    sendLinkViaClickEvent(link)
                            }
                        }
                    )
                }

                override fun configureParser(builder: Parser.Builder) {
                    val plugins = CorePlugin.enabledBlockTypes()

                    // Removing HtmlBlock means raw HTML blocks in the text are not parsed as HTML.
                    plugins.remove(HtmlBlock::class.java)

                    builder.enabledBlockTypes(plugins)
                }

                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {

                    val defaultListItem = ListItem::class.java
                    val previousSpanFactory = builder.getFactory(defaultListItem)

                    builder.setFactory(defaultListItem) { configuration, props ->
                        if (CoreProps.LIST_ITEM_TYPE.require(props) == CoreProps.ListItemType.BULLET) {
                            // The value read here is the bullet's nesting level, passed to the
                            // span as its level.
                            val spanWidth = CoreProps.BULLET_LIST_ITEM_LEVEL.require(props)
                            // The bullet span's leading margin is fixed at twice 45, so 90 pixels
                            // at every nesting level.
                            ExtendedBulletListItemSpan(
                                configuration.theme(), spanWidth,
                                45
                            )
                        } else if (CoreProps.LIST_ITEM_TYPE.require(props) == CoreProps.ListItemType.ORDERED) {
                            val number = CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props).toString() + ".\u00A0"
                            // The ordered span adds 20 pixels to the margin its superclass
                            // computes.
                            ExtendedOrderListItemSpan(configuration.theme(), number, 20)
                        } else
                            previousSpanFactory?.getSpans(configuration, props)
                    }
                }

                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    super.configureTheme(builder)
                    // Bullets and list numbers take the theme's bullet icon color.
                    builder.listItemColor(theme.getIconColor(IconColor.bullet))
                    // The bullet width is a quarter of the text size, so 48-pixel text gives a
                    // 12-pixel bullet.
                    builder.bulletWidth(
                        binding.aacTextContent.textSize.toInt().div(4)
                    )
                    builder.linkColor(theme.getTextColor(TextColor.link))
                    builder.blockMargin(70)
                }

                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    // A single newline in the source is shown as a line break instead of a space.
                    builder.on(SoftLineBreak::class.java) { visitor, _ -> visitor.forceNewLine() }

                    builder.blockHandler(
                        object : BlockHandlerDef() {
                            // Adds line breaks after block nodes depending on the node and its parent types
                            override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
                                // Ends each bullet list item that has a following sibling with a
                                // newline; items of ordered lists are not covered by this rule.
                                if (visitor.hasNext(node)) {
                                    if (node.parent is BulletList) {
                                        visitor.ensureNewLine()
                                    }
                                }

                                // A list nested directly in a paragraph gets a newline after it
                                // when more content follows.
                                if (visitor.hasNext(node)) {
                                    if ((node is BulletList || node is OrderedList) && node.parent is Paragraph) {
                                        visitor.ensureNewLine()
                                    }
                                }

                                // A paragraph outside a list that is followed by another node gets
                                // a newline plus a forced one, leaving a blank line between
                                // paragraphs.
                                if (visitor.hasNext(node) && node is Paragraph) {
                                    val parentOfList = node.parent
                                    if (parentOfList !is BulletList && parentOfList !is OrderedList) {
                                        visitor.ensureNewLine()
                                        visitor.forceNewLine()
                                    }
                                }
                            }
                        }
                    )
                }
            })
            .build()

        markwon.setMarkdown(binding.aacTextContent, props.text)
    }

    class ExtendedBulletListItemSpan(
        val theme: MarkwonTheme,
        number: Int,
        val gapWidth: Int
    ) : BulletListItemSpan(theme, number) {
        /**
         * Ignores the nesting level and returns a fixed margin, so a gap of 45 gives 90 pixels.
         */
        override fun getLeadingMargin(first: Boolean): Int {
            return 2 * gapWidth
        }
    }

    class ExtendedOrderListItemSpan(
        val theme: MarkwonTheme,
        number: String,
        val gapWidth: Int
    ) : OrderedListItemSpan(theme, number) {
        override fun getLeadingMargin(first: Boolean): Int {
            // Extends the superclass margin by the gap, shifting the number and text right by that
            // many pixels.
            return super.getLeadingMargin(first) + gapWidth
        }
    }

    override fun getContainerView(): View {
        return binding.root
    }

    override fun invalidate() {
        super.invalidate()
        binding.root.invalidate()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = TextComponentAttributes(newAttributes)
        renderText()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = TextComponentBinding.inflate(layoutInflater)
    }

    override fun render(): View {
        renderText()
        return getContainerView()
    }

    companion object {
        /**
         * Its 8-character length matches the substring offset in openSubViewFromLink.
         */
        const val SUBVIEW_PREFIX = "subview:"
    }
}
