/*
 * Holds one button shadow's offsets, blur, color, corner radius and whether it is outer.
 */
package com.torradex.actioncards.renderer.theme

data class ButtonShadow(
    val xAxisOffSet: Float,
    val yAxisOffSet: Float,
    val blur: Float,
    val color: Int,
    val cornerRadius: Float,
    val isOuter: Boolean
)
