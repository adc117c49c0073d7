package nz.co.dorrifen.one.feature.accounts.internal

/**
 * Calling it does nothing. There is one shared instance.
 */
private object PreviewNoOp10 : () -> Unit {
    override fun invoke() {
        // Preview lambda - no action needed
    }
}
