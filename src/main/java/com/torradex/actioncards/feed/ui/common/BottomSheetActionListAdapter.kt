/*
 * Feeds a bottom-sheet list from groups of modal entries, flattened into one row sequence so that
 * counts and positions come from ModalActionGroups rather than the base adapter's own list. Each
 * row is inflated fresh. Actions get themed text, a tinted icon and a click handler. Separators
 * and any other entry get a decoration view, and separators may also be recoloured.
 */
package com.torradex.actioncards.feed.ui.common

import actioncards.binding.BottomSheetActionItemBinding
import actioncards.binding.BottomSheetDecorationBinding
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

internal class BottomSheetActionListAdapter(
    private val ctx: Context,
    optionGroups: ArrayList<ModalActionGroup>,
    private val theme: ThemeManager
) : ArrayAdapter<ModalActionGroup>(ctx, R.layout.aac_bottom_sheet_action_item, optionGroups) {

    /**
     * Built once, so later changes to optionGroups do not reach the rows.
     */
    private val modalActionGroups = ModalActionGroups(optionGroups)

    override fun getCount(): Int {
        return modalActionGroups.count
    }

    /**
     * convertView is ignored, so every call inflates a new row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = modalActionGroups.getItemAtIndex(position)
        val root: View = when (item) {
            is ModalAction -> {
                // Inflated without a parent, so the layout's root layout params are not applied.
                val itemView = BottomSheetActionItemBinding.inflate(
                    LayoutInflater.from(context)
                )
                theme.applyTextStyling(itemView.text, Text.sheetItem, TextColor.sheetItem)
                // SRC_IN keeps only the icon's shape and fills it with the themed colour.
                itemView.icon.setColorFilter(theme.getIconColor(IconColor.sheetItem), PorterDuff.Mode.SRC_IN)
                itemView.text.setText(item.text)
                itemView.icon.setImageResource(item.iconDrawable)
                // The whole row, not only the icon or text, runs the entry's action.
                itemView.root.setOnClickListener { item.action.invoke() }

                itemView.root
            }
            is ModalSeparator -> {
                val separatorBinding = BottomSheetDecorationBinding.inflate(
                    LayoutInflater.from(context)
                )
                // A null colour leaves the decorator background as the layout defines it.
                item.sheetItemDividerColor?.let { sheetItemColor ->
                    separatorBinding.decorator.setBackgroundColor(sheetItemColor)
                }
                separatorBinding.root
            }
            else -> {
                val separatorBinding = BottomSheetDecorationBinding.inflate(
                    LayoutInflater.from(context)
                )
                separatorBinding.root
            }
        }

        return root
    }

}
