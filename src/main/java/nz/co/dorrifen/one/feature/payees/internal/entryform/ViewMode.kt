/*
 * Lists the two modes, ADD and EDIT; nothing here depends on their order.
 */
package nz.co.dorrifen.one.feature.payees.internal.entryform

enum class ViewMode() {
    ADD,
    EDIT
}
