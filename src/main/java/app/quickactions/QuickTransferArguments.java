package app.quickactions;

import androidx.fragment.app.Fragment;

import app.quickaccess.QuickBalanceSelection;

import nz.co.dorrifen.one.ui.quickaccess.screens.QuickTransferFragment;

/**
 * Opens the quick transfer screen for a selection of accounts.
 */
public final class QuickTransferArguments {

    /**
     * What the quick transfer screen asks of the container it is shown in.
     */
    public interface Callback {
        boolean popBackStackByName(String name, int flags);
    }

    private QuickTransferArguments() {
    }

    public static Fragment fromSelection(QuickBalanceSelection selection) {
        return QuickTransferFragment.newInstance(selection);
    }
}
