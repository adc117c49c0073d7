/*
 * Carries a QuickBalanceSelection, taken from saved state or arguments, into the overview widget.
 * The widget reports readiness and amount edits back through its callbacks, which turn the
 * transfer button on and off. Pressing the button disables it and starts the broker task, whose
 * result arrives through getUiCallback by task name. Success toasts, reloads the quick accounts
 * and pops this screen. Failure shows the error in the overview and re-enables the button only if
 * the selection is still ready. The view model is told of screen views, failures, over-balance
 * attempts and abandonment, and times the confirmation.
 */
package nz.co.dorrifen.one.ui.quickaccess.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import app.callbacks.UiCallbackHolder;
import app.quickaccess.QuickBalanceSelection;
import app.quickactions.QuickTransferArguments;
import app.quickactions.QuickTransferViewModel;

import broker.BrokerCallback;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.ui.base.BaseFragment;
import nz.co.dorrifen.one.ui.quickaccess.widget.QuickTransferOverview;

/**
 * The quick transfer: the two chosen accounts, the amount, and the button that moves it. A
 * transfer that goes through closes the screen and reloads the balances; a refusal shows why.
 */
public class QuickTransferFragment extends BaseFragment<QuickTransferArguments.Callback>
        implements QuickTransferOverview.Callbacks, UiCallbackHolder {

    /**
     * transfer() and getUiCallback must use this same name, or the broker finds no handler for the
     * result.
     */
    private static final String TASK_QUICK_TRANSFER = "task_quick_transfer";

    private QuickBalanceSelection selection;
    private QuickTransferOverview overview;
    private MaterialButton transferButton;
    private QuickTransferViewModel viewModel;
    /**
     * Set only when a transfer succeeds; onDestroy reads it to tell a screen that was left without
     * a transfer from one that finished.
     */
    private boolean transferred;

    public static QuickTransferFragment newInstance(QuickBalanceSelection selection) {
        Bundle args = new Bundle();
        args.putParcelable("selection", selection);
        QuickTransferFragment fragment = new QuickTransferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so an amount typed before the activity was
        // recreated survives; both use the key "selection". With neither, an empty selection is
        // used.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        selection = state != null && state.getParcelable("selection") != null ? state.getParcelable("selection") : new QuickBalanceSelection();
        viewModel = new ViewModelProvider(this, App.getComponent().viewModelFactory()).get(QuickTransferViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_transfer, container, false);
        overview = view.findViewById(R.id.quick_transfer_overview);
        transferButton = view.findViewById(R.id.quick_transfer_button);
        overview.setCallbacks(this);
        overview.bindSelection(selection);
        transferButton.setOnClickListener(button -> transfer());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.trackScreenView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("selection", selection);
    }

    @Override
    public void onDestroy() {
        // isRemoving is false when the fragment is only recreated, for example on rotation, so
        // only a real exit without a transfer counts as abandoned.
        if (!transferred && isRemoving()) {
            viewModel.trackAbandoned();
        }
        super.onDestroy();
    }

    private void transfer() {
        // Clears any earlier message before each attempt; failure sets a new one.
        overview.showErrorMessage(0);
        // Going over the balance is only tracked, not blocked: with an amount of "150.00" and
        // 100.00 available, trackExceededMax fires and the transfer is still sent.
        if (selection.fromAccount != null && amount() > selection.fromAccount.getAvailableBalance()) {
            viewModel.trackExceededMax();
        }
        // Stays disabled while the request is in flight, so a second tap cannot send the transfer
        // twice; failure or the overview's callbacks turn it back on.
        transferButton.setEnabled(false);
        viewModel.startConfirmedTimeSpent();
        WorklightQuickAccessBroker.getInstance().quickTransfer(getParentFragmentManager(), TASK_QUICK_TRANSFER, selection);
    }

    private double amount() {
        // A null amount is parsed as the empty string.
        return app.databinding.common.CurrencyFormat.parseAmount(selection.amount == null ? "" : selection.amount);
    }

    @Override
    public BrokerCallback getUiCallback(String task, Bundle args) {
        if (!TASK_QUICK_TRANSFER.equals(task)) {
            return null;
        }
        return new BrokerCallback<Void, Throwable>() {
            @Override
            public void onSuccess(Void result) {
                transferred = true;
                viewModel.stopConfirmedTimeSpent();
                Toast.makeText(requireContext(), R.string.quick_transfer_done, Toast.LENGTH_SHORT).show();
                // Reloads with refresh set to true, so the list behind this screen shows the new
                // balances.
                WorklightQuickAccessBroker.getInstance().loadQuickAccounts(getParentFragmentManager(), "task_id_get_quick_accounts", true);
                // Pops inclusively by this fragment's tag, which removes this screen together with
                // anything pushed above it.
                callbacks.popBackStackByName(getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            @Override
            public void onFailure(Throwable error) {
                viewModel.resetConfirmedTimeSpent();
                viewModel.trackFailed();
                // A DorrifenError carries its own message resource; any other error gets the
                // generic failure text.
                overview.showErrorMessage(error instanceof DorrifenError
                        ? ((DorrifenError) error).errorType.messageRes : R.string.quick_transfer_failed);
                transferButton.setEnabled(selection.isReadyToTransfer());
            }
        };
    }

    @Override
    public void onTransferReady() {
        transferButton.setEnabled(true);
    }

    @Override
    public void onTransferCleared() {
        transferButton.setEnabled(false);
    }

    @Override
    public void onAmountChanged(String amount) {
        selection.amount = amount;
        // Every edit is stored in the selection before readiness is checked, so the button
        // reflects the latest amount.
        transferButton.setEnabled(selection.isReadyToTransfer());
    }
}
