/*
 * Groups an IxdeNix with dialog flags, an optional error message and an optional NavigationEvent.
 */
package ixdenix

import nz.co.dorrifen.one.feature.payees.internal.detail.NavigationEvent
import nz.co.dorrifen.one.feature.payees.internal.detail.IxdeNix

/**
 * Only the nullable fields have defaults, so callers must pass ixdeNix and both flags.
 */
data class ViewState(
    val ixdeNix: IxdeNix,
    val errorDialogMessage: ErrorDialogMessage? = null,
    val showDeleteConfirmDialog: Boolean,
    val showProgressDialog: Boolean,
    val navigationEvent: NavigationEvent? = null
)
