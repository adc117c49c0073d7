package nz.co.dorrifen.one.feature.payees

/**
 * The payees screens. The name is the destination's route in PayeesFragment's graph, route is the
 * analytics page name, and meltaTecName the page name reported to MeltaTec (blank: none).
 */
enum class Route(val route: String, val meltaTecName: String) {
    PAYEES_LIST("payees", "PAYEES_SCREEN"),
    PAYEES_DETAIL("payees:payee-details", "PAYEE_DETAILS_SCREEN"),
    PAYEE_ADD("payees:add-payee", "PAYEE_ADD_SCREEN"),
    PAYEE_EDIT("payees:edit-payee", "PAYEE_EDIT_SCREEN"),
    PAYEE_REFERENCE_DETAIL("payees:reference-details", ""),
}
