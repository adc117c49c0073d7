package nz.co.dorrifen.one.model.event

/**
 * Asks the host to leave the app (the second back press on the accounts).
 */
object ExitAppEvent
