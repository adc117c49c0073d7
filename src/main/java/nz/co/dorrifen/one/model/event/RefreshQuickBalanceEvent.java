package nz.co.dorrifen.one.model.event;

/**
 * Posted to initiate the obtaining of the latest balance for the quick-balance account.
 */
public class RefreshQuickBalanceEvent {
}
