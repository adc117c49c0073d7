package nz.co.dorrifen.one.feature.payees.internal.detail

/**
 * Where the payee detail screen goes next: back to the list once the payee is gone, or to its edit
 * form.
 */
sealed class NavigationEvent {
    object Back : NavigationEvent()
    data class EditPayee(val payeeId: String) : NavigationEvent()
}
