/*
 * Wraps one of two generated view bindings, a stacked or a non-stacked dropdown layout, behind one
 * set of accessors. The isStacked flag is fixed at construction, and init inflates only the
 * matching binding, leaving the other null. Every accessor then checks isStacked to read from the
 * inflated binding, so both layouts must declare views with the same ids.
 */
package com.torradex.actioncards.renderer.components.helpers

import actioncards.binding.DropdownBinding
import actioncards.binding.DropdownStackedBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

class AacDropdownMultipleBinding internal constructor(
  layoutInflater: LayoutInflater,
  parent: ViewGroup? = null,
  attachToParent: Boolean = false,
  // navigate between stacked or non-stacked
  val isStacked: Boolean = false,
) {
  private var _bindingStacked: DropdownStackedBinding? = null
  private var _bindingNonStacked: DropdownBinding? = null

  init {
    if (isStacked) {
      _bindingStacked = DropdownStackedBinding.inflate(layoutInflater, parent, attachToParent)
    } else {
      _bindingNonStacked = DropdownBinding.inflate(layoutInflater, parent, attachToParent)
    }
  }

  /**
   * The non-null assertions hold because isStacked never changes after init has inflated the
   * matching binding.
   */
  val root: View get() {
    return if (isStacked) _bindingStacked!!.root else _bindingNonStacked!!.root
  }

  companion object {
    fun inflate(
      layoutInflater: LayoutInflater,
      parent: ViewGroup? = null,
      attachToParent: Boolean = false,
      isStacked: Boolean = false
    ): AacDropdownMultipleBinding =
      AacDropdownMultipleBinding(layoutInflater, parent, attachToParent, isStacked)
  }

  /**
   * Each view getter resolves through the chosen binding on every call rather than caching the
   * view.
   */
  val aacDropdownThumbnail: ImageView get() =
    if (isStacked) _bindingStacked!!.aacDropdownThumbnail else _bindingNonStacked!!.aacDropdownThumbnail

  val aacDropdownOpenIcon: ImageView get() =
    if (isStacked) _bindingStacked!!.aacDropdownOpenIcon else _bindingNonStacked!!.aacDropdownOpenIcon

  val aacDropdownSpinner: Spinner get() =
    if (isStacked) _bindingStacked!!.aacDropdownSpinner else _bindingNonStacked!!.aacDropdownSpinner

  val aacDropdownSpinnerErrorMessage: TextView get() =
    if (isStacked) _bindingStacked!!.aacDropdownSpinnerErrorMessage else _bindingNonStacked!!.aacDropdownSpinnerErrorMessage
}
