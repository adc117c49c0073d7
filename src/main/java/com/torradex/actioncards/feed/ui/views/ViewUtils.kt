/*
 * Visibility helpers that set a view's visibility and return the same view so calls can chain;
 * visibleIf picks VISIBLE or GONE.
 */
package com.torradex.actioncards.feed.ui.views

import android.view.View

fun View.invisible(): View {
    this.visibility = View.INVISIBLE
    return this
}

fun View.visible(): View {
    this.visibility = View.VISIBLE
    return this
}

fun View.gone(): View {
    this.visibility = View.GONE
    return this
}

fun View.visibleIf(condition: Boolean) = this.apply {
    visibility = if (condition) View.VISIBLE else View.GONE
}
