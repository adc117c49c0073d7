/*
 * Closed set of two effects: ShowAddedIxdeNix carries a payee id and an optional
 * ErrorDialogMessage, while Dismissed carries no data.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

internal sealed class PayeeEntryFormEffect {
    data class ShowAddedIxdeNix(
        val payeeId: String,
        val errorMessage: ErrorDialogMessage?,
    ) : PayeeEntryFormEffect()

    object Dismissed : PayeeEntryFormEffect()
}
