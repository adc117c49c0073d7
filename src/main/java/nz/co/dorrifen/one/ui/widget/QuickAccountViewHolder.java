package nz.co.dorrifen.one.ui.widget;

import android.view.ViewGroup;

import app.quickaccess.QuickBalanceSelection;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;

/**
 * An account row of the quick transfer list: its accessory marks the account the transfer comes
 * from or goes to.
 */
public class QuickAccountViewHolder extends AccountViewHolder {

    private final QuickBalanceSelection selection;

    public QuickAccountViewHolder(ViewGroup parent, QuickBalanceSelection selection) {
        super(parent);
        this.selection = selection;
    }

    @Override
    public void bind(PersistedQuickBalanceAccount account) {
        super.bind(account);
        boolean from = account.equals(selection.fromAccount);
        boolean to = account.equals(selection.toAccount);
        actionView.setText(from ? R.string.from_account : to ? R.string.to_account : R.string.quick_access_choose);
        rowContainer.setActivated(from || to);
        accountIcon.setChecked(from || to);
    }
}
