/*
 * Shows a list of text items inside a container inflated from a layout, either as one comma-joined
 * text or as one inflated row per item with a number or bullet icon. renderList rebuilds the whole
 * container from props on each render and attribute update. It tags every row by its index so
 * applyTheme can find the rows again later. A theme applied earlier is stored and applied again
 * after each rebuild, so applyTheme can only run once the container and its rows exist.
 */
package com.torradex.actioncards.renderer.components

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.ListAttributes
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class List(attributes: ComponentAttributes) : Component(attributes) {
    /**
     * Replaced wholesale on each attribute update; renderList and applyTheme read listType and
     * listItems from it.
     */
    var props: ListAttributes = ListAttributes(attributes)
    var container: View? = null
    private var layout: LinearLayout? = null
    /**
     * Kept so renderList can restyle the rows it creates, which start without theme styling.
     */
    private var activeTheme: ThemeManager? = null

    companion object {
        const val NUMBER_LIST_TYPE = "number"
        const val BULLET_LIST_TYPE = "bullet"
        const val COMMA_LIST_TYPE = "comma"
    }

    override fun getContainerView(): View {
        // Inflated once on first request; later calls return the same view, which renderList
        // empties and refills.
        if (container == null) {
            container = View.inflate(context, R.layout.aac_list, null)
        }

        return container!!
    }

    override fun onCreate() {
        super.onCreate()

        layout = View.inflate(context, R.layout.aac_list, null) as LinearLayout
    }

    override fun render(): View {
        renderList()
        return getContainerView()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = ListAttributes(newAttributes)
        renderList()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        activeTheme = theme

        // This branch must match the one in renderList: comma lists hold a single text view, other
        // types hold one tagged row per item.
        if (props.listType == COMMA_LIST_TYPE) {
            val commaListText = container!!.findViewById<TextView>(R.id.aac_commaListText)!!
            theme.applyTextStyling(commaListText, Text.body, TextColor.body)
        } else {
            for (i in 0 until props.listItems.size) {
                // Requires renderList to have added a row tagged with this index for the current
                // props.
                val listItem = container!!.findViewWithTag<View>(this.getTag(i))
                val listItemIcon = listItem.findViewById<TextView>(R.id.aac_listItemIcon)!!
                val listItemText = listItem.findViewById<TextView>(R.id.aac_listItemText)!!

                theme.applyTextStyling(listItemIcon, Text.bullet, IconColor.bullet)
                theme.applyTextStyling(listItemText, Text.body, TextColor.body)
            }
        }
    }

    private fun getTag(index: Int): String {
        // For example, index 2 gives "aac_listItem_2".
        return "aac_listItem_$index"
    }

    private fun renderList() {
        val container = getContainerView() as ViewGroup
        // Clearing first keeps a re-render after an attribute update from appending duplicate
        // rows.
        container.removeAllViews()

        if (props.listType == COMMA_LIST_TYPE) {
            val commaListItemView = View.inflate(context, R.layout.aac_comma_list, null)
            val commaListText = commaListItemView.findViewById<TextView>(R.id.aac_commaListText)!!
            // Items "a", "b", "c" give "a, b, c"; an empty list gives empty text.
            commaListText.text = props.listItems.map { it.text }.joinToString(", ")
            container.addView(commaListItemView)
        } else {
            for (i in 0 until props.listItems.size) {
                val listItemView = View.inflate(context, R.layout.aac_list_item, null)
                listItemView.tag = this.getTag(i)
                val listItemText = listItemView.findViewById<TextView>(R.id.aac_listItemText)!!
                val listItemIcon = listItemView.findViewById<TextView>(R.id.aac_listItemIcon)!!
                // Each row fills the container's width and wraps its own height.
                listItemView.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )

                listItemText.text = props.listItems[i].text
                listItemIcon.text = getListIconContent(i, props.listType)
                container.addView(listItemView)
            }
        }

        // On the first render no theme is stored yet, so styling waits for a later applyTheme
        // call.
        if (activeTheme != null) {
            applyTheme(activeTheme!!)
        }
    }

    override fun invalidate() {
        super.invalidate()
        layout?.invalidate()
    }

    private fun getListIconContent(index: Int, listType: String): String {
        // Numbering is 1-based, so index 0 shows "1"; any type other than number or bullet gets an
        // empty icon.
        return if (listType == NUMBER_LIST_TYPE) {
            "${index + 1}"
        } else if (listType == BULLET_LIST_TYPE) {
            "\u2022"
        } else {
            ""
        }
    }
}
