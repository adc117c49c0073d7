package nz.co.dorrifen.one.broker;

import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;

/**
 * The quick access side of the Worklight adapters: request bodies and replies go through the
 * QuickBalanceResponseHandler it extends.
 */
public class WorklightQuickAccessBroker extends QuickBalanceResponseHandler {

    private static WorklightQuickAccessBroker instance;

    public static synchronized WorklightQuickAccessBroker getInstance() {
        if (instance == null) {
            instance = new WorklightQuickAccessBroker();
        }
        return instance;
    }

    /**
     * The number of accounts kept for quick access, or null when none are kept.
     */
    public String getQuickAccessData() {
        long count = PersistedQuickBalanceAccount.getNumEntries();
        return count > 0 ? String.valueOf(count) : null;
    }
}
