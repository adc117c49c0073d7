/*
 * Describes an element at its first layout: hash, measured size, root position, type name, id and
 * text.
 */
package com.meltatec.android.jetpackcomposesdk.core

import androidx.compose.ui.unit.IntSize

class ElementData(
    override val hash: Int,
    val size: IntSize?,
    val location: Pair<Float, Float>,
    val name: String,
    val id: String,
    val value: String
) : CollectorData(hash)
