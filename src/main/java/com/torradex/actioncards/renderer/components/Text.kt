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
import id.a_2
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.CoreProps
import kd.b_2
import kd.i_2

@Keep
class Text(
    attributes: ComponentAttributes
) : Component(attributes) {

    private var _binding: TextComponentBinding? = null
    private val binding get() = _binding!!

    private var props = TextComponentAttributes(attributes)

    private fun renderText() {
        val iconName = props.icon
        val helper = IconManager.getHelper()

        // A blank icon name means no icon. A name with no match still shows the icon view, with
        // empty text.
        if (iconName.isBlank().not()) {
            binding.aacTextContentIcon.text = helper.getIcon(iconName) ?: ""
            binding.aacTextContentIcon.visibility = View.VISIBLE
            binding.aacTextContentIcon.typeface = helper.getIconTypeface(context)
        } else {
            // The new params replace the inflated ones, with wrap-content size and a 20px top
            // margin, and carry none of the layout's constraints.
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
        // The prefix check ignores case. Anything else is logged and no event is dispatched.
        if (subViewIdString.startsWith(prefix = SUBVIEW_PREFIX, true)) {
            // 8 is the length of SUBVIEW_PREFIX, so "subview:abc" yields "abc".
            val subViewId = subViewIdString.substring(8)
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

        // Rebuilt on every theme application so the link, bullet and size values below come from
        // the current theme.
        val markwon = hd.e_2
            .a(context)
            .a(nd.l_2.a())
            .a(object : hd.a_2() {
                override fun configure(registry: hd.i_2.b_2) {
                    registry.a(nd.l_2::class.java) { plugin -> plugin.c().a(nd.g_2::class.java) }
                }

                override fun configureConfiguration(builder: hd.g_2.b_2) {
                    builder.i(
                        object : hd.d_2() {
                            override fun resolve(view: View, link: String) {
                                // Any link containing "subview:" in any case comes here. One where
                                // it is not at the start is then logged and dropped.
                                if (link.lowercase().contains("subview:"))
                                    openSubViewFromLink(link)
                                else
                                    sendLinkViaClickEvent(link)
                            }
                        }
                    )
                }

                override fun configureParser(builder: rm.d_2.b_2) {
                    val plugins = CorePlugin.enabledBlockTypes()

                    plugins.remove(qm.j_2::class.java)

                    builder.g(plugins)
                }

                override fun configureSpansFactory(builder: hd.j_2.a_2) {

                    val defaultListItem = qm.q_2::class.java
                    // The existing factory is captured before being replaced so other list item
                    // types still get it. If it is null, those items get no span.
                    val previousSpanFactory = builder.b(defaultListItem)

                    builder.a(defaultListItem) { configuration, props ->
                        if (CoreProps.LIST_ITEM_TYPE.c(props) == CoreProps.ListItemType.BULLET) {
                            val spanWidth = CoreProps.BULLET_LIST_ITEM_LEVEL.c(props)
                            // Bullet items get a fixed gap of 45, so their margin is 90 at every
                            // nesting level.
                            ExtendedBulletListItemSpan(
                                configuration.e(), spanWidth,
                                45
                            )
                        } else if (CoreProps.LIST_ITEM_TYPE.c(props) == CoreProps.ListItemType.ORDERED) {
                            val number = CoreProps.ORDERED_LIST_ITEM_NUMBER.c(props).toString() + ".\u00A0"
                            ExtendedOrderListItemSpan(configuration.e(), number, 20)
                        } else
                            previousSpanFactory?.a(configuration, props)
                    }
                }

                override fun configureTheme(builder: id.a_2.a_3) {
                    super.configureTheme(builder)
                    builder.F(theme.getIconColor(IconColor.bullet))
                    builder.B(
                        binding.aacTextContent.textSize.toInt().div(4)
                    )
                    builder.E(theme.getTextColor(TextColor.link))
                    builder.x(70)
                }

                override fun configureVisitor(builder: hd.l_2.b_2) {
                    builder.b(qm.u_2::class.java) { visitor, _ -> visitor.q() }

                    builder.c(
                        object : hd.b_2() {
                            // Adds line breaks after block nodes depending on the node and its parent types
                            override fun blockEnd(visitor: hd.l_2, node: qm.r_2) {
                                if (visitor.h(node)) {
                                    if (node.e() is qm.c_2) {
                                        visitor.v()
                                    }
                                }

                                if (visitor.h(node)) {
                                    if ((node is qm.c_2 || node is qm.s_2) && node.e() is qm.t_2) {
                                        visitor.v()
                                    }
                                }

                                if (visitor.h(node) && node is qm.t_2) {
                                    val parentOfList = node.e()
                                    if (parentOfList !is qm.c_2 && parentOfList !is qm.s_2) {
                                        visitor.v()
                                        visitor.q()
                                    }
                                }
                            }
                        }
                    )
                }
            })
            .build()

        // The text body is set only here, so it is redrawn whenever applyTheme runs, not by
        // renderText.
        markwon.b(binding.aacTextContent, props.text)
    }

    class ExtendedBulletListItemSpan(
        val theme: a_2,
        number: Int,
        val gapWidth: Int
    ) : b_2(theme, number) {
        override fun getLeadingMargin(first: Boolean): Int {
            // The margin ignores `first` and the level given to the constructor.
            return 2 * gapWidth
        }
    }

    class ExtendedOrderListItemSpan(
        val theme: a_2,
        number: String,
        val gapWidth: Int
    ) : i_2(theme, number) {
        override fun getLeadingMargin(first: Boolean): Int {
            // Adds the gap to the base margin, e.g. a base of 40 with a gap of 20 gives 60.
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
        const val SUBVIEW_PREFIX = "subview:"
    }
}
