package nz.co.dorrifen.one.feature.accounts.internal

import accounts.AccountState

/**
 * Accepts any account and returns at once without any effect.
 */
private object PreviewAccountClick : (AccountState) -> Unit {
    override fun invoke(it: AccountState) {
        // Preview lambda - no action needed
    }
}
