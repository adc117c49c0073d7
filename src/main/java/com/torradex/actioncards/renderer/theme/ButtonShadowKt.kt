/*
 * A shadow counts only when its absolute offsets plus blur exceed zero; color is ignored.
 */
@file:JvmName("ButtonShadowKt")

package com.torradex.actioncards.renderer.theme

import kotlin.math.abs

internal fun ButtonShadow.hasShadow(): Boolean =
    abs(this.xAxisOffSet) + abs(this.yAxisOffSet) + this.blur > 0
