/*
 * Screen state for the reference-details form: the field states, whether a payee is being added or
 * edited, whether the close-confirmation dialog shows, and an optional pending navigation target.
 * The tags property derives the UI test tags from the view mode.
 */
package payee.reference

import nz.co.dorrifen.one.feature.payees.internal.entryform.ViewMode
import nz.co.dorrifen.one.feature.payees.internal.reference.ReferenceState

/**
 * tags is declared in the body, so it is computed at construction. A copy() with a different
 * viewMode gets matching tags.
 */
data class ViewState(
    val referenceDetailsState: ReferenceDetailsState,
    val viewMode: ViewMode = ViewMode.ADD,
    val showCloseConfirmDialog: Boolean = false,
    val navigationEvent: ReferenceState? = null,
) {
    // Test tags depend on the view mode; kept out of equals/hashCode/toString
    val tags : PayeeEntryTestTags = when (viewMode) {
        // ADD, the default mode, uses "payee-add" tags for every element.
        ViewMode.ADD -> {
            PayeeEntryTestTags(
                payeeParticularsTag = "payee-add-input-payee-particulars",
                payeeCodeTag = "payee-add-input-payee-code",
                payeeReferenceTag = "payee-add-input-payee-reference",
                payeeAccountNumberTag = "payee-add-input-payee-account-number",
                customerParticularsTag = "payee-add-input-customer-particulars",
                copyDetailsTag = "payee-add-button-copy-details",
                doneTag = "payee-add-button-details-done",
                cancelTag = "payee-add-button-details-cancel",
                discardTag = "payee-add-button-discard-details",
                keepWorkingTag = "payee-add-button-keep-working-details"
            )
        }

        // EDIT switches only the input tags and the copy-details tag to "payee-edit". The done,
        // cancel, discard and keep-working tags keep the "payee-add" strings, so tests find those
        // buttons under the same tag in both modes.
        ViewMode.EDIT -> {
            PayeeEntryTestTags(
                payeeParticularsTag = "payee-edit-input-payee-particulars",
                payeeCodeTag = "payee-edit-input-payee-code",
                payeeReferenceTag = "payee-edit-input-payee-reference",
                payeeAccountNumberTag = "payee-edit-input-payee-account-number",
                customerParticularsTag = "payee-edit-input-customer-particulars",
                copyDetailsTag = "payee-edit-button-copy-details",
                doneTag = "payee-add-button-details-done",
                cancelTag = "payee-add-button-details-cancel",
                discardTag = "payee-add-button-discard-details",
                keepWorkingTag = "payee-add-button-keep-working-details"
            )
        }
    }
}
