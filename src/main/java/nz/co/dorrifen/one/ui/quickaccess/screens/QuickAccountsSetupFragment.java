/*
 * Lists each account from the app state's account list as a switch row and, on continue, collects
 * the switched-on rows and asks the quick access broker to register them under TASK_REGISTER. The
 * broker looks up its result handler through getUiCallback by task name, and only that task gets
 * one. The loading indicator shows from before the call until the result arrives. Success logs the
 * app state out, stops the session timer and runs a logout tagged "setup_complete"; failure shows
 * a service error dialog and leaves the rows as they were.
 */
package nz.co.dorrifen.one.ui.quickaccess.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import app.callbacks.UiCallbackHolder;
import broker.BrokerCallback;
import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.R;
import nz.co.dorrifen.one.broker.LoginBroker;
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO.QuickAccountDTO;
import nz.co.dorrifen.one.session.SessionManager;
import nz.co.dorrifen.one.ui.ErrorDialogs;
import nz.co.dorrifen.one.ui.base.BaseFragment;

/**
 * The walkthrough's quick accounts set-up step: the accounts its login returned, each with a switch.
 * Continue registers the switched-on ones for quick balance with the bank; the set-up's session then
 * ends ("setup_complete", which completes the walkthrough's set-up).
 */
public class QuickAccountsSetupFragment extends BaseFragment<Object> implements UiCallbackHolder {

    /**
     * The continue listener and getUiCallback must use this same string, or the broker finds no
     * callback for the registration.
     */
    private static final String TASK_REGISTER = "setup_register_quick_balance";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_accounts_setup, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup list = view.findViewById(R.id.quick_accounts_setup_list);
        // Adds one row per account, in the order the app state returns them; the continue listener
        // casts every child of the list to a switch, so nothing else may be added to it.
        for (QuickAccountDTO account : App.getInstance().getAppState().getAccounts().getAccounts()) {
            SwitchCompat row = (SwitchCompat) getLayoutInflater().inflate(R.layout.quick_balance_account, list, false);
            row.setText(account.getAccountName() + "\n" + account.accountNumberFormatted);
            // The tag carries the account itself, so continue can read back which account a switch
            // stands for without keeping a separate list.
            row.setTag(account);
            list.addView(row);
        }
        view.findViewById(R.id.quick_accounts_setup_continue).setOnClickListener(v -> {
            ArrayList<QuickAccountDTO> chosen = new ArrayList<>();
            // Walking the children in order keeps the chosen accounts in display order; with no
            // switch on, an empty list is still sent.
            for (int i = 0; i < list.getChildCount(); i++) {
                SwitchCompat row = (SwitchCompat) list.getChildAt(i);
                if (row.isChecked()) {
                    chosen.add((QuickAccountDTO) row.getTag());
                }
            }
            WorklightQuickAccessBroker.getInstance().registerQuickBalance(requireActivity().getSupportFragmentManager(), TASK_REGISTER, null, chosen);
        });
    }

    @Override
    public BrokerCallback getUiCallback(String task, Bundle args) {
        // Returning null for any other task leaves it to whichever holder owns that task.
        if (!TASK_REGISTER.equals(task)) {
            return null;
        }
        return new BrokerCallback<Object, Throwable>() {
            @Override
            public void onBeforeLoad() {
                showLoading();
            }

            @Override
            public void onPreResult() {
                hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                // The local app state is cleared and the session timer stopped before the logout
                // runs, so the set-up session is already over when the logout result comes back.
                App.getInstance().getAppState().onLoggedOut();
                SessionManager.getInstance().stopTimer();
                LoginBroker.getInstance().logout(requireActivity().getSupportFragmentManager(), "setup_complete");
            }

            @Override
            public void onFailure(Throwable error) {
                // The rows and switches are left as they were, so the user can press continue
                // again.
                ErrorDialogs.showServiceError(requireContext(), getParentFragmentManager(), error);
            }
        };
    }
}
