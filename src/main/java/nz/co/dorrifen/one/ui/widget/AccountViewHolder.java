package nz.co.dorrifen.one.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.common.CurrencyFormat;

import com.welveza.security.exception.EncryptionException;

import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;

/**
 * One quick balance account in a list: its icon, name, number and available balance, with an
 * accessory at the end that screens show when they act on it.
 */
public class AccountViewHolder extends RecyclerView.ViewHolder {

    public final View rowContainer;
    public final TextView actionView;
    protected final AccountIcon accountIcon;
    private final TextView nameView;
    private final TextView numberView;
    private final TextView balanceView;

    public AccountViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_access_account_row, parent, false));
        rowContainer = itemView.findViewById(R.id.account_row);
        actionView = itemView.findViewById(R.id.account_accessory);
        accountIcon = itemView.findViewById(R.id.account_icon);
        nameView = itemView.findViewById(R.id.account_name);
        numberView = itemView.findViewById(R.id.account_number);
        balanceView = itemView.findViewById(R.id.account_balance);
    }

    public void bind(PersistedQuickBalanceAccount account) {
        accountIcon.bindAccount(account, false);
        nameView.setText(account.getNickName());
        try {
            numberView.setText(account.getAccountNumber());
        } catch (EncryptionException e) {
            // The number stays hidden when it cannot be decrypted.
            numberView.setText(null);
        }
        balanceView.setText(account.isUnavailable()
                ? itemView.getContext().getString(R.string.quick_access_balance_unavailable)
                : CurrencyFormat.formatCurrency(account.getAvailableBalance()));
    }

    /**
     * While loading, the balance shows faded: it may be out of date.
     */
    public void setLoading(boolean loading) {
        balanceView.setAlpha(loading ? 0.4f : 1f);
    }

    public void setAccessoryVisibility(int visibility) {
        actionView.setVisibility(visibility);
    }
}
