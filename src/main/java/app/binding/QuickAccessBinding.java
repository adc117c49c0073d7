/*
 * Shows the quick balance and quick transfer cards from two LiveData card states on a
 * QuickAccessViewModel. setViewModel stores the model and requests a rebind. executeBindings then
 * registers both LiveData in local field slots 0 and 1, so a later change in either reaches
 * onFieldChange, which marks that slot dirty and schedules another rebind. The click listeners are
 * set once in the constructor; they read the viewModel field at tap time and do nothing while it
 * is null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import al.QuickAccessViewModel;
import app.viewstate2.ViewStateHolder;
import nz.co.dorrifen.one.R;

/**
 * Binds the quick access settings (layout quick_access_settings): a card each for quick balance and
 * quick transfer, with its title, description and on/off state from the view model; a tap on a
 * card goes to the view model.
 */
public class QuickAccessBinding extends ViewDataBinding {
    @Nullable
    private QuickAccessViewModel viewModel;
    private final View balanceCard;
    private final View transfersCard;
    /**
     * Bit 0x1 is the balance state, 0x2 the transfers state and 0x4 the view model; starting at -1
     * sets every bit, so the binding reports pending work before its first bind.
     */
    private long dirtyFlags = -1L;

    public QuickAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local field slots, one for each card state LiveData registered in executeBindings.
        super(bindingComponent, root, 2);
        balanceCard = root.findViewById(R.id.quick_balance_card);
        transfersCard = root.findViewById(R.id.quick_transfers_card);
        balanceCard.setOnClickListener(v -> {
            if (viewModel != null) viewModel.onQuickAccountsClick();
        });
        transfersCard.setOnClickListener(v -> {
            if (viewModel != null) viewModel.onQuickTransfersClick();
        });
        setRootTag(root);
    }

    public void setViewModel(@Nullable QuickAccessViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // For example, flags at 0 become 4, so hasPendingBindings stays true until the next
            // executeBindings.
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A card's state changed: rebind.
        synchronized (this) {
            // localFieldId 0 (balance) sets 0x1 and 1 (transfers) sets 0x2; returning true makes
            // the base class schedule a rebind.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 marks both card states and the view model at once.
            dirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a change arriving during the bind sets its
            // bit again and is not lost.
            dirtyFlags = 0;
        }
        LiveData<ViewStateHolder> balance = viewModel == null ? null : viewModel.getBalanceCardState();
        LiveData<ViewStateHolder> transfers = viewModel == null ? null : viewModel.getTransfersCardState();
        // Registering the current LiveData replaces the observer on any previous one, and null
        // unregisters it; this runs before the values are read so later changes come back through
        // onFieldChange.
        updateLiveDataRegistration(0, balance);
        updateLiveDataRegistration(1, transfers);
        bindCard(balanceCard, balance == null ? null : balance.getValue());
        bindCard(transfersCard, transfers == null ? null : transfers.getValue());
    }

    private static void bindCard(View card, @Nullable ViewStateHolder state) {
        // A card without a state keeps whatever text it showed before.
        if (state == null) {
            return;
        }
        ((TextView) card.findViewById(R.id.quick_access_card_title)).setText(state.getExpanded().getValue());
        ((TextView) card.findViewById(R.id.quick_access_card_description)).setText(state.getHeaderResId().getValue());
        ((TextView) card.findViewById(R.id.quick_access_card_state)).setText(state.getLabelResId().getValue());
    }
}
