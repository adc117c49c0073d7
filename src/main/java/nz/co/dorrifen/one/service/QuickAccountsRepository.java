package nz.co.dorrifen.one.service;

/**
 * The quick balance accounts kept on this device, which the login screens are handed; the
 * accounts themselves are the PersistedQuickBalanceAccount rows.
 */
public class QuickAccountsRepository {
}
