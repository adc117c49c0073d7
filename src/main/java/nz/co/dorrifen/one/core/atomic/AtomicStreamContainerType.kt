package nz.co.dorrifen.one.core.atomic

/**
 * The screens that show an action-card stream container.
 */
enum class AtomicStreamContainerType {
    ACCOUNTS_SCREEN,
    NOTIFICATIONS,
}
