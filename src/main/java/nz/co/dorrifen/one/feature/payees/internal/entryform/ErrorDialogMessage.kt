/*
 * Error dialog text, optionally tied to the form validation error that caused it.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

internal data class ErrorDialogMessage(val title: String, val message: String, val formErrorType: PayeeEntryFormViewModel.ValidationError? = null)
